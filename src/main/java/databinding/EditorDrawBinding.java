/*
 * Exposes the draw-editor layout's eight child views and ConstraintLayout root as fields, built by
 * bind either after inflate or on an existing tree. Six further fields are not looked up at all.
 * The constructor copies them from the matching parameters, so drawOptionsLayout,
 * brushOptionsLayout and the four Slider aliases point at the very same objects as drawType,
 * itemsRecyclerView and the four seekBar fields. Anything done through an alias, such as adding a
 * listener or changing visibility, therefore acts on the one underlying view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_editor_draw.xml. EditorDrawFragment looks the views up itself and calls the constructor. */
public final class EditorDrawBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButtonToggleGroup drawType;
    @NonNull
    public final MaterialButtonToggleGroup drawingMode;
    @NonNull
    public final Slider eraserSizeSeekBar;
    @NonNull
    public final Slider imageSizeSeekBar;
    @NonNull
    public final RecyclerView itemsRecyclerView;
    @NonNull
    public final Slider lineAlphaSeekBar;
    @NonNull
    public final Slider lineSizeSeekBar;
    @NonNull
    public final ImageView opacityImage;
    /** The draw options row (front or back of the image): the draw_type group. */
    @NonNull
    public final View drawOptionsLayout;
    /** The brush options: the list of brushes. */
    @NonNull
    public final View brushOptionsLayout;
    /** The brush size slider (line_size_seekBar). */
    @NonNull
    public final Slider brushSizeSlider;
    /** The stroke opacity slider (line_alpha_seekBar). */
    @NonNull
    public final Slider opacitySlider;
    /** The image-brush size slider (image_size_seekBar). */
    @NonNull
    public final Slider imageSizeSlider;
    /** The eraser size slider (eraser_size_seekBar). */
    @NonNull
    public final Slider eraserSizeSlider;

    /**
     * Takes only the eight looked-up views. The six alias fields are filled from them, so callers
     * of this constructor cannot point an alias at a different view.
     */
    public EditorDrawBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButtonToggleGroup drawType, @NonNull MaterialButtonToggleGroup drawingMode, @NonNull Slider eraserSizeSeekBar, @NonNull Slider imageSizeSeekBar, @NonNull RecyclerView itemsRecyclerView, @NonNull Slider lineAlphaSeekBar, @NonNull Slider lineSizeSeekBar, @NonNull ImageView opacityImage) {
        this.rootView = rootView;
        this.drawType = drawType;
        this.drawingMode = drawingMode;
        this.eraserSizeSeekBar = eraserSizeSeekBar;
        this.imageSizeSeekBar = imageSizeSeekBar;
        this.itemsRecyclerView = itemsRecyclerView;
        this.lineAlphaSeekBar = lineAlphaSeekBar;
        this.lineSizeSeekBar = lineSizeSeekBar;
        this.opacityImage = opacityImage;
        // Same object as drawType, but typed as View, so toggle-group methods need the drawType
        // field or a cast.
        this.drawOptionsLayout = drawType;
        // brushOptionsLayout and itemsRecyclerView are one RecyclerView; only View methods are
        // reachable through the alias.
        this.brushOptionsLayout = itemsRecyclerView;
        // Each Slider alias equals one seekBar field: brushSizeSlider is lineSizeSeekBar,
        // opacitySlider is lineAlphaSeekBar, imageSizeSlider is imageSizeSeekBar and
        // eraserSizeSlider is eraserSizeSeekBar.
        this.brushSizeSlider = lineSizeSeekBar;
        this.opacitySlider = lineAlphaSeekBar;
        this.imageSizeSlider = imageSizeSeekBar;
        this.eraserSizeSlider = eraserSizeSeekBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditorDrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditorDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned view is the layout root itself and not
        // parent.
        View root = inflater.inflate(R.layout.fragment_editor_draw, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditorDrawBinding bind(@NonNull View rootView) {
        int id;
        // Breaking from this labelled block skips the constructor; the code after it reports
        // whichever id was assigned last.
        missingId: {
            id = R.id.draw_type;
            MaterialButtonToggleGroup drawType = ViewBindings.findChildViewById(rootView, id);
            if (drawType == null) {
                break missingId;
            }
            // drawingMode is the second toggle group and has no alias field.
            id = R.id.drawingMode;
            MaterialButtonToggleGroup drawingMode = ViewBindings.findChildViewById(rootView, id);
            if (drawingMode == null) {
                break missingId;
            }
            id = R.id.eraser_size_seekBar;
            Slider eraserSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (eraserSizeSeekBar == null) {
                break missingId;
            }
            id = R.id.image_size_seekBar;
            Slider imageSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (imageSizeSeekBar == null) {
                break missingId;
            }
            id = R.id.items_recycler_view;
            RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (itemsRecyclerView == null) {
                break missingId;
            }
            id = R.id.line_alpha_seekBar;
            Slider lineAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (lineAlphaSeekBar == null) {
                break missingId;
            }
            id = R.id.line_size_seekBar;
            Slider lineSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (lineSizeSeekBar == null) {
                break missingId;
            }
            // This is the last required view; a layout without opacity_image fails here after the
            // seven earlier lookups succeed.
            id = R.id.opacity_image;
            ImageView opacityImage = ViewBindings.findChildViewById(rootView, id);
            if (opacityImage == null) {
                break missingId;
            }
            // The root cast requires a ConstraintLayout root element.
            return new EditorDrawBinding((ConstraintLayout) rootView, drawType, drawingMode, eraserSizeSeekBar, imageSizeSeekBar, itemsRecyclerView, lineAlphaSeekBar, lineSizeSeekBar, opacityImage);
        }
        // Converts the failing id into its resource name for the message; the thrown type is
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
