/*
 * Shows a rate-the-app prompt with rate, close and never buttons, using plain Buttons. Rate opens
 * the store page for a result. When that result returns under this screen's request code, the
 * activity shows the thanks toast, sets prefs_rated_app in sneeze_preference and finishes. Never
 * sets both flags, and close only finishes.
 */
package com.brasato.sneeze.marketing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.Strings;

public class RateUsFeature extends BaseActivity
{
  @Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate (savedInstanceState);

    setContentView (LayoutIds.rateUsFeature);

    initHeader (false, false);

    ((Button) findViewById (Ids.rateButton)).setOnClickListener
      (new RateUsFeatureRateListener
       (this));

    ((Button) findViewById (Ids.closeButton)).setOnClickListener
      (new RateUsFeatureCloseListener
       (this));
    
    ((Button) findViewById (Ids.neverButton)).setOnClickListener
      (new RateUsFeatureNeverListener
       (this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    String str = "requestCode=" + requestCode + " resultCode=" + resultCode;

    // request code used by RateUsFeatureRateListener when opening the store page
    if (requestCode == 12343219)
    {
      // The result code is ignored, so coming back from the store page by any route under this
      // request code marks the app as rated.
      Toast.makeText
	(getBaseContext (), getResources ().getString (Strings.rateThanks), Toast.LENGTH_SHORT).show ();

      SharedPreferences sharedPref =
	getSharedPreferences ("sneeze_preference", Context.MODE_PRIVATE);
      
      SharedPreferences.Editor editor = sharedPref.edit ();

      editor.putBoolean ("prefs_rated_app", true);

      // commit is synchronous, so the flag is saved before finish runs.
      editor.commit ();

      finish ();
    }
  }
}
