/*
 * Opens KnowledgeDetail for the tapped list row. The row position goes in the "id" extra and the
 * whole list goes in the "list" extra.
 */
package com.brasato.sneeze.marketing;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.List;

final class KnowledgeDetailOverviewItemListener implements AdapterView.OnItemClickListener
{
    private final KnowledgeDetailOverview overview;
    private final List list;
    
    KnowledgeDetailOverviewItemListener
    (KnowledgeDetailOverview _overview, List _list)
    {
      overview = _overview;
      list = _list;
    }
    
    @Override
    public void onItemClick
    (AdapterView<?> parent, View view, int position, long id)
    {
      overview.registerClick ();
      
      Intent intent = new Intent (overview.getBaseContext (),
                                  KnowledgeDetail.class);
      
      intent.putExtra ("id", position);
      // The cast requires the list's runtime type to be Serializable; otherwise a
      // ClassCastException is thrown here and the activity does not start.
      intent.putExtra ("list", (Serializable) list);
      
      overview.startActivity (intent);
    }
}
