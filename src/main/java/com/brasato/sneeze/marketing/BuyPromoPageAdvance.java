/*
 * Keeps the BuyPromoActivity page indicator in step with its swipeable pages, running after each
 * page change.
 */
package com.brasato.sneeze.marketing;

import com.telmero.ui.PageChangeListener;

final class BuyPromoPageAdvance extends PageChangeListener
{
  private final BuyPromoActivity activity;

  BuyPromoPageAdvance (BuyPromoActivity _activity)
  {
    activity = _activity;
  }

  @Override
  public boolean onPageChanged ()
  {
    int currentPage = activity.dragSpace.getCurrentPage ();
    
    // currentDot is the page index plus one, so page 0 sets dot 1 and page 2 sets dot 3.
    activity.currentDot = currentPage + 1;

    // Must follow the update, since updateDots uses currentDot.
    BuyPromoActivity.updateDots (activity);
    
    return false;
  }
}
