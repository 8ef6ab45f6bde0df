/*
 * One click listener shared by several screens. kind selects the action, and target is cast to the
 * type that action expects, so a mismatched pair throws ClassCastException. Some cases act
 * directly on the target's views (redo, horizontal flip, shadow style, navigating up). Others
 * start a coroutine, a dialog or a reload for the longer work. Any kind outside 0 to 9, including
 * a negative one, falls to the default case, which treats target as a BlurViewHolder.
 */
package app.sticker.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;


import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.activities.HomeActivity;
import com.pelridex.stickerapp.frg.CropAdjustFragment;
import com.pelridex.stickerapp.frg.CropFragment;
import com.pelridex.stickerapp.frg.FilesFragment;
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment;
import com.pelridex.stickerapp.frg.NewPackFragment;
import com.pelridex.stickerapp.frg.NewStickerPickerFragment;
import com.pelridex.stickerapp.frg.SettingFragment;
import com.pelridex.stickerapp.frg.StickerDetailsFragment;
import com.pelridex.stickerapp.frg.TextStickersFragment;
import com.pelridex.stickerapp.maker.frg.EditorFontsFragment;
import com.pelridex.stickerapp.maker.views.AdjustCroppingView;
import com.pelridex.stickerapp.util.Actions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.Stack;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.photoeditor.BrushAction;
import databinding.CropAdjustBinding;
import databinding.CropBinding;
import uf.TextStickersBinding;
import app.coroutines.SwitchableDialogListener;
import app.editor.picker.holders.BlurViewHolder;
import listeners.OnItemClickListener;
import styles.ShadowStyle;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * 0 to 9 select the matching case below; any other value is handled as a BlurViewHolder click.
     */
    public final int kind;
    public final Object target;

    public ViewClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                CropAdjustFragment cropAdjustFragment = (CropAdjustFragment) obj;
                Intrinsics.checkNotNullParameter(cropAdjustFragment, "this$0");
                CropAdjustBinding binding = cropAdjustFragment.getBinding();
                Intrinsics.checkNotNull(binding);
                CropAdjustBinding viewBinding = cropAdjustFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                AdjustCroppingView adjustCroppingView = viewBinding.adjustBrush2;
                // Redo moves the top brush action from the redo stack back onto the undo stack and
                // redraws. An empty redo stack leaves the drawing unchanged.
                Stack<BrushAction> redoStack = adjustCroppingView.redoStack;
                if (!redoStack.empty()) {
                    BrushAction brushAction = redoStack.pop();
                    adjustCroppingView.undoStack.push(brushAction);
                    adjustCroppingView.invalidate();
                }
                // Read after the pop, so redo is disabled once the last undone action is restored.
                // For example, with one action on the stack, the click pops it and canRedo becomes
                // false.
                boolean canRedo = !redoStack.empty();
                binding.adjustRedo.setEnabled(canRedo);
                CropAdjustBinding buttonBinding = cropAdjustFragment.getBinding();
                Intrinsics.checkNotNull(buttonBinding);
                // Undo is enabled on every click, even when the redo stack was already empty and
                // nothing moved.
                buttonBinding.adjustUndo.setEnabled(true);
                return;
            }
            case 1: {
                CropFragment cropFragment = (CropFragment) obj;
                Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                CropBinding cropBinding = cropFragment.getBinding();
                Intrinsics.checkNotNull(cropBinding);
                CropImageView cropImageView = cropBinding.cropImageView;
                cropImageView.flipImageHorizontally();
                return;
            }
            case 2: {
                FilesFragment filesFragment = (FilesFragment) obj;
                Intrinsics.checkNotNullParameter(filesFragment, "this$0");
                filesFragment.dispatchSelectedClicks();
                return;
            }
            case 3: {
                MyStickerDetailsFragment detailsFragment = (MyStickerDetailsFragment) obj;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                // Ignores clicks that follow the previous one within 500 ms
                if (SystemClock.elapsedRealtime() - detailsFragment.getPendingId() >= 500L) {
                    // The timestamp is stored before the coroutine starts, so a quick second click
                    // is rejected even while the copy is still running.
                    detailsFragment.setPendingId(SystemClock.elapsedRealtime());
                    try {
                        // A logging failure is only printed and does not stop the copy.
                        FirebaseCrashlytics.getInstance().log("copyButton");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs the COPY action in the fragment's own scope rather than the view
                    // lifecycle scope.
                    MoveCopyActionCoroutine moveCopyActionCoroutine = new MoveCopyActionCoroutine(detailsFragment, Actions.COPY);
                    BuildersKt.launch(detailsFragment.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> moveCopyActionCoroutine.run(continuation));
                    break;
                }
                break;
            }
            case 4: {
                NewPackFragment newPackFragment = (NewPackFragment) obj;

                Intrinsics.checkNotNullParameter(newPackFragment, "this$0");
                // Goes up one level in the navigation graph of the controller that hosts this
                // fragment; case 5 does the same for the picker.
                NavHostFragment.findNavController(newPackFragment).navigateUp();
                break;
            }
            case 5: {
                NewStickerPickerFragment pickerFragment = (NewStickerPickerFragment) obj;
                Intrinsics.checkNotNullParameter(pickerFragment, "this$0");
                NavHostFragment.findNavController(pickerFragment).navigateUp();
                break;
            }
            case 6: {
                SettingFragment settingFragment = (SettingFragment) obj;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");

                // The hosting activity must be a HomeActivity, or this cast throws.
                HomeActivity activity = (HomeActivity) settingFragment.requireActivity();
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(((Context) activity).getApplicationContext());
                // Reads 1 when no value has been stored yet.
                int mode = pref.getInt("NIGHT_MODE", 1);
                // Index of the stored night mode in the themes list
                int idx;
                // Maps the stored value to a row of themes_array: 2 goes to row 0, 1 to row 1, and
                // -1 to row 2; any other value also goes to row 1. For example, a stored -1
                // preselects the third row.
                switch (mode) {
                    case -1:
                        idx = 2;
                        break;
                    case 1:
                        idx = 1;
                        break;
                    case 2:
                        idx = 0;
                        break;
                    default:
                        idx = 1;
                        break;
                }

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.App_MaterialAlertDialog);
                builder.setTitle(((Context) activity).getString(R.string.night_mode));
                // The listener receives the same activity and the same preferences instance that
                // was read above.
                SwitchableDialogListener listener = new SwitchableDialogListener(0, (Context) activity, pref);
                CharSequence[] themes = builder.getContext().getResources().getTextArray(R.array.themes_array);
                // The dialog opens with row idx already checked, and tapping a row calls listener.
                builder.setSingleChoiceItems(themes, idx, listener);
                builder.create().show();
                return;
            }
            case 7: {
                StickerDetailsFragment stickerDetailsFragment = (StickerDetailsFragment) obj;
                Intrinsics.checkNotNullParameter(stickerDetailsFragment, "this$0");

                StickerShareJob stickerShareJob = new StickerShareJob(stickerDetailsFragment);
                // The share work runs in the view lifecycle scope, so it is cancelled if the
                // fragment's view is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(stickerDetailsFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> stickerShareJob.run(continuation));
                return;
            }
            case 8: {
                TextStickersFragment textFragment = (TextStickersFragment) obj;
                Intrinsics.checkNotNullParameter(textFragment, "this$0");
                TextStickersBinding binder = textFragment.getBinding();
                Intrinsics.checkNotNull(binder);
                // The progress bar is shown and the retry panel made INVISIBLE before reloading.
                // An invisible panel also stops receiving taps while the load runs.
                binder.packsDetailsProgressBar.setVisibility(0);
                TextStickersBinding textBinding = textFragment.getBinding();
                Intrinsics.checkNotNull(textBinding);
                textBinding.tryAgainPanel.setVisibility(4);

                TextStickersInitContinuationKt.initTextStickers(textFragment);
                return;
            }
            case 9: {
                EditorFontsFragment editorFontsFragment = (EditorFontsFragment) obj;
                Intrinsics.checkNotNullParameter(editorFontsFragment, "this$0");
                // Always applies STYLE_1, whichever view was clicked.
                editorFontsFragment.onShadowStyleSelected(ShadowStyle.STYLE_1);
                return;
            }
            default: {
                BlurViewHolder holder = (BlurViewHolder) obj;
                // A holder with no listener ignores the click.
                OnItemClickListener itemListener = holder.getListener();
                if (itemListener != null) {
                    // The listener gets SELECT and the holder's current adapter position, which
                    // RecyclerView reports as -1 when the holder has no position.
                    itemListener.onItemClick(holder.getAdapterPosition(), Actions.SELECT);
                    break;
                }
                break;
            }
        }
    }
}
