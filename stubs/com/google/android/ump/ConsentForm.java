// Stand-in for com.google.android.ump.ConsentForm (the consent SDK is not rebuilt).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
