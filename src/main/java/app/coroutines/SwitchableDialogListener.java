/*
 * Handles two unrelated dialog buttons, chosen by mode. Mode 0 treats owner as the home activity
 * and argument as its preferences, and applies the chosen dark-mode option. Every other mode
 * treats owner as the favorites fragment and argument as a sticker pack, and launches that pack's
 * removal. Passing an owner or argument of the wrong type for the mode fails with a
 * ClassCastException at the cast.
 */
package app.coroutines;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.activities.HomeActivity;
import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.data.ThemeViewModel;
import com.pelridex.stickerapp.frg.FavPacksFragment;
import com.pelridex.stickerapp.frg.RemoveFavCoroutine;

public final class SwitchableDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object argument;

    public SwitchableDialogListener(int mode, Object owner, Object argument) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.owner;
                SharedPreferences prefs = (SharedPreferences) this.argument;
                int stepOffset = HomeActivity.stepOffset;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Lazy<ThemeViewModel> viewModelLazy = homeActivity.themeViewModel;
                // The numbers are AppCompatDelegate night modes: 2 forces night, 1 forces day and
                // -1 follows the system.
                int nightMode = 2;
                // Example: which 2 selects the sys_default text in the ThemeViewModel and saves
                // -1, while an index outside 0 to 2 saves day mode 1 without updating the
                // ThemeViewModel.
                if (which == 0) {
                    ThemeViewModel value = (ThemeViewModel) viewModelLazy.getValue();
                    String string = homeActivity.getString(R.string.on);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.on)");
                    value.selectItem(string);
                } else if (which == 1) {
                    ThemeViewModel value = (ThemeViewModel) viewModelLazy.getValue();
                    String string = homeActivity.getString(R.string.off);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.off)");
                    value.selectItem(string);
                    nightMode = 1;
                } else if (which != 2) {
                    nightMode = 1;
                } else {
                    ThemeViewModel value = (ThemeViewModel) viewModelLazy.getValue();
                    String string = homeActivity.getString(R.string.sys_default);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sys_default)");
                    value.selectItem(string);
                    nightMode = -1;
                }
                // The value is saved before the dialog closes and before the same value is passed
                // to AppCompatDelegate.setDefaultNightMode.
                prefs.edit().putInt("NIGHT_MODE", nightMode).apply();
                dialog.dismiss();
                AppCompatDelegate.setDefaultNightMode(nightMode);
                return;
            default:
                FavPacksFragment favPacksFragment = (FavPacksFragment) this.owner;
                StickerPack pack = (StickerPack) this.argument;
                int defaultCode = FavPacksFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(favPacksFragment, "this$0");
                Intrinsics.checkNotNullParameter(pack, "$pack");
                // The coroutine runs in the fragment view's lifecycle scope, so it is cancelled if
                // the view is destroyed before removal finishes. getViewLifecycleOwner throws if
                // the fragment has no view when the button is tapped.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(favPacksFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RemoveFavCoroutine(pack, favPacksFragment).run(continuation));
                return;
        }
    }
}
