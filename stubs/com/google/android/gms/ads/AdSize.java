// Stand-in for the Google Mobile Ads banner sizes: an ad service, not rebuilt here. Only the size
// the app asks for is present.
package com.google.android.gms.ads;

public final class AdSize {
    /** A banner as wide as the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
