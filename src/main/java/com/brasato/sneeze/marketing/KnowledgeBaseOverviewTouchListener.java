/*
 * Makes a layout on the KnowledgeBase screen act as a pressable row that opens
 * KnowledgeDetailOverview. A press highlights the row and registers a click. A cancel or release
 * clears the highlight, and only a release starts the activity.
 */
package com.brasato.sneeze.marketing;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brasato.sneeze.ColorRes;

final class KnowledgeBaseOverviewTouchListener implements View.OnTouchListener
{
    private final KnowledgeBase base;
    private final RelativeLayout layout;

    KnowledgeBaseOverviewTouchListener (KnowledgeBase _base,
                                        RelativeLayout _layout)
    {
      base = _base;
      layout = _layout;
    }
    
    @Override
    public boolean onTouch (final View view, final MotionEvent event)
    {
      if (event.getAction () == MotionEvent.ACTION_DOWN)
      {
        layout.setBackgroundColor
          (base.getResources ().getColor (ColorRes.touchHighlight));
        
        base.registerClick ();
      }
      else if (event.getAction () == MotionEvent.ACTION_CANCEL)
      {
        // A cancelled gesture, such as one taken over by a scrolling parent, only removes the
        // highlight and opens nothing.
        layout.setBackgroundDrawable (null);
      }
      else if (event.getAction () == MotionEvent.ACTION_UP)
      {
        layout.setBackgroundDrawable (null);
        
        Intent intent = new Intent (base.getBaseContext (),
                                    KnowledgeDetailOverview.class);
        
        base.startActivity (intent);
      }

      // Returning true consumes every event, move events included, so the view keeps receiving the
      // rest of the gesture and its own click handling never runs.
      return true;
    }
}
