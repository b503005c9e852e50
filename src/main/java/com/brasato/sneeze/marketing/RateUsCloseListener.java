package com.brasato.sneeze.marketing;

import android.view.View;

/**
 * Closes the RateUsActivity prompt without writing any rating preference.
 */
final class RateUsCloseListener implements View.OnClickListener
{
  private final RateUsActivity activity;
    
  RateUsCloseListener (RateUsActivity _activity)
  {
    activity = _activity;
  }
    
  @Override
  public void onClick (View v)
  {
    activity.finish ();
  }
}
