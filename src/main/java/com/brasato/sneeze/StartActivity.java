/*
 * Runs the app's home screen. It shows the latest diary entry and offers an add button or an edit
 * button depending on whether today's entry exists. It also shows stored or freshly fetched
 * weather and sets a pollen traffic light from the user's country and the current month. onCreate
 * sets up location and the views, onResume rebuilds the entry area, and onPause cancels a running
 * weather lookup and stops location updates. WeatherLookupTask writes into the weather field and
 * WeatherUpdateHandler draws it through handler, and leaving the screen takes two back presses.
 */
package com.brasato.sneeze;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telmero.location.GpsLocationListener;
import com.telmero.location.LocationUtil;
import com.telmero.tools.DateUtils;
import com.telmero.ui.popup.PopupMenu;
import com.telmero.ui.popup.PopupMenuItem;
import com.telmero.weather.WeatherInfo;
import com.brasato.sneeze.category.PollenCategoryDao;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
import com.brasato.sneeze.form.AddEntry;
import com.brasato.sneeze.marketing.BuyPromoActivity;
import com.brasato.sneeze.marketing.RateUsActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StartActivity extends BaseActivity
{
	/**
	 * Popup holding the add and edit items; setupViews builds it and MenuButtonClickListener shows
	 * it.
	 */
	PopupMenu menu;
	/**
	 * Shared weather state: WeatherLookupTask replaces it and WeatherUpdateHandler displays it.
	 */
	WeatherInfo weather;
	/**
	 * The latest lookup task, kept so that onPause and a refresh tap can cancel one that is still
	 * running.
	 */
	WeatherLookupTask weatherTask;
	
	private SharedPreferences prefs;
	private LocationManager locationManager;
    private GpsLocationListener locationListener;
    /**
     * Counts back presses. The first press only shows a hint, and any later press runs the exit
     * steps in onKeyDown. It is never reset here.
     */
    private int backPressCount = 0;
    
    /**
     * Created while the activity is constructed on the main thread, so messages posted from
     * WeatherLookupTask's background thread are handled on the main thread.
     */
    Handler handler = new WeatherUpdateHandler(this);
    /**
     * Id of the latest entry, set by refreshEntryView and -1 until then. AddEntryMenuListener
     * reads it to decide whether the edit item opens an edit.
     */
    long selectedEntryId = -1;


	private void setTouchFeedback(Button button)
	{
		button.setOnTouchListener(new AddButtonTouchListener(this));
	}
    
	/**
	 * Reads the latest entry and rebuilds the entry area with fresh listeners. It covers the
	 * last-entry date text, the add button or the edit layout, the menu button and the traffic
	 * light.
	 */
	private void refreshEntryView()
	{
    	SneezeDbHelper dbhelper = new SneezeDbHelper(this.getBaseContext());
    	dbhelper.open();
    	PollenEntry pollenEntry = WeatherEntryStore.getLatestEntry(dbhelper);
    	dbhelper.close();    	

    	TextView textView = (TextView)findViewById(Ids.lastEntryText);
		String unknown = getString(Strings.noEntry);
    	// An id of 0 or less counts as no entry, and the noEntry text is shown instead of a date.
    	String timestamp = pollenEntry.getId() > 0L ? DateFormat.getDateFormat(getApplicationContext()).format(new Date(pollenEntry.getTimestamp())) : unknown;
    	textView.setText(getResources().getString(Strings.lastEntry) + ": " + timestamp);

    	Button button = (Button) findViewById(Ids.addEntryButton);
    	RelativeLayout layout = (RelativeLayout) findViewById(Ids.editEntryLayout);
    	Intent intent = new Intent(this.getBaseContext(), AddEntry.class);
    	
    	selectedEntryId = pollenEntry.getId();
    	Calendar entryTimestamp = Calendar.getInstance();
    	entryTimestamp.setTimeInMillis(pollenEntry.getTimestamp());
        // When the latest entry is from today, the add button is hidden and the edit layout opens
        // an intent carrying EDIT and the entry id. Otherwise the add button is shown and opens a
        // plain form.
        if(DateUtils.isSameDay(Calendar.getInstance(), entryTimestamp))			    
        {
        	button.setVisibility(View.GONE);
        	layout.setVisibility(View.VISIBLE);

    		intent.putExtra("EDIT", true);
    		intent.putExtra("ID", selectedEntryId);

        	Button editBtn = (Button) findViewById(Ids.editEntryButton);

        	editBtn.setOnTouchListener(new ButtonTouchListener(this, layout));
    		editBtn.setOnClickListener(new EditEntryClickListener(this, intent));
        }
        else
        {
        	button.setVisibility(View.VISIBLE);
        	layout.setVisibility(View.GONE);
        	setTouchFeedback(button);
        	button.setOnClickListener(new AddEntryClickListener(this, intent));
        }

		ImageButton menubutton = (ImageButton) findViewById(Ids.menuButton);
		menubutton.setOnClickListener(new MenuButtonClickListener(this, menubutton));
		menubutton.setOnTouchListener(new ImageButtonTouchListener(this));

		// Calling it here refreshes the light on every resume and configuration change, so a new
		// month is picked up without restarting.
		this.updateTrafficLight();   	
	}
	
    /**
     * Builds the parts of the screen that don't depend on the latest entry: header, popup menu,
     * weather refresh button, weather display, and the statistics and knowledge-base buttons. Item
     * ids 0 and 1 are the positions that AddEntryMenuListener checks.
     */
    private void setupViews()
    {
    	this.initHeader(false, true);
    	
    	menu = new PopupMenu(getApplicationContext());		
		PopupMenuItem addEntry = new PopupMenuItem(0, getString(Strings.addEntry), getResources().getDrawable(Drawables.addEntryIcon));
		PopupMenuItem editEntry = new PopupMenuItem(1, getString(Strings.editEntry), getResources().getDrawable(Drawables.editEntryIcon));

		menu.addItem(addEntry);
		menu.addItem(editEntry);
		menu.setOnItemSelectedListener(new AddEntryMenuListener(this));
    	
    	ImageButton weatherRefreshBtn = (ImageButton)findViewById(Ids.weatherRefreshButton);
    	ProgressBar progressBar = (ProgressBar)findViewById(Ids.weatherProgress);
    	weatherRefreshBtn.setOnTouchListener(new WeatherRefreshTouchListener(this, weatherRefreshBtn, progressBar));

    	SneezeDbHelper dbHelper = new SneezeDbHelper(this);
    	dbHelper.open();
    	
    	// Weather is first looked up with a window argument of 1. If that result is not valid, the
    	// window widens to 24 * 14 = 336, and that older weather is shown while a new lookup runs.
    	weather = WeatherEntryStore.getCurrentWeather(dbHelper, 1);
    	
    	dbHelper.close();
    	
    	if(!weather.isValid())
    	{
    		dbHelper.open();
        	weather = WeatherEntryStore.getCurrentWeather(dbHelper, 24 * 14);

        	dbHelper.close();
        	
        	// Draws the stored weather right away; the task posts another message after a
        	// completed fetch.
        	handler.sendMessage(new Message());

    		// The spinner takes the refresh button's place until onPostExecute or onCancelled
    		// swaps them back.
    		weatherRefreshBtn.setVisibility(View.GONE);
    		progressBar.setVisibility(View.VISIBLE);

    		weatherTask = new WeatherLookupTask(this);
    		weatherTask.execute(new Void[0]);
    	}
    	else
    	{
        	handler.sendMessage(new Message());
    	}
		
    	Button statsBtn = (Button) findViewById(Ids.statisticsButton);
		setTouchFeedback(statsBtn);

    	statsBtn.setOnClickListener(new StatisticsClickListener(this));

    	Button kbBtn = (Button) findViewById(Ids.knowledgeBaseButton);
		setTouchFeedback(kbBtn);
    	kbBtn.setOnClickListener(new KnowledgeBaseClickListener(this));    	
    }

    /**
     * Picks the traffic-light colour and the pollen list for the preferred country (default DE)
     * and the current month. The colour is red if any pollen has value 3, yellow if the highest
     * value found is 2 or 1, and green if none is found. The names listed come from the highest
     * value that has any entries.
     */
    private void updateTrafficLight()
    {
		String red = "red";
		String yellow = "yellow";
		String green = "green";
		String currentColor = red;

    	// Calendar.MONTH is zero-based (January is 0), and it is passed on unchanged.
    	int month = Calendar.getInstance().get(Calendar.MONTH);
    	String prefCountry = getSharedPreferences("sneeze_preference", MODE_PRIVATE).getString("pref_pollen_calendar_country", "DE");
    	
    	SneezeDbHelper dbHelper = new SneezeDbHelper(this);
    	dbHelper.open();
    	
		List<PollenCount> monthlyPollens = PollenCategoryDao.getPollensByMonthAndValue(this, dbHelper, prefCountry, month, 3);

		if (monthlyPollens.size() <= 0)
		{
			currentColor = yellow;
			monthlyPollens = PollenCategoryDao.getPollensByMonthAndValue(this, dbHelper, prefCountry, month, 2);
		}

		if (monthlyPollens.size() <= 0)
		{
			currentColor = yellow;
			monthlyPollens = PollenCategoryDao.getPollensByMonthAndValue(this, dbHelper, prefCountry, month, 1);
		}
		
    	dbHelper.close();

		if (monthlyPollens.size() <= 0)
		{
			currentColor = green;
		}
		
		StringBuilder pollenNames = new StringBuilder();
		for(int m = 0; m < monthlyPollens.size(); m++)
		{
			pollenNames.append(monthlyPollens.get(m).getName());
			pollenNames.append(", ");
		}
		
		// Trims the trailing ", ", so "A, B, " becomes "A, B"; with an empty list the length is 0
		// and nothing is removed.
		if(pollenNames.length() > 1)
			pollenNames.delete(pollenNames.length() - 2, pollenNames.length());
		
		TextView forecastText = (TextView)findViewById(Ids.pollenForecastText);

		// The drawable is looked up by name (traffic_red, traffic_yellow or traffic_green), so
		// those names must exist as drawables in this package.
		forecastText.setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(this.getResources().getIdentifier("traffic_" + currentColor, "drawable", getPackageName())), null, null, null);
		forecastText.setText(pollenNames);
    	
    }
    
    /**
     * Requests updates from the chosen provider only when it has no last known location. A minimum
     * time of 0 and distance of 0 deliver every fix until onPause removes the listener. It is
     * called from onCreate and on each weather refresh tap.
     */
    final void requestLocation()
    {
		String locProvider = LocationUtil.getProviderName(this.getBaseContext());

		if(locationManager.getLastKnownLocation(locProvider) == null)// may need to refresh the location
		{
			locationManager.requestLocationUpdates(locProvider, 0L, 0.0f, locationListener);
		}
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
		// setContentView replaces every view, so setupViews and refreshEntryView must run again to
		// re-attach all listeners and texts. setupViews also starts a new lookup if the stored
		// weather is not valid.
		super.onConfigurationChanged(newConfig);

		this.setContentView(LayoutIds.start);

		this.setupViews();
		this.refreshEntryView();
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.start);
		
		prefs = super.getSharedPreferences("sneeze_preference", MODE_PRIVATE);

		locationListener = new GpsLocationListener();

		// Get reference to Location Manager
		locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		
		// locationManager and locationListener must already be set here, because requestLocation
		// uses both.
		requestLocation();
		
		// refreshEntryView is left to onResume, which always follows onCreate.
		setupViews();
		
		if(isTestMode())
			Toast.makeText(this.getBaseContext(), "Test Mode", Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // The second and any later back press run the exit steps; the first press falls to the
	    // branch below.
	    if ((KeyEvent.KEYCODE_BACK == keyCode) && backPressCount > 0)
	    {
			// Writes a backup on exit when pref_enable_auto_backup is on.
			if (prefs.getBoolean("pref_enable_auto_backup", false))
				new SneezeDbHelper(getBaseContext()).exportDatabase("hayfeverDiary");			
			
				
			SharedPreferences prefs = this.getSharedPreferences("sneeze_preference", MODE_PRIVATE);
			Long dateFirstLaunched = prefs.getLong("date_firstlaunch", 0L);
			boolean hasRated = prefs.getBoolean("prefs_rated_app", false);
				
			// 259200000 ms is 3 days (3 × 24 × 3600 × 1000). After that long since the first
			// launch, and only if the user hasn't rated, the rating screen is shown instead of the
			// lite promotion. A missing first-launch date reads as 0, so the time test passes.
			if(System.currentTimeMillis() >= dateFirstLaunched + 259200000L && !hasRated)
			{
				Intent myIntent = new Intent(getBaseContext(), RateUsActivity.class);
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
				finish();
			}
			else if(StoreLinks.isLite())
			{
				this.launchActivity(getBaseContext(), BuyPromoActivity.class);
				
				// The remaining count here is based on a fixed 7, not on the
				// StoreLinks.getVersionCode() cap that the add listeners use.
				int numRemaining = 7;
				SneezeDbHelper dbhelper = new SneezeDbHelper(this.getBaseContext());
		    	dbhelper.open();
		    	int currentEntryCount = WeatherEntryStore.getAllEntries(dbhelper).size();
		    	dbhelper.close();

				numRemaining -= currentEntryCount;
				
				// 3 - 1 is 2. For example, 5 stored entries give 7 - 5 = 2 and the warning is
				// posted, while 4 entries give 3 and nothing is posted.
				if(numRemaining <= (3 - 1))
				{
					NotificationManager notificationManager = (NotificationManager) this.getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
			        int icon = Drawables.notificationIcon;
			        CharSequence tickerText = this.getString(Strings.liteLimitTicker);
			        CharSequence contentText = String.format(this.getString(Strings.liteEntriesRemaining), numRemaining + "");

			        // Tapping this notification opens the pro version's store page.
			        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(StoreLinks.getSneezeProUrl()));
			        notificationIntent.putExtra("notification", true);
			         
			        PendingIntent contentIntent = PendingIntent.getActivity(this.getBaseContext(), 98277114, notificationIntent, 0);
			        
			        Notification notification = new Notification(icon, tickerText, System.currentTimeMillis());
					notification.defaults |= Notification.DEFAULT_SOUND;
			
			        // Set the info for the views that show in the notification panel.
			        notification.setLatestEventInfo(this.getBaseContext(), contentText, tickerText, contentIntent);
			        
			        notificationManager.notify(922233224, notification);					
				}				
			}
			
			if(StoreLinks.isLite())
			{
				// Lite builds also export the database to this fixed path on every exit.
				new SneezeDbHelper(this).exportDatabase("/Android/data/com.brasato.sneeze.lite/files/");
			}
			
			// Runs after every branch above, including the rating branch, which has already called
			// finish.
			this.finish();
	    }
	    else if (KeyEvent.KEYCODE_BACK == keyCode)
	    {
	    	Toast.makeText(this, getResources().getString(Strings.pressBackAgain), Toast.LENGTH_SHORT).show();
	    	backPressCount++;
	    	// The first press skips super.onKeyDown, so the default back handling doesn't run and
	    	// the screen stays open.
	    	return false;
	    }
	    
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause()
	{
		// Cancels a task that is still running; the task's onCancelled then sets its cancelled
		// flag and restores the refresh button.
		if(weatherTask != null && weatherTask.getStatus() != AsyncTask.Status.FINISHED)
		{
			weatherTask.cancel(true);
		}
		
		if (locationManager != null && locationListener != null)
		{
			// Stops the updates that requestLocation asked for.
			locationManager.removeUpdates(locationListener);
		}
		
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Rebuilt here rather than in onCreate, so an entry added or edited in the form shows as
		// soon as the screen returns.
		refreshEntryView();
	}
}
