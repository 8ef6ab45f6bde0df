// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads is not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
