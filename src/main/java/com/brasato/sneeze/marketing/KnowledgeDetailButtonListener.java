/*
 * Handles a tap on one of the entry buttons in KnowledgeDetail. It registers the click, then
 * passes the tapped button's view id and the shared list to openEntry. After that it resets every
 * button and gives only the tapped view the selected background.
 */
package com.brasato.sneeze.marketing;

import android.view.View;
import android.widget.Button;

import com.brasato.sneeze.Drawables;

import java.util.List;

final class KnowledgeDetailButtonListener implements View.OnClickListener
{
    private final KnowledgeDetail detail;
    /**
     * The same list object that KnowledgeDetail received, passed through unchanged to openEntry.
     */
    private final List list;
    private final Button button;
    
    KnowledgeDetailButtonListener
    (KnowledgeDetail _detail, List _list, Button _button)
    {
      detail = _detail;
      list = _list;
      button = _button;
    }
    
    @Override
    public void onClick (final View view)
    {
      detail.registerClick ();
      
      KnowledgeDetail.openEntry (detail, list, button.getId ());
      
      KnowledgeDetail.resetButtons (detail);

      // The tapped view is marked selected only after the entry is shown and resetButtons has run.
      view.setBackgroundDrawable (detail.getResources ().getDrawable
                                  (Drawables.selectedButton));
    }
}
