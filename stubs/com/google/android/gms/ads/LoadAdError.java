// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads is not rebuilt): the
// stand-in has no ads, so every load fails with this error.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
