package com.telmero.tools;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * NetworkUtils provides a collection of routines for interacting with
 * the network via the network stack of the Android operating system.
 */
public final class NetworkUtils {

    /**
     * Builds an Intent that may be launched to send a feedback e-mail to customer support.
     * The intent packages technical information about the device.
     *
     * @param context The Activity that is invoking the Intent
     * @param applicationName The Name of the Application
     * @return the send intent
     */
    public static Intent buildFeedbackIntent( Context context, String applicationName ) {

        String[] recipients = {
            "support@vendor.example"
        };

        // The subject reads name, version name, " : ", version code, for example "Notes 1.2 : 12".
        String subjectHeader = applicationName + " " + AppInfo.getVersionName( context )
                + " : " + AppInfo.getVersionCode( context );

        StringBuilder builder = new StringBuilder();
        builder.append( "Brand: " ).append( Build.BRAND );
        builder.append( "\nProduct: " ).append( Build.PRODUCT );
        builder.append( "\nDevice: " ).append( Build.DEVICE );
        builder.append( "\nBoard: " ).append( Build.BOARD );

        builder.append( "\nID: " + Build.ID );
        builder.append( "\nIncremental: " + Build.VERSION.INCREMENTAL );
        builder.append( "\nType: " + Build.TYPE );
        builder.append( "\nTags: " + Build.TAGS );
        builder.append( "\nDisplay: " + Build.DISPLAY );
        builder.append( "\nHardware: " + Build.HARDWARE );

        builder.append( "\nRelease; " + Build.VERSION.RELEASE );
        builder.append( "\nCODENAME; " + Build.VERSION.CODENAME );
        builder.append( "\nINCREMENTAL; " + Build.VERSION.INCREMENTAL );
        builder.append( "\nSDK_INT; " + Build.VERSION.SDK_INT );
        builder.append( "\nMODEL; " + Build.MODEL );

        String buildProperties = builder.toString();

        Intent intent = new Intent( Intent.ACTION_SEND );
        intent.putExtra( Intent.EXTRA_EMAIL, recipients );
        intent.putExtra( Intent.EXTRA_SUBJECT, subjectHeader );
        // The body begins with blank lines and a divider, leaving room for the user's text above
        // the device details.
        intent.putExtra( Intent.EXTRA_TEXT, "\n\n\n------------------\n\n" + buildProperties );
        intent.setType( "text/html" );

        return intent;
    }

    /**
     * <p>
     * Fetches content from the specified location using Apache HTTP Components.
     * </p>
     *
     * <p>
     * NOTE: This method MUST be called from a background thread in the application.
     * </p>
     *
     * @param sURI the URI to fetch content from
     * @return A String representing the fetched content from the URL
     * @throws IOException
     */
    public static String fetchUrl( String sURI ) {
        try {

            // A new client is created on every call and shut down once the answer is read.
            HttpClient client = new DefaultHttpClient( );
            HttpGet request = new HttpGet( sURI );
            HttpResponse response = client.execute( request );

            StatusLine status = response.getStatusLine( );
            // Only status 200 returns a body, decoded with the platform default charset.
            if ( status.getStatusCode( ) == HttpStatus.SC_OK ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream( );
                response.getEntity( ).writeTo( out );
                out.close( );
                client.getConnectionManager( ).shutdown( );
                return out.toString( );
            } else {
                // For any other status, the response content (if any) is closed before an
                // IOException carrying the reason phrase is thrown.
                if ( response.getEntity( ) != null ) {
                    response.getEntity( ).getContent( ).close( );
                }
                client.getConnectionManager( ).shutdown( );
                throw new IOException( status.getReasonPhrase( ) );
            }

        } catch ( Throwable ex ) {
            // Every throwable, including the checked IOException, is rethrown unchanged even
            // though no throws clause is declared.
            throw sneakyThrow( ex );
        }
    }

    /**
     * Checks the online status of the current Activity
     *
     * @param context
     * @return true if a network connection is available
     */
    public static boolean isNetworkAvailable( Context context ) {

        // Returns false for a null context, a missing connectivity service, no active network, or
        // an active network that is not connected.
        if ( context == null ) {
            return false;
        }

        ConnectivityManager connect = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        if ( connect == null ) {
            return false;
        }

        NetworkInfo network = connect.getActiveNetworkInfo( );
        return null != network && network.isConnected( );
    }

    /**
     * Rethrows the given throwable unchanged, checked or not.
     */
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(ex)", which tells the
        // compiler the method ends there.
        throw (T) thrown;
    }

}
