/*
 * Closes the BuyPromoActivity screen when its close button is tapped, without any other side
 * effect.
 */
package com.brasato.sneeze.marketing;

import android.view.View;

final class BuyPromoCloseListener implements View.OnClickListener
{
    private final BuyPromoActivity activity;

    BuyPromoCloseListener (BuyPromoActivity _activity)
    {
      activity = _activity;
    }
    
    @Override
    public void onClick (View v)
    {
      activity.finish ();
    }
}
