/*
 * Holds the icon and label views of one overview row, so the adapter can refill a recycled row
 * without searching its view tree again; bind fills them from a PollenInfo.
 */
package com.brasato.sneeze.marketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasato.sneeze.Ids;
import com.brasato.sneeze.database.PollenInfo;

final class KnowledgeItemViewHolder
{
  private final KnowledgeDetailOverview overview;
  private ImageView icon;
  private TextView label;

  KnowledgeItemViewHolder (KnowledgeDetailOverview _overview, View row)
  {
    overview = _overview;
    icon = (ImageView) row.findViewById (Ids.itemIcon);
    label = (TextView) row.findViewById (Ids.itemLabel);
  }

  final void bind (final PollenInfo info)
  {
    // The icon is found by name: advice 2 resolves the drawable named leaf_2. getIdentifier
    // returns 0 when no such drawable exists, and in that case the icon is not updated.
    int resId = overview.getResources ().getIdentifier
      ("leaf_" + info.getAdvice (), "drawable",
       overview.getPackageName ());

    if (resId > 0)
    {
      icon.setImageDrawable (overview.getResources ().getDrawable (resId));
    }

    label.setText (info.getName ());
  }
}
