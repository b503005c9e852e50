/*
 * Opens the store page of the pro version from the ProVersionOnly screen's buy button, using a
 * view intent for the store link.
 */
package com.brasato.sneeze.marketing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.brasato.sneeze.StoreLinks;

final class ProVersionBuyListener implements View.OnClickListener
{
    private final ProVersionOnly only;

    ProVersionBuyListener (ProVersionOnly _only)
    {
      only = _only;
    }
    
    @Override
    public void onClick (View v)
    {
      Intent intent = new Intent
  (Intent.ACTION_VIEW, Uri.parse
   (StoreLinks.getSneezeProUrl ()));

      // If nothing can handle the link, the error is logged and the screen stays open.
      try
      {
        only.startActivity (intent);
      }
      catch (ActivityNotFoundException e)
      {
        Log.e ("BUY", e.getMessage ());
      }
    }
}
