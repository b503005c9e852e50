/*
 * Opens the app's store page for a result, under the request code that
 * RateUsFeature.onActivityResult checks before it records the rating.
 */
package com.brasato.sneeze.marketing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brasato.sneeze.StoreLinks;

final class RateUsFeatureRateListener implements View.OnClickListener
{
  private final RateUsFeature feature;
    
  RateUsFeatureRateListener (RateUsFeature _feature)
  {
    feature = _feature;
  }
    
  @Override
  public void onClick (View v)
  {
    Intent intent = new Intent
      (Intent.ACTION_VIEW, Uri.parse
       (StoreLinks.getSneezeUrl ()));
      
    // If no app can open the link, the exception is dropped and the prompt stays on screen.
    try
    {
      feature.startActivityForResult
        (intent, 12343219);
    }
    catch (ActivityNotFoundException e)
    {
    }
  }
}
