/*
 * Opens the app's store page for a result, under the request code that
 * RateUsActivity.onActivityResult looks for before it records the rating.
 */
package com.brasato.sneeze.marketing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.brasato.sneeze.StoreLinks;

final class RateUsRateListener implements View.OnClickListener
{
  private final RateUsActivity activity;
    
  RateUsRateListener (RateUsActivity _activity)
  {
    activity = _activity;
  }
    
  @Override
  public void onClick (View v)
  {
    Intent intent = new Intent
      (Intent.ACTION_VIEW, Uri.parse
       (StoreLinks.getSneezeUrl ()));
      
    // When no app can handle the link, the error is logged with its stack trace and the prompt
    // stays open.
    try
    {
      activity.startActivityForResult
        (intent, 72343211);
    }
    catch (ActivityNotFoundException e)
    {
      Log.e ("RATEUS", e.getMessage (), e);
    }
  }
}
