package com.telmero.tools;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Base activity offering a signature check and an online check.
 */
public class SecureBaseActivity extends Activity {

	/**
	 * Have the activity verify its application's signature against the given
	 * encoded numeric code. The methods used for the lookup are resolved by
	 * reflection from encoded names.
	 * 
	 * @param b64OfkId the encoded hash code of the expected signature
	 * @return true if signature matched
	 */
	public final boolean verifySignature(String b64OfkId) {
		// The two method names are resolved by reflection at run time, so nothing at compile time
		// checks that these encoded strings still name existing methods.
		String outerMethodName = StringDecryptor.decrypt("B/fOyP4z6lXtdERqBPnqZC9YEM/QYXcN");
		String innerMethodName = StringDecryptor.decrypt("B/fOyP4z6lWIewmYMSYRkw");

		try {
			// The argument must decode to a decimal int; a value that does not parse throws into
			// the catch, so the method returns false.
			int key = Integer.parseInt(StringDecryptor.decrypt(b64OfkId));
			Object target = this.getClass().getMethod(outerMethodName).invoke(this);
			Object info = target.getClass().getMethod(innerMethodName, String.class, int.class).invoke(target, this.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Only the first signature's hashCode is compared. Any exception along the way is
			// logged and read as a mismatch.
			return ((PackageInfo) info).signatures[0].hashCode() == key;
		} catch (Exception ex) {
			Log.e("SECURE", ex.getMessage(), ex);
			return false;
		}
	}

	/**
	 * Checks the online status of the Application.
	 */
	protected boolean isOnline() {
		return NetworkUtils.isNetworkAvailable(getBaseContext());
	}

}
