/*
 * Shows a button on the Help screen once an animation finishes; start and repeat events are
 * ignored.
 */
package com.brasato.sneeze.marketing;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;

final class HelpAnimationListener implements Animation.AnimationListener
{
  private final Help activity;
  private final ImageButton button;
  
  HelpAnimationListener (Help _activity, ImageButton _button)
  {
    activity = _activity;
    button = _button;
  }
  
  @Override
  public void onAnimationStart (Animation animation)
  {
  }
  
  @Override
  public void onAnimationRepeat (Animation animation)
  {
  }
  
  @Override
  public void onAnimationEnd (Animation animation)
  {
    // Visibility changes only when the animation ends, so until then the button keeps whatever
    // visibility it had before.
    button.setVisibility (View.VISIBLE);
  }
}
