/*
 * Fetches the current weather off the main thread for StartActivity. It takes the last known
 * location and turns it into an address with the platform Geocoder. It then asks WeatherFetcher
 * for weather at that region and country, stores a valid result in the current-weather table, and
 * posts a message so WeatherUpdateHandler redraws the screen. The result is written straight into
 * the activity's weather field. The cancelled flag, set in onCancelled, is checked before each
 * later step.
 */
package com.brasato.sneeze;

import android.content.ContentValues;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.telmero.location.LocationUtil;
import com.telmero.weather.WeatherFetcher;
import com.telmero.weather.WeatherInfo;
import com.brasato.sneeze.database.SneezeDbHelper;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class WeatherLookupTask
    extends AsyncTask
{

    /**
     * Always returns null; its results show only through activity.weather, the database row and
     * the handler message.
     */
    private Void fetchWeather()
    {
        // Every step needs the network and a last known location; without either, the method
        // returns at once.
        if(activity.isOnline())
        {
            locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
            String provider = LocationUtil.getProviderName(activity.getBaseContext());
            if(locationManager.getLastKnownLocation(provider) != null)
            {
                Geocoder geocoder = new Geocoder(activity.getBaseContext(), Locale.getDefault());
                List addresses = null;
                try
                {
                    // Only the first match is requested (max results 1), and the last known
                    // location is read once for each coordinate.
                    addresses = geocoder.getFromLocation(locationManager.getLastKnownLocation(provider).getLatitude(), locationManager.getLastKnownLocation(provider).getLongitude(), 1);
                }
                catch(IOException ioexception)
                {
                    // A geocoder failure is only logged; addresses stays null and the lookup ends
                    // there.
                    Log.e("START_ACTIVITY", (new StringBuilder("problem getting address ")).append(ioexception.getMessage()).append(" provider is ").append(provider).toString());
                }
                if(addresses != null && addresses.size() > 0 && !cancelled)
                {
                    Address address = (Address)addresses.get(0);
                    StringBuilder addressLines = new StringBuilder();
                    // Null or empty lines are skipped. getMaxAddressLineIndex() is the index of
                    // the last line, so it is included; a newline follows each kept line but the last.
                    for(int i = 0; i <= address.getMaxAddressLineIndex(); i++)
                    {
                        String line = address.getAddressLine(i);
                        if(line != null && line.length() > 0)
                        {
                            addressLines.append(line);
                            // For example, lines "A", "" and "B" at indexes 0 to 2 give "A\nB".
                            if(i < address.getMaxAddressLineIndex())
                                addressLines.append("\n");
                        }
                    }

                    if(!cancelled)
                    {
                        new WeatherFetcher();
                        String region = addressLines.toString();
                        String country = address.getCountryName();
                        if(region == null)
                            region = "";
                        // A missing country name is passed to the fetcher as an empty string.
                        if(country == null)
                            country = "";
                        // The activity's weather is replaced here before its validity is checked,
                        // even by an invalid result. WeatherUpdateHandler then shows only the
                        // region lines for such a result.
                        activity.weather = WeatherFetcher.fetchWeather(region, country);
                        if(!cancelled && activity.weather.isValid())
                        {
                            SneezeDbHelper dbhelper = new SneezeDbHelper(activity.getBaseContext());
                            dbhelper.open();
                            WeatherInfo weatherInfo = activity.weather;
                            if(weatherInfo.isValid())
                            {
                                ContentValues contentValues = new ContentValues();
                                // The row stores the fetch time in milliseconds; getRegion() goes
                                // into LOCATION and getExtra() into COUNTRY.
                                contentValues.put("DATE_MILLI", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
                                contentValues.put("WEATHER_TEXT", weatherInfo.getText());
                                contentValues.put("WEATHER_CONDITION", weatherInfo.getCode());
                                contentValues.put("LOCATION", weatherInfo.getRegion());
                                contentValues.put("COUNTRY", weatherInfo.getExtra());
                                // Writes against the row selected by ID=1.
                                dbhelper.insertOrUpdate("tbl_current_weather", contentValues, "ID=1");
                            }
                            dbhelper.close();
                        }
                        // The message goes to the handler created on the main thread, so the
                        // screen is redrawn there. It is sent even when the fetched weather was
                        // invalid.
                        if(!cancelled)
                            activity.handler.sendMessage(new Message());
                    }
                }
            }
        }
        return null;
    }
    
    protected final void onPreExecute()
    {
    	
    }
    
    /**
     * The arguments are ignored; callers pass an empty Void array.
     */
    protected final Object doInBackground(Object aobj[])
    {
        return fetchWeather();
    }

    /**
     * Runs on the main thread after a run that was not cancelled, whatever fetchWeather found, and
     * swaps the spinner back for the refresh button.
     */
    protected final void onPostExecute(Object obj)
    {
        activity.findViewById(Ids.weatherProgress).setVisibility(View.GONE);
        activity.findViewById(Ids.weatherRefreshButton).setVisibility(View.VISIBLE);
    }

    /**
     * Sets the flag for fetchWeather's checks and restores the same views as onPostExecute,
     * because onPostExecute isn't called for a cancelled task.
     */
    protected final void onCancelled()
    {
        cancelled = true;
        activity.findViewById(Ids.weatherProgress).setVisibility(View.GONE);
        activity.findViewById(Ids.weatherRefreshButton).setVisibility(View.VISIBLE);
    }

    public WeatherLookupTask(StartActivity activity1)
    {
        cancelled = false;
        activity = activity1;
    }

    final StartActivity activity;
    private LocationManager locationManager;
    /**
     * Volatile because onCancelled writes it on the main thread while fetchWeather reads it on the
     * background thread.
     */
    private volatile boolean cancelled;
}
