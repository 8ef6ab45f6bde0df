/*
 * Dispatches a view click to one of eleven fragment or view-holder actions, chosen by the type
 * code fixed at construction, with target holding the object that branch acts on. The branches
 * cover crop undo, checking picked images and navigating, moving stickers, creating a pack,
 * opening a picker screen, sharing a pack link, showing a rating dialog, loading sticker data in
 * the background, selecting a pack or color item and choosing a shadow style. Several branches
 * start coroutines or navigate instead of doing the work here. Two of them ignore clicks that come
 * too soon after the last accepted one.
 */
package app.sticker.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import listeners.OnItemClickListener;
import app.editor.picker.holders.ColorViewHolder;
import databinding.CropAdjustBinding;
import styles.ShadowStyle;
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

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Click handler shared by several screens; {@code type} selects which screen's action runs.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector read on every click: 0 to 9 pick a specific case, and any other value falls
     * through to the color-item branch.
     */
    public final int type;
    /**
     * Object the selected branch casts and acts on; it must be of the type that branch expects, or
     * the cast throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        // Starts at 1, meaning the pack name falls back to the field's hint. Only the new-pack
        // branch reads it, and it clears it to 0 when the name field has text.
        int useHint = 1;
        switch (this.type) {
            case 0:
                // Undo in the crop adjust screen. The fragment's binding must be present, since
                // each checkNotNull throws once the view is gone.
                CropAdjustFragment cropAdjustFragment = (CropAdjustFragment) obj;
                Intrinsics.checkNotNullParameter(cropAdjustFragment, "this$0");
                CropAdjustBinding binding = cropAdjustFragment.getBinding();
                Intrinsics.checkNotNull(binding);
                CropAdjustBinding binding2 = cropAdjustFragment.getBinding();
                Intrinsics.checkNotNull(binding2);
                AdjustCroppingView adjustCroppingView = binding2.adjustBrush2;
                Stack stack = adjustCroppingView.undoStack;
                // Undo the last path by moving it onto the redo stack.
                if (!stack.empty()) {
                    ((Stack) adjustCroppingView.redoStack).push(stack.pop());
                    adjustCroppingView.invalidate();
                }
                // Undo stays enabled only while paths remain: with one path on the stack, the pop
                // above leaves it empty and the button is disabled.
                binding.adjustUndo.setEnabled(!stack.empty());
                CropAdjustBinding binding3 = cropAdjustFragment.getBinding();
                Intrinsics.checkNotNull(binding3);
                // Redo is enabled on every click, whether or not a path was moved to the redo
                // stack above.
                binding3.adjustRedo.setEnabled(true);
                return;
            case 1:
                FilesFragment filesFragment = (FilesFragment) obj;
                Intrinsics.checkNotNullParameter(filesFragment, "this$0");
                // Collect the URIs of the selected images, dropping entries whose URI is null, so
                // the counts below cover only usable images.
                ArrayList arrayList = new ArrayList();
                for (LocalImageModel localImageModel : filesFragment.getSelectedImages()) {
                    Uri uri = localImageModel.getUri();
                    if (uri != null) {
                        arrayList.add(uri);
                    }
                }
                // When several images go into an existing pack, the pack's current size counts
                // toward the limit of 30. A pack with 25 stickers plus 6 picked images gives 31,
                // so only a toast is shown. A single picked image skips this combined check.
                if (arrayList.size() > 1 && filesFragment.getViewModel().getPack() != null) {
                    StickerPack stickerPack = filesFragment.getViewModel().getPack();
                    Intrinsics.checkNotNull(stickerPack);
                    if (stickerPack.getStickersCount() + arrayList.size() > 30) {
                        Context context = filesFragment.getContext();
                        // Without a context no toast can be shown, but the click is still dropped.
                        if (context != null) {
                            PrefUtils.showToast(context, R.string.max_photos_selected);
                            return;
                        }
                        return;
                    }
                }
                // Regardless of any pack, more than 30 picked images are rejected the same way.
                if (arrayList.size() > 30) {
                    Context context = filesFragment.getContext();
                    if (context != null) {
                        PrefUtils.showToast(context, R.string.max_photos_selected);
                        return;
                    }
                    return;
                } else if (filesFragment.getViewModel().getAction() == Actions.NEW_FROM_MY_PACK) {
                    // For the new-from-my-pack action, go straight to adding stickers, passing the
                    // action, the current pack and the URIs.
                    Object[] array = arrayList.toArray(new Uri[0]);
                    NavHostFragment.findNavController(filesFragment).navigate(new FilesToAddStickerDirections(filesFragment.getViewModel().getAction(), filesFragment.getViewModel().getPack(), null, null, (Uri[]) array));
                    return;
                } else {
                    // Every other action goes to choosing a pack first, carrying the action and
                    // URIs but no pack.
                    Object[] array2 = arrayList.toArray(new Uri[0]);
                    Uri[] uriArr = (Uri[]) array2;
                    Actions actions = filesFragment.getViewModel().getAction();
                    Intrinsics.checkNotNullParameter(actions, "action");
                    ChooseStickerPackFragmentArgs chooseStickerPackFragmentArgs = new ChooseStickerPackFragmentArgs(null, null, actions, uriArr);
                    NavHostFragment.findNavController(filesFragment).navigate(chooseStickerPackFragmentArgs);
                    return;
                }
            case 2:
                MyStickerDetailsFragment myStickerDetailsFragment = (MyStickerDetailsFragment) obj;
                Intrinsics.checkNotNullParameter(myStickerDetailsFragment, "this$0");
                // Ignore repeated clicks within 500 ms.
                if (SystemClock.elapsedRealtime() - myStickerDetailsFragment.getPendingId() < 500) {
                    return;
                }
                // Store the accepted click's time so the 500 ms check above compares against it.
                // elapsedRealtime is monotonic, so wall-clock changes cannot shorten the window.
                myStickerDetailsFragment.setPendingId(SystemClock.elapsedRealtime());
                try {
                    // Crash-report breadcrumb; a failure to log is printed and does not stop the
                    // move.
                    FirebaseCrashlytics.getInstance().log("moveButton");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The move itself runs in a coroutine on the fragment's scope, so this handler
                // returns before it finishes.
                MoveCopyActionCoroutine moveAction = new MoveCopyActionCoroutine(myStickerDetailsFragment, Actions.MOVE);
                BuildersKt.launch(myStickerDetailsFragment.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> moveAction.run(continuation));
                return;
            case 3:
                NewPackFragment newPackFragment = (NewPackFragment) obj;
                Intrinsics.checkNotNullParameter(newPackFragment, "this$0");
                try {
                    // Publisher and name are held in Ref.ObjectRef boxes because the continuation
                    // created below receives these holders, not plain strings.
                    Ref.ObjectRef<String> publisherRef = new Ref.ObjectRef<>();
                    publisherRef.element = String.valueOf(newPackFragment.getBinding().publisherInput.getText());
                    CharSequence text = newPackFragment.getBinding().publisherInput.getText();
                    // A null field text makes this check throw a NullPointerException. The catch
                    // at the end of the branch absorbs it, and nothing is created.
                    Intrinsics.checkNotNull(text);
                    // An empty publisher field falls back to the default publisher string
                    // resource.
                    if (text.length() == 0) {
                        String x = newPackFragment.getString(R.string.default_publisher);
                        Intrinsics.checkNotNullExpressionValue(x, "getString(R.string.default_publisher)");
                        publisherRef.element = x;
                    }
                    Ref.ObjectRef<String> nameRef = new Ref.ObjectRef<>();
                    nameRef.element = String.valueOf(newPackFragment.getBinding().nameInput.getText());
                    CharSequence text2 = newPackFragment.getBinding().nameInput.getText();
                    Intrinsics.checkNotNull(text2);
                    if (text2.length() != 0) {
                        useHint = 0;
                    }
                    // With an empty name field, the pack takes the field's hint text as its name.
                    if (useHint != 0) {
                        nameRef.element = String.valueOf(newPackFragment.getBinding().nameInput.getHint());
                    }
                    NewPackCreateContinuation createContinuation = new NewPackCreateContinuation(nameRef, publisherRef, newPackFragment);
                    // Pack creation runs in the fragment's lifecycle scope, so it is cancelled
                    // when that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(newPackFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> createContinuation.send(continuation));
                    return;
                } catch (Exception e) {
                    // Any exception while reading the inputs or launching is printed, and the
                    // click is dropped.
                    e.printStackTrace();
                    return;
                }
            case 4:
                NewStickerPickerFragment newStickerPickerFragment = (NewStickerPickerFragment) obj;
                Intrinsics.checkNotNullParameter(newStickerPickerFragment, "this$0");
                PickerActionFragmentArgs pickerActionFragmentArgs = new PickerActionFragmentArgs(newStickerPickerFragment.getViewModel().getAction(), PickerActions.PHOTO, newStickerPickerFragment.getViewModel().getPack());
                // A global navigation action, which the controller can follow from any destination
                // in the graph.
                ActionOnlyNavDirections navigationAction = new ActionOnlyNavDirections(R.id.action_global_tenorFragment);
                try {
                    NavHostFragment.findNavController(newStickerPickerFragment).navigate(navigationAction);
                    return;
                } catch (Exception e) {
                    // Navigation errors are printed and the click is ignored.
                    e.printStackTrace();
                    return;
                }
            case 5:
                PackShareFragment packShareFragment = (PackShareFragment) obj;
                Intrinsics.checkNotNullParameter(packShareFragment, "this$0");
                try {
                    // Plain-text share intent whose body is the share description, a fixed run of
                    // escaped characters, a newline and the pack's share URL.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", packShareFragment.getString(R.string.share_collection_desc) + "\ud83d\udc47\ud83d\udc47\ud83d\udc47\n " + packShareFragment.getPackState().getPack().getShareUrl());
                    // Pinning the intent to one package makes only that app receive it; the
                    // installed-package check below decides whether to use it.
                    intent.setPackage("com.facebook.katana");
                    Context context = packShareFragment.requireContext();
                    PackageManager packageManager = packShareFragment.requireActivity().getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager, "requireActivity().packageManager");
                    // If that package is not installed, the fragment's general sharePack path is
                    // used instead.
                    if (PrefUtils.isPackageInstalled(context, "com.facebook.katana", packageManager)) {
                        packShareFragment.startActivity(intent);
                        return;
                    } else {
                        packShareFragment.sharePack();
                        return;
                    }
                } catch (ActivityNotFoundException unused) {
                    // startActivity can still find no matching activity in that package; that case
                    // also falls back to sharePack.
                    packShareFragment.sharePack();
                    return;
                }
            case 6:
                SettingFragment settingFragment = (SettingFragment) obj;
                // The rating dialog is a HomeActivity method, so this branch requires the fragment
                // to be hosted by it; any other host makes the cast throw.
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                ((HomeActivity) settingFragment.requireActivity()).showRatingDialog();
                return;
            case 7:
                StickerDetailsFragment stickerDetailsFragment = (StickerDetailsFragment) obj;
                Intrinsics.checkNotNullParameter(stickerDetailsFragment, "this$0");
                try {
                    // Breadcrumb only; logging failures are printed and do not block loading.
                    FirebaseCrashlytics.getInstance().log("addToWhatsappButton");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // readData runs on the IO dispatcher inside the fragment's lifecycle scope,
                // keeping the work off the main thread.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(stickerDetailsFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> StickerDetailsLoadTaskKt.readData(stickerDetailsFragment, continuation));
                return;
            case 8:
                PackHolder packHolder = (PackHolder) obj;
                Intrinsics.checkNotNullParameter(packHolder, "this$0");
                // Clicks are dropped when no listener is attached or the holder has no pack yet.
                OnItemClickListener onItemClickListener = packHolder.getListener();
                // Ignore repeated clicks within one second.
                if (onItemClickListener == null || packHolder.getPack() == null || SystemClock.elapsedRealtime() - packHolder.getLastUpdate() < 1000) {
                    return;
                }
                // Record the accepted click's time for the one-second window above.
                packHolder.setLastUpdate(SystemClock.elapsedRealtime());
                // Reports the holder's position in its bound adapter with the SELECT action,
                // leaving selection handling to the listener.
                onItemClickListener.onItemClick(packHolder.getBindingAdapterPosition(), Actions.SELECT);
                return;
            case 9:
                EditorFontsFragment editorFontsFragment = (EditorFontsFragment) obj;
                Intrinsics.checkNotNullParameter(editorFontsFragment, "this$0");
                // Picks the outline shadow style in the fonts editor.
                editorFontsFragment.onShadowStyleSelected(ShadowStyle.OUTLINE);
                return;
            default:
                // Any type other than 0 to 9 lands here and treats target as a color item holder.
                // Unlike the other branches, it has no non-null parameter check.
                ColorViewHolder colorViewHolder = (ColorViewHolder) obj;
                OnItemClickListener onItemClickListener2 = colorViewHolder.getListener();
                // Without a listener the click is ignored.
                if (onItemClickListener2 != null) {
                    onItemClickListener2.onItemClick(colorViewHolder.getAdapterPosition(), Actions.SELECT);
                    return;
                }
                return;
        }
    }
}
