/*
 * Supplies PollenInfo rows to the KnowledgeDetailOverview list. Each added item goes both into the
 * adapter's own list, which getView reads, and into the ArrayAdapter storage, which supplies the
 * row count. getView inflates a row only when none is recycled, keeps a KnowledgeItemViewHolder in
 * its tag and reuses that holder afterwards.
 */
package com.brasato.sneeze.marketing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.database.PollenInfo;

import java.util.ArrayList;
import java.util.List;

final class KnowledgeOverviewAdapter extends ArrayAdapter
{
  private final KnowledgeDetailOverview overview;
  /**
   * A parallel copy of the items. getView binds from this list, so it must stay in the same order
   * as the superclass storage.
   */
  private List items;
  
  public void addItem(PollenInfo obj) {
    items.add(obj);

    super.add (obj);
  }

  @Override
  public void add(Object obj)
  {
    // Routing add through addItem keeps both lists in step; any object that is not a PollenInfo
    // throws ClassCastException.
    addItem((PollenInfo) obj);
  }
  
  @Override
  public long getItemId(int position) {
    // The row position serves as the item id.
    return position;
  }
  
  KnowledgeOverviewAdapter
  (KnowledgeDetailOverview _overview, Context context)
  {
    super (context, LayoutIds.knowledgeOverviewItem);
    
    overview = _overview;
    items = new ArrayList ();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    KnowledgeItemViewHolder holder;
    View row;
    
    if (convertView == null)
    {
      LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      row = layoutInflater.inflate (LayoutIds.knowledgeOverviewRow, parent, false);
      
      holder = new KnowledgeItemViewHolder (overview, row);
      row.setTag (holder);
    }
    else
    {
      row = convertView;
      holder = (KnowledgeItemViewHolder) row.getTag();
    }

    holder.bind
      ((PollenInfo) items.get (position));
    
    return row;
  }
}
