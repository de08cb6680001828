// Stand-in for the Google Mobile Ads request: an ad service, not rebuilt here. A request carries
// nothing; the stand-in AdView loads no ad from it.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
