/*
 * Undoes the latest editor change or re-enters drawing mode, chosen by an integer fixed at
 * construction, behind a one-second debounce on the fragment's last update time. Case 0 inspects
 * the last entry of photoEditor.addedViews and handles three kinds. A brush view moves one stroke
 * from its undo stack to its redo stack, and its change listener drops the newest added view. A
 * draw image steps back through imagePaths. Any other view is removed from the editor layout and
 * moved to removedViews. The result sets the undo button's state. Other values click edBtnDraw and
 * clear active views.
 */
package app.editor;

import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.pelridex.stickerapp.maker.frg.EditorFragment;
import com.pelridex.stickerapp.maker.models.ViewType;
import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView;
import com.pelridex.stickerapp.maker.views.DrawImageDraweeView;

import uf.EditorBinding;
import app.photoeditor.BrushViewChangeListener;
import app.photoeditor.PhotoEditor;
import app.photoeditor.TextEditListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Stack;

public final class EditorUndoClickListener implements View.OnClickListener {
    public final int actionType;
    public final EditorFragment fragment;

    public EditorUndoClickListener(EditorFragment fragment, int i) {
        this.actionType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        EditorFragment fragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = EditorFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The check uses the getter and setter rather than the field, with the same 1000
                // ms window: clicks at 0 and 999 ms undo once, and clicks at 0 and 1000 ms undo
                // twice.
                if (SystemClock.elapsedRealtime() - fragment.getLastUpdateTime() >= 1000) {
                    fragment.setLastUpdateTime(SystemClock.elapsedRealtime());
                    EditorBinding editorBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(editorBinding);
                    PhotoEditor photoEditor = fragment.getPhotoEditor();
                    // Stays false when photoEditor is null, which disables the undo button.
                    boolean undoEnabled = false;
                    if (photoEditor != null) {
                        ArrayList addedViews = photoEditor.addedViews;
                        boolean canUndo;
                        // Undoes the last added view; canUndo tells whether further undo steps remain.
                        undo:
                        {
                            // With no added views the branch is skipped, and canUndo comes from
                            // the empty list, which gives false.
                            if (addedViews.size() > 0) {
                                View lastView = (View) addedViews.get(addedViews.size() - 1);
                                // A brush view at the top of the list stands for all strokes, and
                                // each click pops one stroke rather than the whole view.
                                if (lastView instanceof BrushDrawingView) {
                                    BrushDrawingView brushDrawingView = photoEditor.brushView;
                                    if (brushDrawingView != null) {
                                        Stack stack = brushDrawingView.undoStack;
                                        // An empty undo stack skips the pop and redraw, but the
                                        // listener step below still runs.
                                        if (!stack.empty()) {
                                            ((Stack) brushDrawingView.redoStack).push(stack.pop());
                                            brushDrawingView.invalidate();
                                        }
                                        // The listener is cast to PhotoEditor, so registering any
                                        // other type would throw ClassCastException here.
                                        BrushViewChangeListener brushViewChangeListener = brushDrawingView.getBrushViewChangeListener();
                                        if (brushViewChangeListener != null) {
                                            PhotoEditor photoEditor2 = (PhotoEditor) brushViewChangeListener;
                                            ArrayList brushAddedViews = photoEditor2.addedViews;
                                            if (brushAddedViews.size() > 0) {
                                                // The newest added view is removed whether or not a
                                                // stroke was popped. Brush views stay attached to
                                                // the layout, because only non-brush views are
                                                // detached.
                                                View removedView = (View) brushAddedViews.remove(brushAddedViews.size() - 1);
                                                if (!(removedView instanceof BrushDrawingView)) {
                                                    photoEditor2.editorView.removeView(removedView);
                                                }
                                                // Every removed view, brush or not, is appended to
                                                // removedViews.
                                                photoEditor2.removedViews.add(removedView);
                                            }
                                            TextEditListener brushListener = photoEditor2.listener;
                                            if (brushListener != null) {
                                                ViewType viewType = ViewType.BRUSH_DRAWING;
                                                brushAddedViews.size();
                                                brushListener.onRemove();
                                            }
                                        }
                                        // canUndo stays true while strokes remain. After the last
                                        // stroke it is true only while addedViews still holds views.
                                        if (!stack.empty()) {
                                            canUndo = true;
                                            break undo;
                                        }
                                    }
                                    // Reached when brushView is null or the undo stack has just
                                    // emptied.
                                    canUndo = addedViews.size() > 0;
                                    break undo;
                                }
                                // Draw images keep a path list. When there is more than one path,
                                // undo steps back one image instead of removing the view.
                                boolean isDrawImage = lastView instanceof DrawImageDraweeView;
                                ArrayList removedViews = photoEditor.removedViews;
                                ViewGroup editorView = photoEditor.editorView;
                                if (isDrawImage) {
                                    ArrayList imagePaths = photoEditor.imagePaths;
                                    if (imagePaths.size() > 1) {
                                        // For example, with paths [a, b], b moves to history, a is
                                        // reloaded, and canUndo is true because one path remains.
                                        String path = (String) imagePaths.get(imagePaths.size() - 1);
                                        imagePaths.remove(imagePaths.size() - 1);
                                        photoEditor.history.add(path);
                                        if (!imagePaths.isEmpty()) {
                                            try {
                                                // Any exception while reloading the previous image
                                                // is swallowed, and canUndo is still computed
                                                // afterwards.
                                                String previousPath = (String) imagePaths.get(imagePaths.size() - 1);
                                                TextEditListener textEditListener = photoEditor.listener;
                                                if (textEditListener != null) {
                                                    // When a listener is set, the parsed Uri is
                                                    // discarded and onEditEnd is called; the image is
                                                    // set directly only when there is no listener.
                                                    Uri.parse(previousPath);
                                                    textEditListener.onEditEnd();
                                                } else {
                                                    photoEditor.currentView.setImageURI(previousPath);
                                                }
                                            } catch (Exception unused) {
                                            }
                                            canUndo = !imagePaths.isEmpty();
                                            break undo;
                                        }
                                        addedViews.remove(addedViews.size() - 1);
                                        editorView.removeView(lastView);
                                        removedViews.add(lastView);
                                    } else {
                                        // A draw image with a single path is removed like any
                                        // other view.
                                        addedViews.remove(addedViews.size() - 1);
                                        editorView.removeView(lastView);
                                        removedViews.add(lastView);
                                    }
                                } else {
                                    addedViews.remove(addedViews.size() - 1);
                                    editorView.removeView(lastView);
                                    removedViews.add(lastView);
                                }
                                // onRemove fires only when the view's tag is a ViewType; untagged
                                // views are removed without a callback.
                                if (photoEditor.listener != null) {
                                    Object tag = lastView.getTag();
                                    if (tag != null && tag instanceof ViewType) {
                                        TextEditListener textEditListener2 = photoEditor.listener;
                                        ViewType viewType = (ViewType) tag;
                                        addedViews.size();
                                        textEditListener2.onRemove();
                                    }
                                }
                            }
                            // For example, removing the only view leaves a size of 0, so undo is
                            // disabled.
                            if (addedViews.size() == 0) {
                                canUndo = false;
                            } else {
                                canUndo = true;
                            }
                        }
                        if (canUndo) {
                            undoEnabled = true;
                        }
                    }
                    editorBinding.undoButton.setEnabled(undoEnabled);
                    EditorBinding editorBinding2 = fragment.getBinding();
                    Intrinsics.checkNotNull(editorBinding2);
                    editorBinding2.redoButton.setEnabled(true);
                    return;
                }
                return;
            default:
                int i3 = EditorFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (SystemClock.elapsedRealtime() - fragment.getLastUpdateTime() >= 1000) {
                    fragment.setLastUpdateTime(SystemClock.elapsedRealtime());
                    // performClick runs edBtnDraw's own click listener synchronously, before this
                    // method clears active views.
                    fragment.getBinding().edBtnDraw.performClick();
                    PhotoEditor photoEditor3 = fragment.getPhotoEditor();
                    if (photoEditor3 != null) {
                        photoEditor3.clearActiveViews();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
