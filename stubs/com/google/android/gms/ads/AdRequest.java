// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads is not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /** Test devices only matter to the real ad server: the stand-in loads nothing either way. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
