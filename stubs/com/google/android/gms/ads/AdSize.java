// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads is not rebuilt).
package com.google.android.gms.ads;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }

    /** An anchored adaptive banner: the given width, a banner's height for the orientation (50 dp). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(android.content.Context context, int width) {
        return new AdSize(width, 50);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
