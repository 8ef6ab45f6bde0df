/*
 * Handles an activity result by logging its result code through AnalyticsTracker and, when the
 * code is 0, walking the returned intent's extras and reading its "validation_error" string. It
 * also sets the icon for each tab that a TabLayoutMediator creates. Both callbacks are stateless
 * apart from the fixed kind value.
 */
package com.applovin.exoplayer2.e.j;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.frg.FavPacksFragment;
import com.pelridex.stickerapp.frg.MyPackDetailsFragment;

import analytics.AnalyticsTracker;

/**
 * One class serves several callback interfaces; kind picks the branch only in
 * onActivityResult, and every other method ignores it.
 */
public final class e_2 implements ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy {
    // Selects which of the merged implementations a method runs
    public final int kind;
    /**
     * kind is set once here and never changes; the value 8 selects the case 8 branch, and any
     * other value, such as 0 or 3, goes to default.
     */
    public e_2(int i) {
        this.kind = i;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Both branches run the same steps and differ only in which static field they copy into a
        // local first.
        switch (this.kind){
            case 8: {
                ActivityResult activityResult = (ActivityResult) obj;

                int defaultCode = FavPacksFragment.DEFAULT_CODE;

                try {
                    // A null result skips the log line, and the check below then returns at once.
                    if (activityResult != null) {
                        int result = activityResult.getResultCode();

                        // Logging has its own try, so a tracker failure only prints a stack trace
                        // and control still reaches the result-code check.
                        try {
                            AnalyticsTracker.getInstance().log("addToWhatsAppContent result: " + result);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                    // Only result code 0 goes on to read the returned extras
                    if (activityResult == null || activityResult.getResultCode() != 0) {
                        return;
                    }
                    // Any exception while reading the intent or its extras is dropped without a
                    // trace, and the method then returns normally.
                    try {
                        Intent intent = activityResult.getData();
                        BaseBundle extras;
                        // A missing intent or an intent without extras skips the loop; keys whose
                        // value is null are passed over.
                        if (intent != null && (extras = intent.getExtras()) != null) {
                            for (String key : extras.keySet()) {
                                Object value = extras.get(key);
                                if (value != null) {
                                    value.toString();
                                }
                            }
                        }
                        Intent resultIntent = activityResult.getData();
                        if (resultIntent != null) {
                            resultIntent.getStringExtra("validation_error");
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                } catch (Exception e) {

                    // This outer catch only sees failures outside the inner try blocks, such as
                    // one thrown by getResultCode.
                    e.printStackTrace();
                    return;
                }
            }
            // This branch handles every kind except 8 and mirrors that branch step for step,
            // reading MyPackDetailsFragment.requestCode instead of FavPacksFragment.DEFAULT_CODE.
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                int requestCode = MyPackDetailsFragment.requestCode;
                try {
                    if (activityResult != null) {
                        int result = activityResult.getResultCode();

                        // As in the case 8 branch, a logging failure here is printed and does not
                        // stop the method.
                        try {
                            AnalyticsTracker.getInstance().log("addToWhatsAppContent result: " + result);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                    // Only result code 0 goes on to read the returned extras
                    if (activityResult == null || activityResult.getResultCode() != 0) {
                        return;
                    }
                    // Exceptions raised while reading extras are swallowed here, just as in the
                    // case 8 branch.
                    try {
                        Intent intent = activityResult.getData();
                        BaseBundle extras;
                        if (intent != null && (extras = intent.getExtras()) != null) {
                            for (String key : extras.keySet()) {
                                Object value = extras.get(key);
                                if (value != null) {
                                    value.toString();
                                }
                            }
                        }
                        Intent resultIntent = activityResult.getData();
                        if (resultIntent != null) {
                            resultIntent.getStringExtra("validation_error");
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }


    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Only position 0 gets the letter-case icon; any other position, for example 1 or 2, gets
        // the color-lens icon, so tabs beyond the second all share that icon.
        if (position == 0) {

            tab.setIcon(R.drawable.format_letter_case);

        } else {

            tab.setIcon(R.drawable.ic_sharp_color_lens_24);
        }
    }
}
