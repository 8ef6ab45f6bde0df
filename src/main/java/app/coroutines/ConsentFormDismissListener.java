/*
 * Runs when the consent form closes and starts the mobile ads SDK through the activity, but only
 * if the stored consent information now allows ad requests. The activity's consentInformation must
 * be set before the form is dismissed, or the handler throws.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.pelridex.stickerapp.activities.HomeActivity;

import java.util.Arrays;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final HomeActivity activity;

    public ConsentFormDismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        int stepOffset = HomeActivity.stepOffset;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // formError is null when the form closed without error, so both the code and the message
        // fall back to null here.
        Intrinsics.checkNotNullExpressionValue(String.format("%s: %s", Arrays.copyOf(new Object[]{formError != null ? Integer.valueOf(formError.getErrorCode()) : null, formError != null ? formError.getMessage() : null}, 2)), "format(format, *args)");
        ConsentInformation consentInformation = this.activity.consentInformation;
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        // When ads still cannot be requested, nothing happens.
        if (consentInformation.canRequestAds()) {
            this.activity.initializeMobileAdsSdk();
        }
    }
}
