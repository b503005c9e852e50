package com.brasato.sneeze.marketing;

import android.view.View;

/**
 * Closes the RateUsFeature prompt without writing any rating preference.
 */
final class RateUsFeatureCloseListener implements View.OnClickListener
{
  private final RateUsFeature feature;
    
  RateUsFeatureCloseListener (RateUsFeature _feature)
  {
    feature = _feature;
  }
    
  @Override
  public void onClick (View v)
  {
    feature.finish ();
  }
}
