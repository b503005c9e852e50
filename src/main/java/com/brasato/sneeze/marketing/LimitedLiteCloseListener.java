package com.brasato.sneeze.marketing;

import android.view.View;

/**
 * Closes the LimitedLiteVersion screen when its close button is tapped.
 */
final class LimitedLiteCloseListener implements View.OnClickListener
{
    private final LimitedLiteVersion version;

    LimitedLiteCloseListener (LimitedLiteVersion _version)
    {
      version = _version;
    }
    
    @Override
    public void onClick (View v)
    {
      version.finish ();
    }
}
