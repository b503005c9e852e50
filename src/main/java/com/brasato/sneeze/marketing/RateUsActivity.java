/*
 * Shows a rate-the-app prompt with rate, close and never buttons. Rate opens the store page for a
 * result. When that result comes back with the matching request code, the activity thanks the
 * user, sets prefs_rated_app in the sneeze_preference file and closes. Never sets both flags, and
 * close only finishes the activity.
 */
package com.brasato.sneeze.marketing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.telmero.ui.FrogButton;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.Strings;

public class RateUsActivity extends BaseActivity
{
  @Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);

    setContentView (LayoutIds.rateUs);

    initHeader (false, false);

    ((FrogButton) findViewById (Ids.rateButton)).setOnClickListener
      (new RateUsRateListener
       (this));

    ((FrogButton) findViewById (Ids.closeButton)).setOnClickListener
      (new RateUsCloseListener
       (this));
    
    ((FrogButton) findViewById (Ids.neverButton)).setOnClickListener
      (new RateUsNeverListener
       (this));
  }

  @Override
  protected void onActivityResult (int requestCode, int resultCode, Intent data)
  {
    String str = "requestCode=" + requestCode + " resultCode=" + resultCode;

    // request code used by RateUsRateListener when opening the store page
    if (requestCode == 72343211)
    {
      // resultCode is not checked, so any return from the store page under this request code
      // counts as rated.
      Toast.makeText
	(getBaseContext (), getResources ().getString (Strings.rateThanks), Toast.LENGTH_SHORT).show ();

      SharedPreferences sharedPref =
	getSharedPreferences ("sneeze_preference", Context.MODE_PRIVATE);
      
      SharedPreferences.Editor editor = sharedPref.edit ();

      editor.putBoolean ("prefs_rated_app", true);

      // commit writes synchronously, so the flag is stored before the activity finishes.
      editor.commit ();

      finish ();
    }
  }
}
