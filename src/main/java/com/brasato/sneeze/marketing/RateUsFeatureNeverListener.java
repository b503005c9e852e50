/*
 * Handles the never button on RateUsFeature by setting prefs_rated_app and
 * prefs_never_rate_this_app in sneeze_preference, then closing the screen.
 */
package com.brasato.sneeze.marketing;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class RateUsFeatureNeverListener implements View.OnClickListener
{
  private final RateUsFeature feature;
    
  RateUsFeatureNeverListener (RateUsFeature _feature)
  {
    feature = _feature;
  }
    
  @Override
  public void onClick (View v)
  {
    SharedPreferences sharedPref =
      feature.getSharedPreferences
      ("sneeze_preference", Context.MODE_PRIVATE);
      
    SharedPreferences.Editor editor = sharedPref.edit ();

    editor.putBoolean ("prefs_rated_app", true);
    editor.putBoolean ("prefs_never_rate_this_app", true);

    // commit writes both flags together and synchronously, before finish.
    editor.commit ();

    feature.finish ();
  }
}
