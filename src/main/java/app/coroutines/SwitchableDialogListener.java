package app.coroutines;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.lifecycle.e1_2;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.activities.HomeActivity;
import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.data.ThemeViewModel;
import com.pelridex.stickerapp.frg.FavPacksFragment;
import com.pelridex.stickerapp.frg.RemoveFavCoroutine;

/**
 * One click listener shared by two dialogs. mode picks the behaviour and fixes the types owner and
 * argument must have; otherwise the casts throw ClassCastException.
 */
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
            // Mode 0: owner is a HomeActivity and argument is the SharedPreferences that hold the
            // theme choice.
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.owner;
                SharedPreferences prefs = (SharedPreferences) this.argument;
                int stepOffset = HomeActivity.stepOffset;
                oh.i_2.f(homeActivity, "this$0");
                e1_2 viewModelLazy = homeActivity.themeViewModel;
                // The clicked row maps to the stored value: 0 gives 2, 1 gives 1 and 2 gives -1.
                // Any other index stores 1 without updating the view model.
                int nightMode = 2;
                if (which == 0) {
                    ThemeViewModel value = (ThemeViewModel) viewModelLazy.getValue();
                    String string = homeActivity.getString(R.string.on);
                    oh.i_2.e(string, "getString(R.string.on)");
                    value.selectItem(string);
                } else if (which == 1) {
                    ThemeViewModel value = (ThemeViewModel) viewModelLazy.getValue();
                    String string = homeActivity.getString(R.string.off);
                    oh.i_2.e(string, "getString(R.string.off)");
                    value.selectItem(string);
                    nightMode = 1;
                } else if (which != 2) {
                    nightMode = 1;
                } else {
                    ThemeViewModel value = (ThemeViewModel) viewModelLazy.getValue();
                    String string = homeActivity.getString(R.string.sys_default);
                    oh.i_2.e(string, "getString(R.string.sys_default)");
                    value.selectItem(string);
                    nightMode = -1;
                }
                // The value is saved before the dialog closes and before the same value is passed
                // to h.j_2.y.
                prefs.edit().putInt("NIGHT_MODE", nightMode).apply();
                dialog.dismiss();
                h.j_2.y(nightMode);
                return;
            // Any mode other than 0: owner is a FavPacksFragment and argument is the StickerPack
            // handed to RemoveFavCoroutine.
            default:
                FavPacksFragment favPacksFragment = (FavPacksFragment) this.owner;
                StickerPack pack = (StickerPack) this.argument;
                int defaultCode = FavPacksFragment.DEFAULT_CODE;
                oh.i_2.f(favPacksFragment, "this$0");
                oh.i_2.f(pack, "$pack");
                androidx.activity.o_2.g(rb.b_2.B(favPacksFragment.z()), null, 0, new RemoveFavCoroutine(pack, favPacksFragment, null), 3);
                return;
        }
    }
}
