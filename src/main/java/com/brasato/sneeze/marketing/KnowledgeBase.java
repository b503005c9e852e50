/*
 * Knowledge base entry page: after the layout and header are set up, the pollen and overview
 * sections each get a touch listener that receives this activity and its own layout, so touches on
 * either section are handled in those listeners.
 */
package com.brasato.sneeze.marketing;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;

/**
 * Entry page of the knowledge base with the pollen
 * and the overview sections.
 */
public class KnowledgeBase extends BaseActivity 
{

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.knowledge_base);
		
		initHeader(false, false);

		RelativeLayout pollen = (RelativeLayout)findViewById(Ids.pollen_layout);
		pollen.setOnTouchListener(new KnowledgeBasePollenTouchListener(this, pollen));
		
		RelativeLayout overview = (RelativeLayout)findViewById(Ids.overview_layout);
		overview.setOnTouchListener(new KnowledgeBaseOverviewTouchListener(this, overview));
	}
}
