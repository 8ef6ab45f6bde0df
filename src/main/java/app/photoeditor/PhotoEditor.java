/*
 * Manages the editor surface's children and two lists that drive undo and redo. The image, sticker
 * and text adders attach a view to editorView, append it to addedViews and notify the listener.
 * removeView and undo move entries from addedViews to removedViews, and redo moves them back. A
 * brush entry instead shifts one stroke between the brush view's undo and redo stacks. Tap
 * callbacks call clearActiveViews to hide every child's controls, and currentView marks the last
 * added image so that setInteractionLocked can leave it alone.
 */
package app.photoeditor;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.emoji.widget.EmojiTextView;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.models.ColorModel;
import com.pelridex.stickerapp.maker.models.ColorType;
import com.pelridex.stickerapp.maker.models.EditorTextStyle;
import com.pelridex.stickerapp.maker.models.ViewType;
import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView;
import com.pelridex.stickerapp.maker.photoeditor.PhotoEditorView;
import com.pelridex.stickerapp.maker.views.DrawImageDraweeView;
import com.pelridex.stickerapp.maker.views.EditorTextView;

import java.util.ArrayList;

/**
 * PhotoEditor
 *
 * Manages adding images, stickers, text and brush drawings to a PhotoEditorView.
 */
public final class PhotoEditor implements BrushViewChangeListener {

    public final Context context;
    public final PhotoEditorView editorView;
    /**
     * Must be non-null when built: the constructor registers this editor as its change listener,
     * and undo and redo move strokes on its stacks.
     */
    public final BrushDrawingView brushView;
    public final boolean multiTouchEnabled;

    // Views currently in the editor and views removed from it
    public final ArrayList<View> addedViews;
    /**
     * Acts as the redo stack: its last element is what redo restores next.
     */
    public final ArrayList<View> removedViews;

    public final LayoutInflater inflater;
    public OnPhotoEditorListener listener;

    /**
     * Shared by every text view's touch listener to show or hide the centre guides.
     */
    public final GuideListener guideListener = new GuideListener(this);
    /**
     * Last image added by addImage or addDefaultImage; setInteractionLocked skips children whose
     * id equals its id.
     */
    public DrawImageDraweeView currentView;
    public ColorModel borderColor = new ColorModel(ColorType.ONE, new int[]{Color.TRANSPARENT});

    /**
     * Parameters for creating a PhotoEditor
     */
    public static final class PhotoEditorBuilder {
        public final Context context;
        public final PhotoEditorView editorView;
        public final ImageView sourceImage;
        public BrushDrawingView brushView;
        public boolean multiTouchEnabled = true;

        /**
         * Takes the source image and the brush layer from the PhotoEditorView. brushView stays
         * assignable, so another layer can be set before the PhotoEditor is constructed.
         */
        public PhotoEditorBuilder(PhotoEditorView photoEditorView, Context context) {
            this.context = context;
            this.editorView = photoEditorView;
            this.sourceImage = photoEditorView.getSource();
            this.brushView = photoEditorView.getBrushDrawingView();
        }
    }

    public PhotoEditor(PhotoEditorBuilder builder) {
        this.context = builder.context;
        this.editorView = builder.editorView;
        ImageView sourceView = builder.sourceImage;
        this.brushView = builder.brushView;
        this.multiTouchEnabled = builder.multiTouchEnabled;
        // Layouts are inflated with a null parent, so each adder supplies its own RelativeLayout
        // params when it attaches the view.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // brush callback
        this.brushView.setBrushViewChangeListener(this);

        // initialize lists
        this.addedViews = new ArrayList<>();
        this.removedViews = new ArrayList<>();

        this.editorView.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.callbacks.m_2(this, 13));
    }

    /**
     * Gets one URI string per image added; removeView and undo in this class leave it unchanged.
     */
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public final ArrayList<String> history = new ArrayList<>();

    /**
     * Adds a draggable image whose tap hides all views' controls, sizes it through placeView from
     * the given dimensions, and makes it currentView.
     */
    public void addImage(Uri uri, int width, int height) {
        ViewType type = ViewType.IMAGE;
        DrawImageDraweeView view = (DrawImageDraweeView) this.inflateView(type);
        view.setImageURI(uri, this.context);
        this.imagePaths.add(uri.toString());
        MultiPointerTouchListener cb = this.createTouchHandler();
        cb.dragEnabled = true;
        HideControlsListener tap = new HideControlsListener(this);
        cb.tapCallback = tap;
        view.setOnTouchListener(cb);
        this.placeView(view, type, width, height);
        this.currentView = view;
        // Z 0 keeps the image level with default siblings; the 500 ms animation shrinks it to 95%
        // of its laid-out size.
        view.setZ(0.0f);
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(500).start();
    }

    /**
     * Works like addImage but uses ImageDefaultCallback for taps and a fixed 512x512 size, which
     * placeView treats as width >= height: full width, wrapped height.
     */
    public void addDefaultImage(Uri uri) {
        ViewType type = ViewType.IMAGE;
        DrawImageDraweeView view = (DrawImageDraweeView) this.inflateView(type);
        uri.toString();
        view.setImageURI(uri, this.context);
        this.imagePaths.add(uri.toString());
        MultiPointerTouchListener cb = this.createTouchHandler();
        cb.dragEnabled = true;
        ImageDefaultCallback tap = new ImageDefaultCallback(this);
        cb.tapCallback = tap;
        view.setOnTouchListener(cb);
        this.placeView(view, type, 512, 512);
        this.currentView = view;
        view.setZ(0.0f);
        // Ends at 90% scale after 800 ms, smaller and slower than addImage's 95% over 500 ms.
        view.animate().scaleX(0.90f).scaleY(0.90f).setDuration(800).start();
    }

    /**
     * Builds a centred text view from textStyle with its own EditorTouchListener, which reports
     * moves to guideListener, taps to TextEditCallback and actions to TextDeleteCallback.
     */
    public void addText(EditorTextStyle textStyle) {
        this.brushView.setBrushDrawingMode(false);
        View inflate = this.inflater.inflate(R.layout.view_editor_text, (ViewGroup) null);
        EditorTextView textView = (EditorTextView) inflate;
        textView.setId(View.generateViewId());
        textView.setTextStyle(textStyle);
        // The tag is the style id and updateText finds the view by it; if two texts share an id,
        // findViewWithTag returns only the first match.
        textView.setTag(textStyle.getId());

        float dimensionPixelSize = this.context.getResources().getDimensionPixelSize(R.dimen.editor_icon_circle);
        EditorTouchListener textTouchListener = new EditorTouchListener(dimensionPixelSize);
        textTouchListener.context = this.context;
        ViewConfiguration.get(this.context).getScaledTouchSlop();
        textTouchListener.transformListener = this.guideListener;
        TextEditCallback textEditCallback = new TextEditCallback(this, textView);
        textTouchListener.tapListener = textEditCallback;
        TextDeleteCallback textDeleteCallback = new TextDeleteCallback(this, textView);
        textTouchListener.actionListener = textDeleteCallback;
        textView.setOnTouchListener(textTouchListener);

        ViewType brushDrawing = ViewType.BRUSH_DRAWING;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 13 with -1 is CENTER_IN_PARENT set true, the same rule addStickerView names; the -2
        // sizes wrap the content.
        params.addRule(13, -1);
        this.editorView.addView(textView, params);

        // Appended last to addedViews, so an immediate undo removes this text first.
        this.addedViews.add(textView);
        TextEditListener listener = this.listener;
        if (listener != null) {
            this.addedViews.size();
            listener.onDuplicate();
        }
        textView.setActive(true);
        listener = this.listener;
        if (listener != null) {
            listener.onStyleApplied(textStyle);
        }
    }

    /**
     * Attaches an image centred and sized by aspect, where i and i2 are the width and height
     * passed in. If i >= i2, the image fills the parent's width with a wrapped height; otherwise
     * it fills the height with a wrapped width. For example, 1080x1920 gives a wrapped width and a
     * full height.
     */
    public void placeView(DrawImageDraweeView view, ViewType viewType, int i, int i2) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        if (i >= i2) {
            params = new RelativeLayout.LayoutParams(-1, -2);
        } else {
            params = new RelativeLayout.LayoutParams(-2, -1);
        }

        params.addRule(13, -1);
        this.editorView.addView(view, params);

        this.addedViews.add(view);
        TextEditListener listener = this.listener;
        if (listener != null) {
            this.addedViews.size();
            listener.onDuplicate();
        }
    }

    /**
     * Add a sticker view to the editor
     */
    public void addStickerView(View view, ViewType viewType) {
        // Width is the sss2 dimension in pixels and height wraps. The view is centred and joins
        // addedViews, so undo can detach it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.sss2), -2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        editorView.addView(view, params);
        addedViews.add(view);
        if (listener != null) {
            addedViews.size();
            listener.onDuplicate();
        }
    }

    /**
     * Hides the close, edit and drag icons and the border of every child, deactivates text views,
     * then fires onEditStart. Children lacking a given control are skipped by the null checks.
     */
    public void clearActiveViews() {
        int i = 0;
        while (i < this.editorView.getChildCount()) {
            View childAt = this.editorView.getChildAt(i);
            ImageView ivClose = childAt.findViewById(R.id.imgPhotoEditorClose);
            if (ivClose != null) {
                ivClose.setVisibility(View.INVISIBLE);
            }
            View frmBorder = childAt.findViewById(R.id.frmBorder);
            if (frmBorder != null) {
                // Resource 0 removes the background, which takes the edit border off.
                frmBorder.setBackgroundResource(0);
            }
            ImageView ivEdit = childAt.findViewById(R.id.imgPhotoEditorEdit);
            if (ivEdit != null) {
                ivEdit.setVisibility(View.INVISIBLE);
            }
            ImageView ivDrag = childAt.findViewById(R.id.imgPhotoEditorDrag);
            if (ivDrag != null) {
                ivDrag.setVisibility(View.INVISIBLE);
            }
            if (childAt instanceof EditorTextView) {
                ((EditorTextView) childAt).setActive(false);
            }
            i++;
        }
        TextEditListener listener = this.listener;
        if (listener != null) {
            listener.onEditStart();
        }
    }

    /**
     * Runs the same hiding pass as clearActiveViews but does not call onEditStart.
     */
    public void clearActiveViewsQuietly() {
        int i = 0;
        while (i < this.editorView.getChildCount()) {
            View childAt = this.editorView.getChildAt(i);
            ImageView ivClose = childAt.findViewById(R.id.imgPhotoEditorClose);
            if (ivClose != null) {
                ivClose.setVisibility(View.INVISIBLE);
            }
            View frmBorder = childAt.findViewById(R.id.frmBorder);
            if (frmBorder != null) {
                frmBorder.setBackgroundResource(0);
            }
            ImageView ivEdit = childAt.findViewById(R.id.imgPhotoEditorEdit);
            if (ivEdit != null) {
                ivEdit.setVisibility(View.INVISIBLE);
            }
            ImageView ivDrag = childAt.findViewById(R.id.imgPhotoEditorDrag);
            if (ivDrag != null) {
                ivDrag.setVisibility(View.INVISIBLE);
            }
            if (childAt instanceof EditorTextView) {
                ((EditorTextView) childAt).setActive(false);
            }
            i++;
        }
    }

    /**
     * Applies editorItem to the text view tagged with its id. If no such view is attached, as
     * after undo detaches it, or the view is no longer in addedViews, a new text is added instead.
     */
    public void updateText(EditorTextStyle editorItem) {
            String str = editorItem.getId();
            EditorTextView textView = this.editorView.findViewWithTag(str);
            if (textView == null || !this.addedViews.contains(textView)) {
                this.addText(editorItem);
                return;
            }
            textView.setTextStyle(editorItem);
            // Relaying out with the view's own params lets size changes from the new style take
            // effect in place.
            this.editorView.updateViewLayout(textView, textView.getLayoutParams());
            // Sets the same object at the same index, so list order, and with it undo order, stays
            // as it was.
            int i = this.addedViews.indexOf(textView);
            if (i > -1) {
                this.addedViews.set(i, textView);
            }

            // Only an inactive text is activated and reported; with no listener it stays inactive.
            if (this.listener != null && !textView.active) {
                textView.setActive(true);
                this.listener.onStyleApplied(editorItem);
            }
    }

    /**
     * Inflates the layout for viewType's ordinal, tags the view with viewType, and wires its close
     * icon, if present, to removeView. Any ordinal outside 2 to 6 leaves view null, and null is
     * returned.
     */
    public View inflateView(ViewType viewType) {
        View view = null;
        switch (viewType.ordinal()) {
            case 4:
                view = this.inflater.inflate(R.layout.view_photo_editor_emoji2, (ViewGroup) null);
                EmojiTextView emojiTextView = (EmojiTextView) view.findViewById(R.id.emoji_text);
                if (emojiTextView != null) {
                    // Gravity 17 is CENTER, and layer type 1 is software rendering for the emoji
                    // text.
                    emojiTextView.setGravity(17);
                    emojiTextView.setLayerType(1, null);
                    break;
                }
                break;
            case 5:
                view = this.inflater.inflate(R.layout.view_photo_editor_sticker2, (ViewGroup) null);
                break;
            case 6:
                view = this.inflater.inflate(R.layout.view_photo_editor_photo, (ViewGroup) null);
                break;
            case 2:
                view = this.inflater.inflate(R.layout.view_photo_editor_image2, (ViewGroup) null);
                break;
            case 3:
                view = this.inflater.inflate(R.layout.view_photo_editor_text_sticker, (ViewGroup) null);
                break;
        }
        if (view != null) {
            // The ViewType tag is what lets undo and redo notify the listener for this view; text
            // views carry a style id instead.
            view.setTag(viewType);
            View imgClose = view.findViewById(R.id.imgPhotoEditorClose);
            if (imgClose != null) {
                final View removedView = view;
                // removedView is captured so that each close icon removes the view it was inflated
                // with.
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        PhotoEditor.removeView(PhotoEditor.this, removedView, viewType);
                    }
                });
            }
        }
        return view;
    }

    /**
     * Makes a new touch handler per view. It receives the listener's current value, so a listener
     * assigned later is not passed to handlers made earlier.
     */
    public final MultiPointerTouchListener createTouchHandler() {
        MultiPointerTouchListener multitouch = new MultiPointerTouchListener(this.multiTouchEnabled, this.listener);
        ViewConfiguration.get(this.context).getScaledTouchSlop();
        return multitouch;
    }

    /**
     * Enables or disables every child except any whose id equals currentView's id; when
     * currentView is null, all children change.
     */
    public final void setInteractionLocked(boolean locked) {
        int i = 0;
        while (i < this.editorView.getChildCount()) {
            View child = this.editorView.getChildAt(i);
            View mark = this.currentView;
            if (mark == null) {
                child.setEnabled(!locked);
            } else if (mark.getId() != child.getId()) {
                child.setEnabled(!locked);
            }
            i++;
        }
    }

    /**
     * Records the brush layer as an undoable entry. Each call drops the last removedViews element,
     * which redo relies on when it calls this method to restore a brush stroke.
     */
    public final void addBrushDrawing(BrushDrawingView view) {
        if (this.removedViews.size() > 0) {
            ArrayList list = this.removedViews;
            list.remove(list.size() - 1);
        }

        this.addedViews.add(view);
        TextEditListener listener = this.listener;
        if (listener != null) {
            ViewType type = ViewType.BRUSH_DRAWING;
            this.addedViews.size();

            listener.onDuplicate();
        }
    }

    /**
     * Maps a 0-100 percentage to a 0-255 alpha; for example, 50 gives 127.5, which is truncated to
     * 127.
     */
    public final void setBrushOpacity(int i) {
        BrushDrawingView brush = this.brushView;
        if (brush != null) {
            int alpha = (int) (((double) i / 100.0) * 255.0);
            brush.setOpacity(alpha);
        }
    }

    /**
     * Detaches removedView, moves it from addedViews to removedViews, then fires onRemove. A view
     * not in addedViews, such as one already removed, is left untouched.
     */
    public static void removeView(PhotoEditor editor, View removedView, ViewType viewType) {
        if (editor.addedViews.size() > 0 && editor.addedViews.contains(removedView)) {
            editor.editorView.removeView(removedView);
            editor.addedViews.remove(removedView);
            editor.removedViews.add(removedView);
            if (editor.listener != null) {
                editor.addedViews.size();
                editor.listener.onRemove();
            }
        }
    }

    /**
     * Undoes the last added view: a brush layer loses its newest stroke, any other view is
     * detached. The entry moves to removedViews so redo can bring it back. Returns whether more
     * can be undone.
     */
    public boolean undo() {
        if (addedViews.size() > 0) {
            View lastView = addedViews.get(addedViews.size() - 1);
            // A brush entry stays attached as a layer: only its newest stroke moves from undoStack
            // to redoStack, and with an empty undoStack only the entry moves.
            if (lastView instanceof BrushDrawingView) {
                if (brushView == null) {
                    return false;
                }
                if (!brushView.undoStack.empty()) {
                    brushView.redoStack.push(brushView.undoStack.pop());
                    brushView.invalidate();
                }
                addedViews.remove(addedViews.size() - 1);
                removedViews.add(lastView);
                if (listener != null) {
                    listener.onRemove();
                }
                return addedViews.size() != 0;
            }
            addedViews.remove(addedViews.size() - 1);
            editorView.removeView(lastView);
            removedViews.add(lastView);
            // Views from inflateView carry a ViewType tag, but text views are tagged with a style
            // id, so undoing a text does not call onRemove.
            if (listener != null && lastView.getTag() instanceof ViewType) {
                listener.onRemove();
            }
        }
        return addedViews.size() != 0;
    }

    /**
     * Brings back the last undone entry: a brush stroke returns to the brush layer, any other view
     * is attached again. Returns whether more can be redone.
     */
    public boolean redo() {
        if (removedViews.size() > 0) {
            View view = removedViews.get(removedViews.size() - 1);
            // For a brush entry, one stroke returns to undoStack, and addBrushDrawing moves the
            // entry back by dropping the last removedViews element and appending brushView.
            if (view instanceof BrushDrawingView) {
                if (brushView == null) {
                    return false;
                }
                if (!brushView.redoStack.empty()) {
                    brushView.undoStack.push(brushView.redoStack.pop());
                    brushView.invalidate();
                }
                addBrushDrawing(brushView);
                // Unlike the other branch, this result reports strokes left on redoStack, not
                // entries left in removedViews.
                return !brushView.redoStack.empty();
            }
            removedViews.remove(removedViews.size() - 1);
            // addView without params reuses the layout params the view kept from its first
            // placement, so it returns with the same size and rule.
            editorView.addView(view);
            addedViews.add(view);
            // As in undo, only views tagged with a ViewType notify the listener.
            if (listener != null && view.getTag() instanceof ViewType) {
                listener.onDuplicate();
            }
        }
        return removedViews.size() != 0;
    }
}
