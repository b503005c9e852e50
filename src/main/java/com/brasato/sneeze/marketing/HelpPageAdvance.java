/*
 * Updates the Help page indicator after each page change, setting currentDot to the page index
 * plus one and then redrawing the dots.
 */
package com.brasato.sneeze.marketing;

import com.telmero.ui.PageChangeListener;

final class HelpPageAdvance extends PageChangeListener
{
  private final Help help;

  HelpPageAdvance (Help _help)
  {
    help = _help;
  }

  @Override
  public boolean onPageChanged ()
  {
    int currentPage = help.dragSpace.getCurrentPage ();
    
    help.currentDot = currentPage + 1;

    Help.updateDots (help);
    
    return false;
  }
}
