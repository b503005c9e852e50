package com.brasato.sneeze;

import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmero.ViewIds;
import com.telmero.tools.AppInfo;
import com.telmero.ui.StoreLinkBinder;

/**
 * About screen: the app's name and version, the store rows (buy, rate, share, report, more apps)
 * and the feedback e-mail button.
 */
public class About extends BaseActivity
{

	/** Address that problem reports are mailed to. */
	private static final String SUPPORT_ADDRESS = "support@vendor.example";

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.about);

		// set up header
		this.initHeader(false, false);

		final String appName = AppInfo.getAppName(this);
		((TextView) this.findViewById(Ids.aboutAppName)).setText(appName);
		((TextView) this.findViewById(Ids.aboutVersion)).setText(this.getString(Strings.aboutVersion,
				AppInfo.getVersionName(this), Integer.valueOf(AppInfo.getVersionCode(this))));

		// Sharing mails the store link of the running version; a report mails the support address.
		final String shareLink = "mailto:?subject=" + Uri.encode(appName) + "&body=" + Uri.encode(StoreLinks.getSneezeUrl());
		final String reportLink = "mailto:" + SUPPORT_ADDRESS + "?subject=" + Uri.encode(appName + " " + AppInfo.getVersionName(this));
		final StoreLinkBinder binder = new StoreLinkBinder(StoreLinks.getSneezeProUrl(), shareLink, StoreLinks.getSneezeUrl(), reportLink);
		// The full version is already bought, so its buy row is hidden.
		binder.bind(this, StoreLinks.isFull(), (RelativeLayout) this.findViewById(ViewIds.buyRow));

		this.findViewById(Ids.aboutFeedbackButton).setOnClickListener(new ShareClickListener(this));
	}
}
