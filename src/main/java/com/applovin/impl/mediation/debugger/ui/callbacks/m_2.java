/*
 * One click listener serving many screens: the constructor stores a target object b and a type
 * code a, and onClick casts b to the class that matches a and runs that screen's action. Several
 * branches debounce with SystemClock.elapsedRealtime(), dropping a click that comes within 500 or
 * 1000 ms of the last accepted one. The branches show a progress dialog and launch a crop
 * coroutine, flip a crop, toggle a folder list, log and launch a load coroutine, open a feedback
 * dialog, save a sticker, report list item clicks, cancel a text shadow, and redo in the photo
 * editor. Any other code clears the editor's active views.
 */
package com.applovin.impl.mediation.debugger.ui.callbacks;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleOwnerKt;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.activities.HomeActivity;
import com.pelridex.stickerapp.frg.CropAdjustFragment;
import com.pelridex.stickerapp.frg.CropFragment;
import com.pelridex.stickerapp.frg.FilesFragment;
import com.pelridex.stickerapp.frg.MyStickerDetailsFragment;
import com.pelridex.stickerapp.frg.SettingFragment;
import com.pelridex.stickerapp.frg.StickerDetailsFragment;
import com.pelridex.stickerapp.maker.frg.EditorFontsFragment;
import com.pelridex.stickerapp.maker.frg.EditorFragment;
import com.pelridex.stickerapp.maker.models.EditorTextStyle;
import com.pelridex.stickerapp.maker.models.TextStyleViewModel;
import com.pelridex.stickerapp.maker.models.ViewType;
import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView;
import com.pelridex.stickerapp.maker.views.DrawImageDraweeView;
import com.pelridex.stickerapp.util.Actions;
import com.theartofdev.edmodo.cropper.CropImageView;

import analytics.AnalyticsTracker;
import databinding.CropBinding;
import uf.EditorBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import listeners.OnItemClickListener;
import app.photoeditor.BrushAction;
import app.photoeditor.BrushViewChangeListener;
import app.photoeditor.PhotoEditor;
import app.photoeditor.TextEditListener;
import styles.ShadowStyle;
import app.sticker.ui.ConfirmCropCoroutine;
import app.sticker.ui.DialogDismissListener;
import app.sticker.ui.MyStickerDetailsLoadCoroutine;
import app.sticker.ui.SaveStickerCoroutineKt;
import app.sticker.ui2.CategoryHolder;
import app.sticker.ui2.StickerGridHolder;
import app.sticker.ui2.TextStickerViewHolder;

public final class m_2 implements View.OnClickListener {
    public final int a;
    public final Object b;

    /**
     * Arguments come as target then type, the reverse of the field order.
     */
    public m_2(Object target, int type) {
        a = type;
        b = target;
    }

    @Override
    public final void onClick(View view) {
        // Default action passed to item click listeners; case 9 replaces it with ADD_ITEM for a
        // sticker whose ID is "0".
        Actions actions = Actions.SELECT;
        switch (a) {
            case 1: {
                CropAdjustFragment f = (CropAdjustFragment) b;
                // The dialog is built once and cached on the fragment; later clicks reuse it and
                // only call show again.
                if(f.getDialog() == null) {
                    MaterialAlertDialogBuilder dialogBuilder  = new MaterialAlertDialogBuilder(f.requireContext(), 0);
                    View dialogView = LayoutInflater.from(f.requireContext()).inflate(R.layout.progress_dialog, null);
                    dialogBuilder.setCancelable(true);
                    dialogBuilder.setView(dialogView);
                    dialogBuilder.setOnDismissListener(new DialogDismissListener());
                    f.setDialog(dialogBuilder.create());
                    Window window = f.getDialog().getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(R.drawable.toast_shape);
                    }

                    // Clearing FLAG_DIM_BEHIND keeps the screen behind the spinner undimmed.
                    int flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    Window window2 = f.getDialog().getWindow();
                    if (window2 != null) {
                        window2.clearFlags(flags);
                    }

                    // The window is sized to a square with progress_size pixels on each side.
                    int size = f.getResources().getDimensionPixelSize(R.dimen.progress_size);
                    Window window3 = f.getDialog().getWindow();
                    if (window3 != null) {
                        window3.setLayout(size, size);
                    }
                }
                f.getDialog().show();
                // The dialog is shown before the launch so it is visible while the crop is
                // confirmed; the view lifecycle scope cancels the coroutine when the fragment's
                // view is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(f.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ConfirmCropCoroutine(f).run(cont));
                break;
            }
            case 2: {
                CropFragment cropFragment = (CropFragment) b;
                int stateDefault = CropFragment.INITIAL_STATE;
                CropBinding cropBinding = cropFragment.getBinding();
                CropImageView cropView = cropBinding.cropImageView;
                // Each click mirrors the crop image horizontally, so two clicks restore the
                // original orientation.
                cropView.flipImageHorizontally();
                break;
            }
            case 3: {
                FilesFragment file = (FilesFragment) b;
                int fileFlag = FilesFragment.DEFAULT_INDEX;
                file.toggleDirectoryList();
                break;
            }
            case 4: {
                MyStickerDetailsFragment flag4 = (MyStickerDetailsFragment) b;
                int id4 = MyStickerDetailsFragment.DEFAULT_ID;
                // Debounce: with the last accepted click at 10,000 ms, a click at 10,300 gives 300
                // < 500 and returns, while a click at 10,600 proceeds and becomes the new mark.
                if (SystemClock.elapsedRealtime() - flag4.getPendingId() < 500) {
                    return;
                }else{
                    flag4.setPendingId(SystemClock.elapsedRealtime());
                    // Analytics failures are printed and do not stop the coroutine launch below.
                    try {
                        AnalyticsTracker.getInstance().log("shareButton2");
                    } catch (Exception e4){
                        e4.printStackTrace();
                    }
                    MyStickerDetailsLoadCoroutine localVideoCoroutine = new MyStickerDetailsLoadCoroutine(flag4);
                    // Launches in the fragment's own scope, passing null as the receiver argument
                    // of invoke.
                    BuildersKt.launch(flag4.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> localVideoCoroutine.invoke(null, cont));
                }
                break;
            }
            case 5: {
                // The cast to HomeActivity below throws ClassCastException if the fragment sits in
                // any other activity.
                SettingFragment setting = (SettingFragment) b;
                int index5 = SettingFragment.DEFAULT_POSITION;
                ((HomeActivity) setting.requireActivity()).showFeedbackDialog();
                break;
            }
            case 6: {
                StickerDetailsFragment sticker = (StickerDetailsFragment) b;
                int id6 = StickerDetailsFragment.DEFAULT_INDEX;
                // Runs on the main thread, as the launch in the view's lifecycle scope would.
                SaveStickerCoroutineKt.saveSticker(sticker);
                break;
            }
            case 7: {
                CategoryHolder holder7 = (CategoryHolder) b;
                int typeDefault = CategoryHolder.TYPE_DEFAULT;
                OnItemClickListener listener7 = holder7.getListener();
                // A click with no listener set does nothing.
                if (listener7 != null) {
                    listener7.onItemClick(holder7.getAdapterPosition(), actions);
                }
                break;
            }
            case 8: {
                StickerGridHolder gridHolder = (StickerGridHolder) b;
                int id8 = StickerGridHolder.TYPE_DEFAULT;
                OnItemClickListener listener8 = gridHolder.getListener();
                // Uses the binding adapter position, which is relative to the adapter that bound
                // this holder.
                listener8.onItemClick(gridHolder.getBindingAdapterPosition(), actions);
                break;
            }
            case 9: {
                TextStickerViewHolder holder9 = (TextStickerViewHolder) b;
                int id9 = TextStickerViewHolder.DEFAULT_VALUE;
                OnItemClickListener listener9 = holder9.getListener();
                if (listener9 != null) {
                    // The 1000 ms window is checked only once a listener exists, so clicks with no
                    // listener never update the timestamp.
                    if (SystemClock.elapsedRealtime() - holder9.getLastBoundId() < 1000) {
                        return;
                    }
                    holder9.setLastBoundId(SystemClock.elapsedRealtime());
                    holder9.getPreviewView().getWidth();
                    // A sticker with ID "0" is reported as ADD_ITEM; every other sticker is
                    // reported as SELECT.
                    if (holder9.getTextSticker().getID().equals("0")) {
                        listener9.onItemClick(holder9.getAdapterPosition(), Actions.ADD_ITEM);
                    } else {
                        listener9.onItemClick(holder9.getAdapterPosition(), actions);
                    }
                }
                break;
            }
            case 10: {
                EditorFontsFragment fragment = (EditorFontsFragment) b;
                int index = EditorFontsFragment.DEFAULT_INDEX;
                EditorTextStyle editorTextStyle = fragment.getSelectedTextStyle();
                if (editorTextStyle != null) {
                    // Sets the shadow to CANCEL, then clears the activated state on all five style
                    // previews so none of them shows as selected.
                    editorTextStyle.setShadowStyle(ShadowStyle.CANCEL, fragment.requireContext());

                    ((SimpleDraweeView) fragment.getBinding().tempStyle1).setActivated(false);
                    ((DrawImageDraweeView) fragment.getBinding().tempStyle2).setActivated(false);
                    ((DrawImageDraweeView) fragment.getBinding().tempStyle4).setActivated(false);
                    ((DrawImageDraweeView) fragment.getBinding().tempStyle5).setActivated(false);
                    ((DrawImageDraweeView) fragment.getBinding().tempStyle3).setActivated(false);

                    // The style is fetched again and passed to the view model's selectItem after
                    // the shadow change.
                    TextStyleViewModel viewModel = fragment.getViewModel();
                    EditorTextStyle editorTextStyle2 = fragment.getSelectedTextStyle();
                    viewModel.selectItem(editorTextStyle2);

                }
                break;
            }
            case 11: {
                EditorFragment editor = (EditorFragment) b;
                // Same 1000 ms debounce as case 9, but using the editor's own timestamp.
                if (SystemClock.elapsedRealtime() - editor.getLastUpdateTime() < 1000) {
                    return;
                } else {
                    editor.setLastUpdateTime(SystemClock.elapsedRealtime());
                    EditorBinding binding = editor.getBinding();
                    boolean flag2 = false;
                    PhotoEditor photoEditor = editor.getPhotoEditor();
                    // Redo: bring back the last removed view or brush stroke
                    if (photoEditor != null) {
                        boolean isUndo = false;
                        // Only the newest removed entry, at the end of removedViews, is redone.
                        if (photoEditor.removedViews.size() > 0) {
                            View view1 = (View) photoEditor.removedViews.get(
                                    photoEditor.removedViews.size() - 1);
                            // A brush view here means a stroke: one action moves from redoStack
                            // back to undoStack and the view redraws, while the entry stays in
                            // removedViews.
                            if (view1 instanceof BrushDrawingView) {
                                BrushDrawingView brushDrawingView = photoEditor.brushView;
                                if (brushDrawingView != null) {
                                    if (!brushDrawingView.redoStack.empty()) {
                                        BrushAction lastBrushAction = brushDrawingView.redoStack.pop();
                                        brushDrawingView.undoStack.push(lastBrushAction);
                                        brushDrawingView.invalidate();
                                    }

                                    // The change listener is cast to PhotoEditor and asked to add
                                    // the brush view back.
                                    BrushViewChangeListener brushViewChangeListener = brushDrawingView.getBrushViewChangeListener();
                                    if (brushViewChangeListener != null) {
                                        ((PhotoEditor) brushViewChangeListener).addBrushDrawing(brushDrawingView);
                                    }
                                    // Redo stays enabled only if more strokes remain on redoStack.
                                    if (!brushDrawingView.redoStack.empty()) {
                                        isUndo = true;
                                    }
                                }
                            } else {
                                // Any other view is taken off removedViews, put back into the
                                // editor view and recorded in addedViews.
                                int indexOfView = photoEditor.removedViews.size() - 1;
                                photoEditor.removedViews.remove(indexOfView);
                                photoEditor.editorView.addView(view1);
                                photoEditor.addedViews.add(view1);
                                Object object = view1.getTag();
                                TextEditListener textEditListener = photoEditor.listener;
                                // onDuplicate is called only when a listener exists and the view's
                                // tag is a ViewType.
                                if (textEditListener != null && object != null) {
                                    if (object instanceof ViewType) {
                                        ViewType viewType = (ViewType) object;
                                        photoEditor.addedViews.size();
                                        textEditListener.onDuplicate();
                                    }
                                }

                                isUndo = true;
                            }
                        }
                        // Even after a redo, the button is disabled once removedViews is empty;
                        // for example, with one removed text view isUndo becomes true after
                        // re-adding it, then size 0 turns it false.
                        if (isUndo) {
                            if (photoEditor.removedViews.size() == 0) {
                                isUndo = false;
                            }
                        }
                        flag2 = isUndo;
                    }
                    // Redo follows flag2, which stays false when there is no photo editor; undo is
                    // enabled on every click that passes the debounce.
                    binding.redoButton.setEnabled(flag2);
                    EditorBinding binding2 = editor.getBinding();
                    binding2.undoButton.setEnabled(true);
                }
                break;
            }
            default: {
                // Any other code clears active views only when brush drawing mode is off, so a tap
                // while drawing keeps the current selection.
                PhotoEditor photoEditor = (PhotoEditor) b;
                BrushDrawingView brushDrawingView = photoEditor.brushView;
                Boolean flag = false;
                if (brushDrawingView != null && brushDrawingView.getBrushDrawingMode()) {
                    flag = true;
                }
                if (!flag) {
                    photoEditor.clearActiveViews();
                    break;
                } else {
                    return;
                }
            }
        }
    }
}
