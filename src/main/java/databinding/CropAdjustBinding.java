/*
 * Binds the crop-adjust layout to typed fields: its eleven child views plus the ConstraintLayout
 * root, each final and set once. The inflate overloads build the tree from
 * R.layout.fragment_crop_adjust and pass it to bind. bind looks each id up in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. The public
 * constructor does none of those checks, so code calling it directly must pass every view itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.views.AdjustCroppingView;
import com.pelridex.stickerapp.maker.views.DrawImageDraweeView;
import com.pelridex.stickerapp.maker.views.DrawImageSizePreview;

/** View binding for res/layout/fragment_crop_adjust.xml. CropAdjustFragment looks the views up itself and calls the constructor. */
public final class CropAdjustBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton adjErase;
    @NonNull
    public final MaterialButton adjResotre;
    @NonNull
    public final Slider adjSizeSeekBar;
    @NonNull
    public final AdjustCroppingView adjustBrush2;
    @NonNull
    public final FrameLayout adjustCropLoadProgress;
    @NonNull
    public final MaterialButton adjustDone;
    @NonNull
    public final ImageView adjustRedo;
    @NonNull
    public final ImageView adjustUndo;
    @NonNull
    public final MaterialButton backBtnAdjust;
    @NonNull
    public final DrawImageDraweeView imgPhotoEditorSticker;
    @NonNull
    public final DrawImageSizePreview sizeAdjPreview;

    public CropAdjustBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton adjErase, @NonNull MaterialButton adjResotre, @NonNull Slider adjSizeSeekBar, @NonNull AdjustCroppingView adjustBrush2, @NonNull FrameLayout adjustCropLoadProgress, @NonNull MaterialButton adjustDone, @NonNull ImageView adjustRedo, @NonNull ImageView adjustUndo, @NonNull MaterialButton backBtnAdjust, @NonNull DrawImageDraweeView imgPhotoEditorSticker, @NonNull DrawImageSizePreview sizeAdjPreview) {
        this.rootView = rootView;
        this.adjErase = adjErase;
        this.adjResotre = adjResotre;
        this.adjSizeSeekBar = adjSizeSeekBar;
        this.adjustBrush2 = adjustBrush2;
        this.adjustCropLoadProgress = adjustCropLoadProgress;
        this.adjustDone = adjustDone;
        this.adjustRedo = adjustRedo;
        this.adjustUndo = adjustUndo;
        this.backBtnAdjust = backBtnAdjust;
        this.imgPhotoEditorSticker = imgPhotoEditorSticker;
        this.sizeAdjPreview = sizeAdjPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CropAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CropAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. parent, when given, only supplies LayoutParams for
        // the inflated root, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_crop_adjust, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so that case needs a non-null parent. The
            // view is added before bind runs, so if bind throws, the tree is already in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CropAdjustBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still holds the id that failed.
        int id;
        // Any break leaves this labelled block, skips the constructor and falls through to the one
        // shared throw below.
        missingId: {
            // Lookups run in this order. If adj_erase_btn and adj_size_seekBar are both absent,
            // the first break happens here and the message names adj_erase_btn.
            id = R.id.adj_erase_btn;
            // findChildViewById returns null when no view has this id. A view of another class
            // under the id fails the assignment with ClassCastException instead of reaching the
            // missing-view error.
            MaterialButton adjErase = ViewBindings.findChildViewById(rootView, id);
            if (adjErase == null) {
                break missingId;
            }
            id = R.id.adj_restore_btn;
            MaterialButton adjResotre = ViewBindings.findChildViewById(rootView, id);
            if (adjResotre == null) {
                break missingId;
            }
            id = R.id.adj_size_seekBar;
            Slider adjSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (adjSizeSeekBar == null) {
                break missingId;
            }
            id = R.id.adjust_brush2;
            AdjustCroppingView adjustBrush2 = ViewBindings.findChildViewById(rootView, id);
            if (adjustBrush2 == null) {
                break missingId;
            }
            id = R.id.adjust_crop_load_progress;
            FrameLayout adjustCropLoadProgress = ViewBindings.findChildViewById(rootView, id);
            if (adjustCropLoadProgress == null) {
                break missingId;
            }
            id = R.id.adjust_done_btn;
            MaterialButton adjustDone = ViewBindings.findChildViewById(rootView, id);
            if (adjustDone == null) {
                break missingId;
            }
            id = R.id.adjust_redo_btn;
            ImageView adjustRedo = ViewBindings.findChildViewById(rootView, id);
            if (adjustRedo == null) {
                break missingId;
            }
            id = R.id.adjust_undo_btn;
            ImageView adjustUndo = ViewBindings.findChildViewById(rootView, id);
            if (adjustUndo == null) {
                break missingId;
            }
            id = R.id.back_btn_adjust;
            MaterialButton backBtnAdjust = ViewBindings.findChildViewById(rootView, id);
            if (backBtnAdjust == null) {
                break missingId;
            }
            id = R.id.imgPhotoEditorSticker;
            DrawImageDraweeView imgPhotoEditorSticker = ViewBindings.findChildViewById(rootView, id);
            if (imgPhotoEditorSticker == null) {
                break missingId;
            }
            id = R.id.size_adj_preview;
            DrawImageSizePreview sizeAdjPreview = ViewBindings.findChildViewById(rootView, id);
            if (sizeAdjPreview == null) {
                break missingId;
            }
            // Reached only when all eleven lookups found a view. The cast requires the layout's
            // root element to be a ConstraintLayout; otherwise it throws ClassCastException.
            return new CropAdjustBinding((ConstraintLayout) rootView, adjErase, adjResotre, adjSizeSeekBar, adjustBrush2, adjustCropLoadProgress, adjustDone, adjustRedo, adjustUndo, backBtnAdjust, imgPhotoEditorSticker, sizeAdjPreview);
        }
        // Turns the numeric id back into its full resource name so the message can say which view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
