/*
 * Gets a forecast in two HTTP steps: a place query turns free text into a WOEID, then the forecast
 * feed for that WOEID is read for its first forecast entry. Both responses go through a
 * namespace-aware pull parser fed from an in-memory byte stream. fetchWeather is the static entry
 * point and returns a WeatherInfo that carries the region and extra strings, with text and code
 * filled only when both lookups succeed. I/O and XML errors are logged rather than thrown.
 */
package com.telmero.weather;

import android.os.Build;
import android.util.Log;

import com.telmero.tools.NetworkUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class WeatherFetcher {

	/**
	 * Turns off HTTP keep-alive below SDK level 8; this runs only when an instance is built, not
	 * on the static fetch calls.
	 */
	public WeatherFetcher() {
        if (Integer.parseInt(Build.VERSION.SDK) < 8) 
        	System.setProperty("http.keepAlive", "false");
	}
	
	public static WeatherInfo fetchWeather(String locString, String extra) {
		WeatherInfo weatherInfo = new WeatherInfo();
		if (locString != null) {
			try {
				// Locations of two characters or fewer skip the network and leave the WeatherInfo
				// empty.
				if (locString.length() > 2) {
					if (extra == null)
						extra = "";
					// A null extra becomes empty and is joined after a space, so "Paris" with "FR"
					// queries "Paris FR" and "Paris" alone queries "Paris ".
					final String woeid = fetchWoeid(locString+" "+extra);
					// A WOEID of one character or less counts as not found.
					if ((woeid != null) && (woeid.length() > 1))
						weatherInfo = fetchForecast(woeid);
				}
			} catch (IOException e) {
				// A failure in either step leaves the blank WeatherInfo, which still gets region
				// and extra below.
				Log.e("WEATHER", e.getMessage(), e);
			} catch (XmlPullParserException e) {
				Log.e("WEATHER", e.getMessage(), e);
			}
		}	
		// Set on every path; when locString is null, extra is stored as passed, unnormalized.
		weatherInfo.setRegion(locString);
		weatherInfo.setExtra(extra);
		return weatherInfo;
	}


	// Looks up the WOEID of a location; returns null when none is found
	private static String fetchWoeid(String locString) throws IOException, XmlPullParserException {
		String responseStr;
		String urlStr = "http://where.yahooapis.com/v1/places.q('";
		// Newlines become spaces; the location is then URL-encoded as UTF-8, a space as %20.
		urlStr += URLEncoder.encode(locString.replace("\n", " "), "UTF-8").replace("+", "%20");
		urlStr += "')?appid=YOUR_YAHOO_APP_ID";

		responseStr = NetworkUtils.fetchUrl(urlStr);
		// Responses of ten characters or fewer are treated as no result.
		if ((responseStr != null) && (responseStr.length() > 10)) {
			boolean isWoe = false;
			final ByteArrayInputStream bais = new ByteArrayInputStream(responseStr.getBytes());
			final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);

			final XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(bais, "ISO-8859-1");
			// isWoe is true only between a woeid start and end tag, so the first text event inside
			// the first woeid element is returned and text elsewhere is skipped.
			for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (xpp.getName().equals("woeid")) 
						isWoe = true;
					break;
				case XmlPullParser.END_TAG:
					if  (xpp.getName().equals("woeid")) 
						isWoe = false;
					break;
				case XmlPullParser.TEXT:
					if (isWoe == true) {
						return xpp.getText(); 
					}
					break;
				}
			}
		}
		// Reached for a short response or a document with no woeid text.
		return null;
	}


	// Reads the first forecast entry of the feed for the given WOEID
	private static WeatherInfo fetchForecast(String woeid) throws IOException, XmlPullParserException {
		String responseStr;
		WeatherInfo weatherInfo = new WeatherInfo();
		
		// The WOEID is appended as received, with no encoding.
		String urlStr = "http://weather.yahooapis.com/forecastrss?w=";
		urlStr += woeid;
		
		responseStr = NetworkUtils.fetchUrl(urlStr);

		// The same ten-character threshold as the WOEID lookup applies.
		if ((responseStr != null) && (responseStr.length() > 10)) {
			Boolean forecastRead = false;
			final ByteArrayInputStream bais = new ByteArrayInputStream(responseStr.getBytes());
			final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);

			final XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(bais, "ISO-8859-1");
			for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// The forecastRead latch means only the first forecast element is read. Missing text
					// or code attributes come back null, and a null code gives UNKNOWN.
					if ((xpp.getName().equals("forecast")) && (forecastRead == false)) {
						forecastRead = true;
						final String text = xpp.getAttributeValue("", "text");
						final String code = xpp.getAttributeValue("", "code");
						
						weatherInfo.setText(text);
						
						weatherInfo.setCode(code);
					}
					else if (xpp.getName().equals("condition")) {

						
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				case XmlPullParser.TEXT:
					break;
				}
			}
		}
		
		// Without a forecast element this WeatherInfo has a null condition, so isValid is false; a
		// forecast with no code attribute gives UNKNOWN instead.
		return weatherInfo;
	}
}
