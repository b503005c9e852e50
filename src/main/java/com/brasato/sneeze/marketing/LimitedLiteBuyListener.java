package com.brasato.sneeze.marketing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.brasato.sneeze.StoreLinks;

/**
 * Opens the store page of the pro version when the buy button on LimitedLiteVersion is tapped,
 * using a view intent for the store link.
 */
final class LimitedLiteBuyListener implements View.OnClickListener
{
    private final LimitedLiteVersion version;

    LimitedLiteBuyListener (LimitedLiteVersion _version)
    {
      version = _version;
    }
    
    @Override
    public void onClick (View v)
    {
      Intent intent = new Intent
  (Intent.ACTION_VIEW, Uri.parse
   (StoreLinks.getSneezeProUrl ()));

      // When no app can open the link, the exception is only logged and the screen stays as it
      // was.
      try
      {
        version.startActivity (intent);
      }
      catch (ActivityNotFoundException e)
      {
        Log.e ("BUY", e.getMessage ());
      }
    }
}
