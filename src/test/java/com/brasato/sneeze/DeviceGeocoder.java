package com.brasato.sneeze;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's geocoder: every Geocoder answers with the address of the device's place. */
@Implements(Geocoder.class)
public class DeviceGeocoder {

	static List<Address> answer = Collections.emptyList();

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		return answer.subList(0, Math.min(maxResults, answer.size()));
	}
}
