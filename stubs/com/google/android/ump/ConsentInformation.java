// Stand-in for com.google.android.ump.ConsentInformation (the consent SDK is not rebuilt): ads are
// not served here, so an update always finds that no consent is required, after which ads may be
// requested.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                                  OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener);

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
