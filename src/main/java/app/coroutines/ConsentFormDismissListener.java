package app.coroutines;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.pelridex.stickerapp.activities.HomeActivity;

import java.util.Arrays;

/**
 * Runs when the consent form closes. formError is null when there was no error.
 */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final HomeActivity activity;

    public ConsentFormDismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        int stepOffset = HomeActivity.stepOffset;
        oh.i_2.f(this.activity, "this$0");
        oh.i_2.e(String.format("%s: %s", Arrays.copyOf(new Object[]{formError != null ? Integer.valueOf(formError.getErrorCode()) : null, formError != null ? formError.getMessage() : null}, 2)), "format(format, *args)");
        // consentInformation must be assigned before the form can close; otherwise this throws.
        ConsentInformation consentInformation = this.activity.consentInformation;
        if (consentInformation == null) {
            oh.i_2.l("consentInformation");
            throw null;
        }
        // The ads SDK is initialised only when consent now allows ad requests, whether or not the
        // form reported an error.
        if (consentInformation.canRequestAds()) {
            this.activity.initializeMobileAdsSdk();
        }
    }
}
