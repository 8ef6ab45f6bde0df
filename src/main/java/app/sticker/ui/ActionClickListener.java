package app.sticker.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import adapter.OnItemClickListener;
import colors.ColorViewHolder;
import databinding.CropAdjustBinding;
import lifecycle.LifecycleScopes;
import math.MathUtil;
import style.ShadowStyle;
import app.stickers.PrefUtils;
import app.sticker.ui2.PackHolder;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.activities.HomeActivity;
import com.pelridex.stickerapp.data.LocalImageModel;
import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.frg.CropAdjustFragment;
import com.pelridex.stickerapp.frg.FilesFragment;
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment;
import com.pelridex.stickerapp.frg.NewPackFragment;
import com.pelridex.stickerapp.frg.NewStickerPickerFragment;
import com.pelridex.stickerapp.frg.PackShareFragment;
import com.pelridex.stickerapp.frg.SettingFragment;
import com.pelridex.stickerapp.frg.StickerDetailsFragment;
import com.pelridex.stickerapp.maker.frg.EditorFontsFragment;
import com.pelridex.stickerapp.maker.views.AdjustCroppingView;
import com.pelridex.stickerapp.util.Actions;
import com.pelridex.stickerapp.util.PickerActions;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Click handler shared by several screens; {@code type} selects which screen's action runs.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branches 0–9 each cast target to one fragment or holder type, and any other value falls to
     * the default branch, which casts to ColorViewHolder. A target that doesn't match its type
     * throws ClassCastException on click.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        int useHint = 1;
        switch (this.type) {
            case 0:
                CropAdjustFragment cropAdjustFragment = (CropAdjustFragment) obj;
                int cropAdjustCompanion = CropAdjustFragment.COMPANION;
                oh.i_2.f(cropAdjustFragment, "this$0");
                CropAdjustBinding binding = cropAdjustFragment.binding;
                oh.i_2.c(binding);
                CropAdjustBinding binding2 = cropAdjustFragment.binding;
                oh.i_2.c(binding2);
                AdjustCroppingView adjustCroppingView = binding2.adjustView;
                Stack stack = adjustCroppingView.pathUndoStack;
                // Undo the last path by moving it onto the redo stack.
                if (!stack.empty()) {
                    ((Stack) adjustCroppingView.pathRedoStack).push(stack.pop());
                    adjustCroppingView.invalidate();
                }
                // Undo stays enabled only while paths remain on the undo stack.
                binding.undoButton.setEnabled(!stack.empty());
                CropAdjustBinding binding3 = cropAdjustFragment.binding;
                oh.i_2.c(binding3);
                // Redo is enabled after every undo click.
                binding3.redoButton.setEnabled(true);
                return;
            case 1:
                FilesFragment filesFragment = (FilesFragment) obj;
                int filesCompanion = FilesFragment.COMPANION;
                oh.i_2.f(filesFragment, "this$0");
                // Images without a URI are dropped here, so both limits below count only images
                // that have one.
                ArrayList arrayList = new ArrayList();
                for (LocalImageModel localImageModel : filesFragment.selectedImages) {
                    Uri uri = localImageModel.getUri();
                    if (uri != null) {
                        arrayList.add(uri);
                    }
                }
                // The pack limit applies only when more than one image is picked and a pack is
                // given. Example: 28 stickers plus 3 picks is 31, over 30, so the click is
                // refused; a single pick skips this check.
                if (arrayList.size() > 1 && filesFragment.getArgs().pack != null) {
                    StickerPack stickerPack = filesFragment.getArgs().pack;
                    oh.i_2.c(stickerPack);
                    if (stickerPack.getStickersCount() + arrayList.size() > 30) {
                        Context context = filesFragment.n();
                        // With no context the toast is skipped, but the click is still refused.
                        if (context != null) {
                            PrefUtils.showToast(context, R.string.max_photos_selected);
                            return;
                        }
                        return;
                    }
                }
                // Without a pack, or with one pick, the cap is 30 selected images.
                if (arrayList.size() > 30) {
                    Context context = filesFragment.n();
                    if (context != null) {
                        PrefUtils.showToast(context, R.string.max_photos_selected);
                        return;
                    }
                    return;
                } else if (filesFragment.getArgs().action == Actions.NEW_FROM_MY_PACK) {
                    Object[] array = arrayList.toArray(new Uri[0]);
                    MathUtil.findNavController(filesFragment).p(MathUtil.packActionDirections(filesFragment.getArgs().action, filesFragment.getArgs().pack, (Uri[]) array));
                    return;
                } else {
                    Object[] array2 = arrayList.toArray(new Uri[0]);
                    Uri[] uriArr = (Uri[]) array2;
                    Actions actions = filesFragment.getArgs().action;
                    oh.i_2.f(actions, "action");
                    ChooseStickerPackFragmentArgs chooseStickerPackFragmentArgs = new ChooseStickerPackFragmentArgs(null, null, actions, uriArr);
                    MathUtil.findNavController(filesFragment).p(chooseStickerPackFragmentArgs);
                    return;
                }
            case 2:
                MyStickerDetailsFragment myStickerDetailsFragment = (MyStickerDetailsFragment) obj;
                int myStickerDetailsCompanion = MyStickerDetailsFragment.COMPANION;
                oh.i_2.f(myStickerDetailsFragment, "this$0");
                // Ignore repeated clicks within 500 ms.
                if (SystemClock.elapsedRealtime() - myStickerDetailsFragment.lastClickTime < 500) {
                    return;
                }
                // The time is recorded only for accepted clicks, so the 500 ms window runs from
                // the last accepted one.
                myStickerDetailsFragment.lastClickTime = SystemClock.elapsedRealtime();
                // A failed analytics call is printed and never stops the move.
                try {
                    gc.e_2.a().b("moveButton");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                androidx.activity.o_2.g(myStickerDetailsFragment.scope, null, 0, new CopyStickerTask(myStickerDetailsFragment, Actions.MOVE, null), 3);
                return;
            case 3:
                NewPackFragment newPackFragment = (NewPackFragment) obj;
                int newPackCompanion = NewPackFragment.COMPANION;
                oh.i_2.f(newPackFragment, "this$0");
                try {
                    // An empty publisher falls back to the default_publisher string.
                    oh.x_2 publisherRef = new oh.x_2();
                    publisherRef.a = String.valueOf(newPackFragment.getBinding().publisherInput.getText());
                    CharSequence text = newPackFragment.getBinding().publisherInput.getText();
                    oh.i_2.c(text);
                    if (text.length() == 0) {
                        String x = newPackFragment.x(R.string.default_publisher);
                        oh.i_2.e(x, "getString(R.string.default_publisher)");
                        publisherRef.a = x;
                    }
                    oh.x_2 nameRef = new oh.x_2();
                    nameRef.a = String.valueOf(newPackFragment.getBinding().nameInput.getText());
                    CharSequence text2 = newPackFragment.getBinding().nameInput.getText();
                    oh.i_2.c(text2);
                    // useHint starts at 1, so an empty name takes the input's hint text instead.
                    if (text2.length() != 0) {
                        useHint = 0;
                    }
                    if (useHint != 0) {
                        nameRef.a = String.valueOf(newPackFragment.getBinding().nameInput.getHint());
                    }
                    // Any exception while reading the inputs is printed, and the pack is not
                    // created.
                    androidx.activity.o_2.g(LifecycleScopes.lifecycleScope(newPackFragment), null, 0, new NewPackCreateContinuation(nameRef, publisherRef, newPackFragment, null), 3);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                NewStickerPickerFragment newStickerPickerFragment = (NewStickerPickerFragment) obj;
                int pickerCompanion = NewStickerPickerFragment.COMPANION;
                oh.i_2.f(newStickerPickerFragment, "this$0");
                PickerActionFragmentArgs pickerActionFragmentArgs = new PickerActionFragmentArgs(newStickerPickerFragment.getArgs().action, PickerActions.PHOTO, newStickerPickerFragment.getArgs().pack);
                t1.a_2 navigationAction = new t1.a_2(R.id.action_global_tenorFragment);
                // A failed navigation is printed instead of crashing the click.
                try {
                    MathUtil.findNavController(newStickerPickerFragment).p(navigationAction);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                PackShareFragment packShareFragment = (PackShareFragment) obj;
                int packShareCompanion = PackShareFragment.COMPANION;
                oh.i_2.f(packShareFragment, "this$0");
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", packShareFragment.x(R.string.share_collection_desc) + "\ud83d\udc47\ud83d\udc47\ud83d\udc47\n " + packShareFragment.getArgs().pack.getShareUrl());
                    // The share is limited to one app package. When it isn't installed, the
                    // fragment's fallback runs instead.
                    intent.setPackage("com.facebook.katana");
                    Context context = packShareFragment.d0();
                    PackageManager packageManager = packShareFragment.c0().getPackageManager();
                    oh.i_2.e(packageManager, "requireActivity().packageManager");
                    if (PrefUtils.isPackageInstalled(context, "com.facebook.katana", packageManager)) {
                        packShareFragment.i0(intent);
                        return;
                    } else {
                        packShareFragment.onFacebookNotInstalled();
                        return;
                    }
                } catch (ActivityNotFoundException unused) {
                    return;
                }
            case 6:
                SettingFragment settingFragment = (SettingFragment) obj;
                int settingCompanion = SettingFragment.COMPANION;
                // The hosting activity must be a HomeActivity, or the cast throws.
                oh.i_2.f(settingFragment, "this$0");
                ((HomeActivity) settingFragment.c0()).showRatingDialog();
                return;
            case 7:
                StickerDetailsFragment stickerDetailsFragment = (StickerDetailsFragment) obj;
                int stickerDetailsCompanion = StickerDetailsFragment.COMPANION;
                oh.i_2.f(stickerDetailsFragment, "this$0");
                try {
                    // Analytics failures are printed and never block the load.
                    gc.e_2.a().b("addToWhatsappButton");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                androidx.activity.o_2.g(LifecycleScopes.lifecycleScope(stickerDetailsFragment), gk.r0_2.b, 0, new StickerDetailsLoadTask(stickerDetailsFragment, null), 2);
                return;
            case 8:
                PackHolder packHolder = (PackHolder) obj;
                int packHolderCompanion = PackHolder.COMPANION;
                oh.i_2.f(packHolder, "this$0");
                OnItemClickListener onItemClickListener = packHolder.listener;
                // Ignore repeated clicks within one second.
                if (onItemClickListener == null || packHolder.item == null || SystemClock.elapsedRealtime() - packHolder.lastClickTime < 1000) {
                    return;
                }
                packHolder.lastClickTime = SystemClock.elapsedRealtime();
                // This position can be RecyclerView.NO_POSITION (-1) while the item is being
                // removed, and it is passed on as is.
                onItemClickListener.onItemClick(packHolder.getBindingAdapterPosition(), Actions.SELECT);
                return;
            case 9:
                EditorFontsFragment editorFontsFragment = (EditorFontsFragment) obj;
                int editorFontsCompanion = EditorFontsFragment.COMPANION;
                oh.i_2.f(editorFontsFragment, "this$0");
                editorFontsFragment.onShadowStyleSelected(ShadowStyle.OUTLINE);
                return;
            default:
                ColorViewHolder colorViewHolder = (ColorViewHolder) obj;
                // With no listener set, the click is ignored.
                OnItemClickListener onItemClickListener2 = colorViewHolder.listener;
                if (onItemClickListener2 != null) {
                    onItemClickListener2.onItemClick(colorViewHolder.getAdapterPosition(), Actions.SELECT);
                    return;
                }
                return;
        }
    }
}
