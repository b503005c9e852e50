package com.telmero.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.telmero.ViewIds;

/**
 * Wraps store link functionality.
 */
public final class StoreLinkBinder {

    /** Url for linking to utils page on local store. */
    private String marketUrl;
    /** Url for buy button. */
    private String buyLink;
    /** Url for sharing link. */
    private String shareLink;
    /** Url for rating link. */
    private String rateLink;
    /** Url for reporting. */
    private String reportLink;

    /**
     * Initializes object and sets link urls.
     *
     * @param buyLink1
     *            buy link url
     * @param shareLink1
     *            share link url
     * @param rateLink1
     *            rate link url
     * @param reportLink1
     *            report link url
     */
    public StoreLinkBinder(final String buyLink1, final String shareLink1, final String rateLink1,
            final String reportLink1) {
        // The store-list row always opens this fixed market URL; the other four rows use the
        // constructor values.
        this.marketUrl = "market://details?id=com.example.app";

        this.buyLink = buyLink1;
        this.shareLink = shareLink1;
        this.rateLink = rateLink1;
        this.reportLink = reportLink1;
    }

    /**
     * Each row gets its own listener, which takes all of the row's touches and opens the link on
     * release.
     */
    private void bindLink(final Context context, final RelativeLayout layout, final String link) {
        layout.setOnTouchListener(new StoreLinkTouchListener(this, layout, context, link));
    }

    /**
     * Binds listeners and hides parent if requested.
     *
     * @param about
     *            about activity to bind handlers for
     * @param hideRoot
     *            indicates whether to hide parent layout
     * @param root
     *            parent layout
     */
    public final void bind(final Activity about, final boolean hideRoot, final RelativeLayout root) {

        // All five row ids must exist in the activity's layout. A missing row gives null, and
        // bindLink then throws.
        final RelativeLayout rlBuy = (RelativeLayout) about.findViewById(ViewIds.buyRow);
        final RelativeLayout rlRate = (RelativeLayout) about.findViewById(ViewIds.rateRow);
        final RelativeLayout rlShare = (RelativeLayout) about.findViewById(ViewIds.shareRow);
        final RelativeLayout rlReport = (RelativeLayout) about.findViewById(ViewIds.reportRow);
        final RelativeLayout rlListStore = (RelativeLayout) about.findViewById(ViewIds.storeRow);

        // root is touched only when hideRoot is true, so it may be null otherwise. Links are bound
        // in both cases.
        if (hideRoot) {
            root.setVisibility(View.GONE);
        }

        bindLink(about, rlBuy, this.buyLink);
        bindLink(about, rlRate, this.rateLink);
        bindLink(about, rlShare, this.shareLink);
        bindLink(about, rlReport, this.reportLink);
        bindLink(about, rlListStore, this.marketUrl);
    }
}
