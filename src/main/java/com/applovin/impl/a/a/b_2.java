/*
 * Routes a view click to one of several screen or list actions, chosen by an integer kind fixed at
 * construction. Each branch casts the stored target to the type it expects and acts on it:
 * navigating, dismissing a sheet and handing back a result, gating image picking on a permission,
 * sharing a pack, opening a link, or reporting an adapter position to an item listener. The kind
 * and target must be paired correctly when the listener is built, because a mismatched target
 * throws ClassCastException on the first click. Two branches ignore repeat taps by comparing
 * elapsed realtime against a timestamp kept on the target.
 */
package com.applovin.impl.a.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;


import app.photoeditor.PhotoEditor;

import app.stickers.PrefUtils;

import app.sticker.ui.ActionMyStickerDetailsToEditorArgs;
import app.sticker.ui.DontAskAgainSheet;
import app.sticker.ui.FilesFragmentArgs;

import app.sticker.ui2.LocalImageHolder;
import app.sticker.ui2.ShadowPackHolder;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.data.Sticker;
import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.frg.ChooseBottomPackFragment;
import com.pelridex.stickerapp.frg.CropFragment;
import com.pelridex.stickerapp.frg.FilesFragment;
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment;
import com.pelridex.stickerapp.frg.NewStickerPickerFragment;
import com.pelridex.stickerapp.frg.PackShareFragment;
import com.pelridex.stickerapp.frg.SettingFragment;
import com.pelridex.stickerapp.frg.TenorFragment;
import com.pelridex.stickerapp.maker.frg.EditorFontsFragment;
import com.pelridex.stickerapp.maker.frg.EditorFragment;
import com.pelridex.stickerapp.util.Actions;

import kotlin.jvm.internal.Intrinsics;

import uf.EditorBinding;

import listeners.OnItemClickListener;

import styles.ShadowStyle;

import app.editor.picker.holders.ImageViewHolder;

import kotlin.Pair;

public final class b_2 implements View.OnClickListener {
    /**
     * Selects the switch branch; fixed for the listener's lifetime.
     */
    public final int a;
    /**
     * The object the chosen branch casts and acts on; its runtime type must match what the branch
     * for kind a expects.
     */
    public final Object b;

    /**
     * Arguments come in target-then-kind order, the reverse of the field order.
     */
    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.a;
        // Never reassigned, so it stays false; in case 8 this makes the first FilesFragmentArgs
        // argument equal to "the view model has no pack".
        boolean isLongPress = false;
        Object target = this.b;
        // Kinds 3 to 14 are handled explicitly; any other value reaches default and casts the
        // target to ImageViewHolder.
        switch (kind) {
            case 3:
                final ChooseBottomPackFragment this$02 = (ChooseBottomPackFragment) target;
                int i2 = ChooseBottomPackFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The sheet is dismissed first; the result is then written to the screen below it
                // on the back stack.
                this$02.dismiss();
                NavBackStackEntry previousEntry = NavHostFragment.findNavController(this$02).getPreviousBackStackEntry();
                SavedStateHandle savedStateHandle;
                // Without a previous back stack entry the "New" marker is skipped, so no screen
                // receives it.
                if (previousEntry != null && (savedStateHandle = previousEntry.getSavedStateHandle()) != null) {
                    savedStateHandle.set("key", "New");
                }
                return;
            case 4:
                CropFragment this$03 = (CropFragment) target;
                int i3 = CropFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.manualClick();
                return;
            case 5:
                DontAskAgainSheet this$04 = (DontAskAgainSheet) target;
                int i4 = DontAskAgainSheet.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // The listener registered for "settings_tag" receives camera_result_key set to
                // true before the sheet closes.
                FragmentKt.setFragmentResult(this$04, "settings_tag", BundleKt.bundleOf(new Pair[]{new Pair("camera_result_key", Boolean.TRUE)}));
                this$04.dismiss();
                return;
            case 6:
                final FilesFragment this$05 = (FilesFragment) target;
                int i5 = FilesFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                NavHostFragment.findNavController(this$05).popBackStack();
                return;
            case 7:
                MyStickerDetailsFragment this$06 = (MyStickerDetailsFragment) target;
                int i6 = MyStickerDetailsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                long elapse = SystemClock.elapsedRealtime();
                // Acts only when at least 500 ms have passed since the stored time; for example, a
                // click at 10,000 ms followed by one at 10,300 ms gives 300, so the second click
                // is ignored.
                if (elapse - this$06.getPendingId() >= 500) {
                    // The new time is stored before navigating, so taps arriving during the
                    // transition fall inside the 500 ms window.
                    this$06.setPendingId(SystemClock.elapsedRealtime());

                    try {

                        FirebaseCrashlytics.getInstance().log("editButton");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    NavDestination currentDestination = NavHostFragment.findNavController(this$06).getCurrentDestination();
                    boolean trueValue = true;
                    // True when there is no current destination or it is not the sticker details
                    // screen; navigating to the editor is only attempted from that screen itself.
                    boolean shouldPopBack = (currentDestination == null ? trueValue : currentDestination.getId() != R.id.myStickerDetailsFragment) ? trueValue : false;
                    if (shouldPopBack) {
                        NavHostFragment.findNavController(this$06).popBackStack();
                    } else {
                        Sticker sticker = this$06.getViewModel().getSticker();
                        StickerPack pack = this$06.getViewModel().getPack();
                        // The view model's current pack and sticker are passed to the editor, with
                        // the first and last arguments left null.
                        ActionMyStickerDetailsToEditorArgs action = new ActionMyStickerDetailsToEditorArgs(null,  pack, sticker, null);
                        NavHostFragment.findNavController(this$06).navigate(action);
                    }
                }
                return;
            case 8:
                NewStickerPickerFragment this$07 = (NewStickerPickerFragment) target;
                Intrinsics.checkNotNullParameter(this$07, "this$0");

                try {
                    FirebaseCrashlytics.getInstance().log("selectImageFromGallery");
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // Zero is PackageManager.PERMISSION_GRANTED; only then is the file browser opened
                // directly.
                if (ContextCompat.checkSelfPermission(this$07.requireContext(), this$07.getPermission()) == 0) {

                    FilesFragmentArgs action2 = new FilesFragmentArgs(this$07.getViewModel().getPack() == null ? true : isLongPress, this$07.getViewModel().getPack(), this$07.getViewModel().getAction());
                    // The args travel as a bundle through the global action, so the files screen
                    // can open from any destination.
                    NavHostFragment.findNavController(this$07).navigate(R.id.action_global_filesFragment, action2.toBundle(), null);
                } else {

                    // Without a host the condition is false, so the launcher requests the
                    // permission.
                    if (this$07.shouldShowRequestPermissionRationale(this$07.getPermission())) {
                        // After an earlier refusal, the sheet is shown instead of asking again;
                        // its result later arrives under its own tag.
                        new DontAskAgainSheet().show(this$07.getParentFragmentManager(), "storage_tag");
                    } else {
                        this$07.getPickImageLauncher().launch(this$07.getPermission());
                    }
                }
                return;
            case 9:
                PackShareFragment this$08 = (PackShareFragment) target;
                int i8 = PackShareFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                try {
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("text/plain");
                    // The text is the localized description, pointing emojis, a newline and the
                    // pack's share URL.
                    share.putExtra("android.intent.extra.TEXT", this$08.getString(R.string.share_collection_desc) + "👇👇👇\n " + this$08.getPackState().getPack().getShareUrl());
                    // The intent is limited to this one package; if it is not installed,
                    // sharePack() is used instead, as it is when the app can't take the share
                    // (ActivityNotFoundException).
                    share.setPackage("com.twitter.android");

                    Context context = this$08.requireContext();
                    PackageManager packageManager = this$08.requireActivity().getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager, "requireActivity().packageManager");
                    // Checking installation first avoids startActivity on a package-restricted
                    // intent that no activity could handle.
                    if (PrefUtils.isPackageInstalled(context, "com.twitter.android", packageManager)) {
                        this$08.startActivity(share);
                    } else {
                        this$08.sharePack();
                    }

                } catch (ActivityNotFoundException ignored) {
                    this$08.sharePack();
                }
                return;
            case 10:
                SettingFragment this$09 = (SettingFragment) target;
                int i9 = SettingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                String string = this$09.getString(R.string.privacy_policy_link);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.privacy_policy_link)");
                try {
                    // The link comes from a string resource, so the URL can change without
                    // touching this code.
                    Uri parse = Uri.parse(string);

                    Intent openPrivacy = new Intent(Intent.ACTION_VIEW, parse);
                    this$09.startActivity(openPrivacy);
                } catch (ActivityNotFoundException e5) {
                    e5.printStackTrace();
                }
                return;
            case 11:
                TenorFragment this$010 = (TenorFragment) target;
                int i10 = TenorFragment.Companion.getStartPage();
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                // Goes up one level in the nav graph.
                NavHostFragment.findNavController(this$010).navigateUp();
                return;
            case 12:
                LocalImageHolder this$011 = (LocalImageHolder) target;
                int i11 = LocalImageHolder.TYPE_DEFAULT;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                // Uses a 1000 ms window, twice the details screen's window, so a double tap on a
                // local image reports at most one delete.
                if (SystemClock.elapsedRealtime() - this$011.getLastClick() >= 1000) {
                    this$011.setLastClick(SystemClock.elapsedRealtime());
                    OnItemClickListener mListener = this$011.getListener();
                    if (mListener != null) {
                        // The position is read at click time, so it reflects any moves the adapter
                        // has made since binding.
                        mListener.onItemClick(this$011.getBindingAdapterPosition(), Actions.DELETE);
                    }
                }
                return;
            case 13:
                ShadowPackHolder this$012 = (ShadowPackHolder) target;
                int i12 = ShadowPackHolder.TYPE_DEFAULT;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                OnItemClickListener mOnItemClickListener = this$012.getListener();
                // No listener set means the click is dropped; unlike the delete branch, repeat
                // taps are not debounced.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this$012.getBindingAdapterPosition(), Actions.DOWNLOAD);
                }
                return;
            case 14:
                EditorFontsFragment this$013 = (EditorFontsFragment) target;
                int i13 = EditorFontsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                // The shadow style is fixed for this button; which button it is depends on which
                // kind it was created with.
                this$013.onShadowStyleSelected(ShadowStyle.STYLE_2);
                return;
            default:
                // Every kind not listed above lands here, including 0 to 2 and any unexpected
                // value, and reports a selection.
                ImageViewHolder this$015 = (ImageViewHolder) target;
                OnItemClickListener mListener2 = this$015.getListener();
                if (mListener2 != null) {
                    mListener2.onItemClick(this$015.getBindingAdapterPosition(), Actions.SELECT);
                }
        }
    }
}
