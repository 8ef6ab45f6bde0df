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

import androidx.activity.o_2;
import androidx.fragment.app.a0_2;
import androidx.lifecycle.w0_2;

import app.editor.SaveStickerTask;

import app.photoeditor.PhotoEditor;

import app.stickers.PrefUtils;

import app.sticker.ui.ActionMyStickerDetailsToEditorArgs;
import app.sticker.ui.DontAskAgainSheet;
import app.sticker.ui.FilesFragmentArgs;

import app.sticker.ui2.LocalImageHolder;
import app.sticker.ui2.ShadowPackHolder;

import com.google.android.material.button.MaterialButton;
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

import fb.e_2;

import oh.Intrinsics;

import t1.j_2;
import t1.y_2;

import utils.MathUtil;

import databinding.EditorBinding;

import listeners.OnItemClickListener;

import styles.ShadowStyle;

import viewholders.ImageViewHolder;

import ah.Pair;

/**
 * One listener class serves many targets: a picks the branch and b is cast to that branch's type,
 * so a kind paired with the wrong target type throws ClassCastException on click.
 */
public final class b_2 implements View.OnClickListener {
    public final int a;
    public final Object b;

    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.a;
        // Never set to true, so every conditional below that falls back to it yields false.
        boolean isLongPress = false;
        Object target = this.b;
        // Kinds 0 to 15 are handled explicitly; any other value reaches default and casts the
        // target to ImageViewHolder.
        switch (kind) {
            case 0:
                a_2.f((a_2) target, v);
                return;
            case 1:
                com.applovin.impl.adview.activity.b.a_2.e((com.applovin.impl.adview.activity.b.a_2) target, v);
                return;
            case 2:
                e_2 this$0 = (e_2) target;
                EditText editText = this$0.i;
                // q() runs only when i is non-null, but still runs when the text is null.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    this$0.q();
                }
                return;
            case 3:
                final ChooseBottomPackFragment this$02 = (ChooseBottomPackFragment) target;
                int i2 = ChooseBottomPackFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.j0();
                j_2 previousEntry = b9.d_2.m(this$02).k();
                w0_2 savedStateHandle;
                // The value is written only if there is a previous back-stack entry with a state
                // handle; otherwise it is dropped without error.
                if (previousEntry != null && (savedStateHandle = previousEntry.a()) != null) {
                    savedStateHandle.c("New", "key");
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
                MathUtil.sendResult(m0.d_2.a(new Pair[]{new Pair("camera_result_key", Boolean.TRUE)}), this$04, "settings_tag");
                this$04.j0();
                return;
            case 6:
                final FilesFragment this$05 = (FilesFragment) target;
                int i5 = FilesFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                b9.d_2.m(this$05).s();
                return;
            case 7:
                MyStickerDetailsFragment this$06 = (MyStickerDetailsFragment) target;
                int i6 = MyStickerDetailsFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                long elapse = SystemClock.elapsedRealtime();
                // Clicks within 500 ms of the last accepted one are ignored, e.g. last at 10,000
                // ms: a click at 10,300 is dropped and one at 10,600 proceeds. pendingId holds
                // that timestamp.
                if (elapse - this$06.pendingId >= 500) {
                    this$06.pendingId = SystemClock.elapsedRealtime();

                    try {

                        // A failure here is printed and does not stop the navigation below.
                        gc.e_2.a().b("editButton");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    y_2 currentDestination = b9.d_2.m(this$06).g();
                    boolean trueValue = true;
                    // Navigate to the editor only while this fragment is the current destination;
                    // a null or different destination pops the back stack instead, which avoids
                    // navigating from a stale screen.
                    boolean shouldPopBack = (currentDestination == null ? trueValue : currentDestination.n != R.id.myStickerDetailsFragment) ? trueValue : false;
                    if (shouldPopBack) {
                        b9.d_2.m(this$06).s();
                    } else {
                        Sticker sticker = this$06.getViewModel().sticker;
                        StickerPack pack = this$06.getViewModel().pack;
                        ActionMyStickerDetailsToEditorArgs action = new ActionMyStickerDetailsToEditorArgs(null,  pack, sticker, null);
                        b9.d_2.m(this$06).p(action);
                    }
                }
                return;
            case 8:
                NewStickerPickerFragment this$07 = (NewStickerPickerFragment) target;
                int i7 = NewStickerPickerFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$07, "this$0");

                try {
                    // A failure here is printed and does not stop the permission check.
                    gc.e_2.a().b("selectImageFromGallery");
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // A result of 0 (PERMISSION_GRANTED) opens the file list directly; the first
                // argument is true exactly when no pack is set.
                if (f0.a_2.checkSelfPermission(this$07.d0(), this$07.permission) == 0) {

                    FilesFragmentArgs action2 = new FilesFragmentArgs(this$07.getViewModel().pack == null ? true : isLongPress, this$07.getViewModel().pack, this$07.getViewModel().action);
                    b9.d_2.m(this$07).n(R.id.action_global_filesFragment, action2.toBundle(), null);
                } else {

                    a0_2 fragment = this$07.D;
                    // When D is null the condition is false, so the launcher requests the
                    // permission.
                    if (fragment != null ? fragment.t0(this$07.permission) : isLongPress) {
                        new DontAskAgainSheet().q0(this$07.t(), "storage_tag");
                    } else {
                        this$07.pickImageLauncher.a(this$07.permission);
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
                    share.putExtra("android.intent.extra.TEXT", this$08.x(R.string.share_collection_desc) + "👇👇👇\n " + this$08.getPackState().pack.getShareUrl());
                    // The intent is limited to this one package; if it is not installed,
                    // sharePack() is used instead, and an ActivityNotFoundException is swallowed
                    // silently.
                    share.setPackage("com.twitter.android");

                    Context context = this$08.d0();
                    PackageManager packageManager = this$08.c0().getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager, "requireActivity().packageManager");
                    if (PrefUtils.isPackageInstalled(context, "com.twitter.android", packageManager)) {
                        this$08.i0(share);
                    } else {
                        this$08.sharePack();
                    }

                } catch (ActivityNotFoundException ignored) {

                }
                return;
            case 10:
                SettingFragment this$09 = (SettingFragment) target;
                int i9 = SettingFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                String string = this$09.x(R.string.privacy_policy_link);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.privacy_policy_link)");
                try {
                    // With no app able to view the link, the exception is printed and the click
                    // does nothing.
                    Uri parse = Uri.parse(string);

                    Intent openPrivacy = new Intent(Intent.ACTION_VIEW, parse);
                    this$09.i0(openPrivacy);
                } catch (ActivityNotFoundException e5) {
                    e5.printStackTrace();
                }
                return;
            case 11:
                TenorFragment this$010 = (TenorFragment) target;
                int i10 = TenorFragment.startPage;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                b9.d_2.m(this$010).r();
                return;
            case 12:
                LocalImageHolder this$011 = (LocalImageHolder) target;
                int i11 = LocalImageHolder.TYPE_DEFAULT;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                // Delete clicks are gated to one per 1000 ms.
                if (SystemClock.elapsedRealtime() - this$011.lastClickTime >= 1000) {
                    this$011.lastClickTime = SystemClock.elapsedRealtime();
                    OnItemClickListener mListener = this$011.listener;
                    if (mListener != null) {
                        mListener.onItemClick(this$011.getBindingAdapterPosition(), Actions.DELETE);
                    }
                }
                return;
            case 13:
                ShadowPackHolder this$012 = (ShadowPackHolder) target;
                int i12 = ShadowPackHolder.TYPE_DEFAULT;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                OnItemClickListener mOnItemClickListener = this$012.listener;
                // Unlike the delete path, this has no time gate, so each tap is reported.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this$012.getBindingAdapterPosition(), Actions.DOWNLOAD);
                }
                return;
            case 14:
                EditorFontsFragment this$013 = (EditorFontsFragment) target;
                int i13 = EditorFontsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                this$013.onShadowStyleSelected(ShadowStyle.STYLE_2);
                return;
            case 15:
                EditorFragment this$014 = (EditorFragment) target;
                int i14 = EditorFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                long elapse2 = SystemClock.elapsedRealtime();
                // Same 1000 ms gate as the delete path, stored in lastUpdateTime.
                if (elapse2 - this$014.lastUpdateTime >= 1000) {
                    this$014.lastUpdateTime = SystemClock.elapsedRealtime();
                    PhotoEditor editor = this$014.photoEditor;
                    // Only an existing editor with no added views counts as empty
                    boolean noViews = (editor != null && editor.addedViews.size() == 0) ? true : isLongPress;
                    // With nothing added, the four add buttons are animated instead of saving; a
                    // null editor takes the save branch.
                    if (noViews) {
                        EditorBinding binding = this$014.binding;
                        Intrinsics.checkNotNull(binding);


                        MaterialButton edBtnText = binding.edBtnText;
                        Intrinsics.checkNotNullExpressionValue(edBtnText, "binding.edBtnText");
                        this$014.rotateButton(edBtnText);

                        MaterialButton addPhotoBtn = binding.addPhotoBtn;
                        Intrinsics.checkNotNullExpressionValue(addPhotoBtn, "binding.addPhotoBtn");
                        this$014.rotateButton(addPhotoBtn);
                        MaterialButton edBtnEmoji = binding.edBtnEmoji;
                        Intrinsics.checkNotNullExpressionValue(edBtnEmoji, "binding.edBtnEmoji");
                        this$014.rotateButton(edBtnEmoji);
                        MaterialButton edBtnDraw = binding.edBtnDraw;
                        Intrinsics.checkNotNullExpressionValue(edBtnDraw, "binding.edBtnDraw");
                        this$014.rotateButton(edBtnDraw);
                    } else {
                        PhotoEditor it2 = this$014.photoEditor;
                        if (it2 != null) {
                            // Active views are cleared before saving starts.
                            it2.clearActiveViewsQuietly();
                        }
                        EditorBinding binding2 = this$014.binding;
                        Intrinsics.checkNotNull(binding2);
                        // 4 is View.INVISIBLE; 8 below is View.GONE.
                        binding2.loadingView.setVisibility(4);


                        this$014.hideStickersPanel();
                        this$014.hideTextEditor();
                        this$014.showLoading();
                        EditorBinding binding3 = this$014.binding;
                        Intrinsics.checkNotNull(binding3);
                        binding3.overlay.setVisibility(8);
                        // SaveStickerTask is started only after the panels are hidden and loading
                        // is shown.
                        o_2.g(rb.b_2.B(this$014), null, 0, new SaveStickerTask(this$014, null), 3);
                    }
                }
                return;
            default:
                ImageViewHolder this$015 = (ImageViewHolder) target;
                OnItemClickListener mListener2 = this$015.listener;
                // A null listener makes the click a no-op.
                if (mListener2 != null) {
                    mListener2.onItemClick(this$015.getBindingAdapterPosition(), Actions.SELECT);
                }
        }
    }
}
