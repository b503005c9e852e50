/*
 * Sends a feature request. A tap builds a feedback intent tagged with the "FeatureRequest: "
 * prefix and wraps it in the system chooser, so the user picks the app that sends it.
 */
package com.brasato.sneeze.marketing;

import android.content.Intent;
import android.view.View;

import com.brasato.sneeze.Strings;
import com.telmero.tools.NetworkUtils;

final class FeatureRequestShareListener implements View.OnClickListener
{
    private final FeatureRequest request;

    FeatureRequestShareListener (FeatureRequest _request)
    {
      request = _request;
    }
    
    @Override
    public void onClick (View v)
    {
      Intent intent = NetworkUtils.buildFeedbackIntent
  (request.getBaseContext (), "FeatureRequest: ");

      request.startActivity
  (Intent.createChooser
   (intent, request.getResources ().getString (Strings.featureRequestChooser)));
    }
}
