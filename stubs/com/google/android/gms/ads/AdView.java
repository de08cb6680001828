// Stand-in for the Google Mobile Ads banner view: an ad service, not rebuilt here. It is a plain,
// empty View that takes the app's settings and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is dropped here. The real view keeps it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is fetched or shown. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
