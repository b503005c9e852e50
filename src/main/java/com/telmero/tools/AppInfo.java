package com.telmero.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Name and version of the running application, read from the package manager.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /**
     * @return the application label
     */
    public static String getAppName( Context context ) {
        return context.getPackageManager().getApplicationLabel( context.getApplicationInfo() ).toString();
    }

    /**
     * @return the version name, or an empty string when the package is not found
     */
    public static String getVersionName( Context context ) {
        PackageInfo info = getPackageInfo( context );
        return ( info == null || info.versionName == null ) ? "" : info.versionName;
    }

    /**
     * @return the version code, or 0 when the package is not found
     */
    public static int getVersionCode( Context context ) {
        PackageInfo info = getPackageInfo( context );
        return ( info == null ) ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo( Context context ) {
        try {
            return context.getPackageManager().getPackageInfo( context.getPackageName(), 0 );
        } catch ( PackageManager.NameNotFoundException e ) {
            return null;
        }
    }
}
