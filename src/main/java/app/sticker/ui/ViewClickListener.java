package app.sticker.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertController;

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

import app.photoeditor.BrushAction;
import databinding.CropAdjustBinding;
import databinding.CropBinding;
import databinding.TextStickersBinding;
import app.coroutines.SwitchableDialogListener;
import holders.BlurViewHolder;
import listeners.OnItemClickListener;
import styles.ShadowStyle;

/**
 * The kind value decides both the action and the type that target is cast to, so they must be
 * passed as a matching pair. Kinds above 9, and negative kinds, treat target as a BlurViewHolder.
 */
public final class ViewClickListener implements View.OnClickListener {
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
                int index = CropAdjustFragment.DEFAULT_INDEX;
                oh.i_2.f(cropAdjustFragment, "this$0");
                CropAdjustBinding binding = cropAdjustFragment.binding;
                oh.i_2.c(binding);
                CropAdjustBinding viewBinding = cropAdjustFragment.binding;
                oh.i_2.c(viewBinding);
                AdjustCroppingView adjustCroppingView = viewBinding.adjustCroppingView;
                Stack<BrushAction> redoStack = adjustCroppingView.redoStack;
                // An empty redo stack makes the click a no-op apart from the button states below.
                // Otherwise the latest undone action moves back onto undoStack and the view
                // redraws.
                if (!redoStack.empty()) {
                    BrushAction brushAction = redoStack.pop();
                    adjustCroppingView.undoStack.push(brushAction);
                    adjustCroppingView.invalidate();
                }
                // Redo stays enabled only while actions remain. Undo is enabled after every click,
                // even when nothing was redone.
                boolean canRedo = !redoStack.empty();
                binding.redoButton.setEnabled(canRedo);
                CropAdjustBinding buttonBinding = cropAdjustFragment.binding;
                oh.i_2.c(buttonBinding);
                buttonBinding.undoButton.setEnabled(true);
                return;
            }
            case 1: {
                CropFragment cropFragment = (CropFragment) obj;
                int initialState = CropFragment.INITIAL_STATE;
                oh.i_2.f(cropFragment, "this$0");
                CropBinding cropBinding = cropFragment.binding;
                oh.i_2.c(cropBinding);
                CropImageView cropImageView = cropBinding.cropImageView;
                // The flag is flipped rather than set, so each click alternates between the two
                // states.
                cropImageView.s ^= true;
                cropImageView.a(cropImageView.getWidth(), cropImageView.getHeight(), true, false);
                return;
            }
            case 2: {
                FilesFragment filesFragment = (FilesFragment) obj;
                int index = FilesFragment.DEFAULT_INDEX;
                oh.i_2.f(filesFragment, "this$0");
                filesFragment.dispatchSelectedClicks();
                return;
            }
            case 3: {
                MyStickerDetailsFragment detailsFragment = (MyStickerDetailsFragment) obj;
                int id = MyStickerDetailsFragment.DEFAULT_ID;
                oh.i_2.f(detailsFragment, "this$0");
                // Ignores clicks that follow the previous one within 500 ms
                if (SystemClock.elapsedRealtime() - detailsFragment.pendingId >= 500L) {
                    // The timestamp is stored before the copy starts. A second click within 500 ms
                    // is therefore dropped even while the first copy is still running.
                    detailsFragment.pendingId = SystemClock.elapsedRealtime();
                    try {
                        // A failure in this call is only printed, and the copy still goes ahead.
                        gc.e_2.a().b("copyButton");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MoveCopyActionCoroutine moveCopyActionCoroutine = new MoveCopyActionCoroutine(detailsFragment, Actions.COPY, null);
                    androidx.activity.o_2.g(detailsFragment.scope, null, 0, moveCopyActionCoroutine, 3);
                    break;
                }
                break;
            }
            case 4: {
                NewPackFragment newPackFragment = (NewPackFragment) obj;
                int newPackFlag = NewPackFragment.DEFAULT_FLAG;

                oh.i_2.f(newPackFragment, "this$0");
                b9.d_2.m(newPackFragment).s();
                break;
            }
            case 5: {
                NewStickerPickerFragment pickerFragment = (NewStickerPickerFragment) obj;
                int pickerFlag = NewStickerPickerFragment.DEFAULT_FLAG;
                oh.i_2.f(pickerFragment, "this$0");
                b9.d_2.m(pickerFragment).s();
                break;
            }
            case 6: {
                SettingFragment settingFragment = (SettingFragment) obj;
                int position = SettingFragment.DEFAULT_POSITION;
                oh.i_2.f(settingFragment, "this$0");

                HomeActivity activity = (HomeActivity) settingFragment.c0();
                SharedPreferences pref = y1.a_2.a(((Context) activity).getApplicationContext());
                // When nothing is stored, the mode defaults to 1.
                int mode = pref.getInt("NIGHT_MODE", 1);
                // Index of the stored night mode in the themes list
                int idx;
                // Mode -1 maps to index 2 and mode 2 to index 0. Mode 1, or any unknown value,
                // maps to index 1. These indices must match the order of themes_array.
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

                la.b_2 builder = new la.b_2(activity, R.style.App_MaterialAlertDialog);
                builder.a.e = ((Context) activity).getString(R.string.night_mode);
                SwitchableDialogListener listener = new SwitchableDialogListener(0, (Context) activity, pref);
                AlertController.b_2 params = builder.a;
                CharSequence[] themes = params.a.getResources().getTextArray(R.array.themes_array);
                params.o = themes;
                params.q = listener;
                params.t = idx;
                params.s = true;
                builder.a().show();
                return;
            }
            case 7: {
                StickerDetailsFragment stickerDetailsFragment = (StickerDetailsFragment) obj;
                int index = StickerDetailsFragment.DEFAULT_INDEX;
                oh.i_2.f(stickerDetailsFragment, "this$0");

                StickerShareJob stickerShareJob = new StickerShareJob(stickerDetailsFragment, null);
                androidx.activity.o_2.g(rb.b_2.B(stickerDetailsFragment.z()), null, 0, stickerShareJob, 3);
                return;
            }
            case 8: {
                TextStickersFragment textFragment = (TextStickersFragment) obj;
                int defaultFlags = TextStickersFragment.defaultFlags;
                oh.i_2.f(textFragment, "this$0");
                TextStickersBinding binder = textFragment.binding;
                oh.i_2.c(binder);
                // Shows the loading view and hides the error view before re-running the text
                // sticker setup.
                binder.loadingView.setVisibility(0);
                TextStickersBinding textBinding = textFragment.binding;
                oh.i_2.c(textBinding);
                textBinding.errorView.setVisibility(4);

                TextStickersInitContinuation textStickersInitContinuation = new TextStickersInitContinuation(textFragment, null);
                androidx.activity.o_2.g(rb.b_2.B(textFragment.z()), null, 0, textStickersInitContinuation, 3);
                return;
            }
            case 9: {
                EditorFontsFragment editorFontsFragment = (EditorFontsFragment) obj;
                int index = EditorFontsFragment.DEFAULT_INDEX;
                oh.i_2.f(editorFontsFragment, "this$0");
                // This button always applies STYLE_1.
                editorFontsFragment.onShadowStyleSelected(ShadowStyle.STYLE_1);
                return;
            }
            default: {
                BlurViewHolder holder = (BlurViewHolder) obj;
                // With no listener set, the click is ignored. The adapter position is read at
                // click time, so it can be NO_POSITION (-1) while the holder is being removed.
                OnItemClickListener itemListener = holder.listener;
                if (itemListener != null) {
                    itemListener.onItemClick(holder.getAdapterPosition(), Actions.SELECT);
                    break;
                }
                break;
            }
        }
    }
}
