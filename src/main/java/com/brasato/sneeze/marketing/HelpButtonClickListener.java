/*
 * Handles the Help screen button by playing a click sound and then sending Help back to its start.
 */
package com.brasato.sneeze.marketing;

import android.view.View;

import com.telmero.sound.SoundManager;

final class HelpButtonClickListener implements View.OnClickListener
{
  private final Help help;

  HelpButtonClickListener (Help _help)
  {
    help = _help;
  }

  @Override
  public void onClick (View v)
  {
    SoundManager soundManager = SoundManager.getInstance ();

    // The sound plays only if an id is registered under "buttonClick"; otherwise the tap is silent
    // but still returns to start.
    if (SoundManager.getSoundId ("buttonClick") != null)
    {
      soundManager.playSound ("buttonClick");
    }
	
    help.returnToStart ();
  }
}
