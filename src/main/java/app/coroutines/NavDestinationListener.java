/*
 * Reacts to each navigation change in the home activity. It records the back stack size in
 * Crashlytics and logs a screen_view analytics event named after the destination. It then slides
 * the ad container, bottom navigation and floating action button in or out depending on which
 * screen was reached. The slide-outs finish through the Runnable classes in this package, which
 * set the final visibility once each animation ends. The activity's binding must be set before the
 * first destination change, since every animating branch reads it and throws if it is missing.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import databinding.ChoosePackBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.activities.HomeActivity;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final HomeActivity activity;
    public final NavController navController;

    public NavDestinationListener(NavController navController, HomeActivity activity) {
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        int stepOffset = HomeActivity.stepOffset;
        Intrinsics.checkNotNullParameter(this.navController, "$navController");
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // The count is read from the navController captured at construction, not from the
        // controller argument, which is only null-checked.
        int backQueueSize = this.navController.getCurrentBackStack().getValue().size();
        // Crashlytics errors are caught and printed so logging cannot stop the panel updates
        // below.
        try {
            FirebaseCrashlytics.getInstance().log("backQueue: " + backQueueSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The display name serves as both screen name and screen class, so two destinations with
        // the same display name look identical in analytics.
        String screenClass = destination.getDisplayName();
        String screenName = destination.getDisplayName();
        Intrinsics.checkNotNullParameter(screenClass, "screenClass");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        try {
            Bundle bundle2 = new Bundle();
            bundle2.putString("screen_name", screenName);
            bundle2.putString("screen_class", screenClass);
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this.activity);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context!!)");
            Bundle bundle3 = new Bundle();
            bundle3.putString("screen_name", screenName);
            bundle3.putString("screen_class", screenClass);
            // Analytics failures are caught the same way, so the switch below still runs.
            instance.logEvent("screen_view", bundle3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // There are four outcomes: editing screens hide everything including the ad; the category
        // and picker screens delegate to animateBottomPanels; the new sticker picker leaves the
        // panels untouched; any other screen hides the button and navigation bar but not the ad
        // container.
        switch (destination.getId()) {
            case R.id.addTextFragment:
            case R.id.tenorSceneFragment:
            case R.id.cropFragment:
            case R.id.filesFragment:
            case R.id.textStickersFragment:
            case R.id.editorFragment:
            case R.id.cropAdjustFragment:
                // tran_v is read as a pixel size and used as the downward offset, so the views
                // slide that many pixels below their resting place.
                float dimensionPixelSize = this.activity.getResources().getDimensionPixelSize(R.dimen.tran_v);
                ChoosePackBinding binding = this.activity.binding;
                if (binding != null) {
                    ((RelativeLayout) binding.adContainer).animate().translationY(dimensionPixelSize).withEndAction(new VisibilityRunnable(this.activity, 0)).start();
                    ChoosePackBinding binding2 = this.activity.binding;
                    if (binding2 != null) {
                        ((BottomNavigationView) binding2.bottomNavigation).animate().translationY(dimensionPixelSize).withEndAction(new BottomPanelHideRunnable(this.activity, 0)).start();
                        ChoosePackBinding binding3 = this.activity.binding;
                        if (binding3 != null) {
                            ((FloatingActionButton) binding3.fab).animate().translationY(0.0f).withEndAction(new FabVisibilityRunnable(this.activity, 1)).start();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case R.id.catsFragment:
            case R.id.pickerActionFragment:
                this.activity.animateBottomPanels();
                return;
            // Returning here keeps whatever state the panels had from the previous screen.
            case R.id.newStickerPickerFragment:
                return;
            default:
                float dimensionPixelSize2 = this.activity.getResources().getDimensionPixelSize(R.dimen.tran_v);
                ChoosePackBinding binding4 = this.activity.binding;
                if (binding4 != null) {
                    ((FloatingActionButton) binding4.fab).animate().translationY(dimensionPixelSize2).withEndAction(new FabVisibilityRunnable(this.activity, 1)).start();
                    ChoosePackBinding binding5 = this.activity.binding;
                    if (binding5 != null) {
                        ((BottomNavigationView) binding5.bottomNavigation).animate().translationY(dimensionPixelSize2).withEndAction(new BottomPanelHideRunnable(this.activity, 0)).withStartAction(new androidx.activity.l_2(this.activity, 17)).start();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
