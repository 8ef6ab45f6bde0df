/*
 * Ties the views of the fragment_text_color layout to typed fields. inflate builds the layout, may
 * add it to a parent, and passes the root to bind. bind looks up eleven required children by id,
 * in a fixed order, and passes them to a private constructor. The constructor also fills ten extra
 * public fields with the same view objects, so several names reach one view. If any lookup fails,
 * bind throws instead, naming the id that was missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.views.ShadowDragBall;

/** View binding for res/layout/fragment_text_color.xml.  */
public final class TextColorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * This view is of the app's own ShadowDragBall type, looked up under the id shadowBall.
     */
    @NonNull
    public final ShadowDragBall shadowBall;
    @NonNull
    public final MaterialButton borderColorBtn;
    @NonNull
    public final RecyclerView addTextColorPickerRecyclerView;
    @NonNull
    public final Slider seekBar;
    @NonNull
    public final MaterialButtonToggleGroup toggleButton;
    /**
     * Holds the view found under font_color_btn; the field name does not match the id.
     */
    @NonNull
    public final MaterialButton defaultOptionButton;
    /**
     * Holds the view found under label_color_btn.
     */
    @NonNull
    public final MaterialButton optionButton;
    @NonNull
    public final MaterialButtonToggleGroup shadowPanel2;
    @NonNull
    public final ImageView seekImage;
    @NonNull
    public final TextView seekValueText;
    @NonNull
    public final TextView styleGroupTitle;
    /** The colour target group (toggleButton). */
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;
    /** The shadow style group (shadowPanel2). */
    @NonNull
    public final MaterialButtonToggleGroup styleGroup;
    /** The colour grid (add_text_color_picker_recycler_view). */
    @NonNull
    public final RecyclerView colorsRecyclerView;
    /** The colour grid (add_text_color_picker_recycler_view). */
    @NonNull
    public final RecyclerView colorList;
    /** The value slider (seekBar). */
    @NonNull
    public final Slider opacitySlider;
    /** The value slider (seekBar). */
    @NonNull
    public final Slider alphaSlider;
    /** The value slider (seekBar). */
    @NonNull
    public final Slider valueSlider;
    /** The slider value text (seekValueText). */
    @NonNull
    public final TextView opacityText;
    /** The slider value text (seekValueText). */
    @NonNull
    public final TextView valueText;
    /** The slider icon (seek_image). */
    @NonNull
    public final ImageView valueIcon;

    /**
     * The constructor is private, so bind is the only way to build a binding, and every view
     * passed in has already been found.
     */
    private TextColorBinding(@NonNull ConstraintLayout rootView, @NonNull ShadowDragBall shadowBall, @NonNull MaterialButton borderColorBtn, @NonNull RecyclerView addTextColorPickerRecyclerView, @NonNull Slider seekBar, @NonNull MaterialButtonToggleGroup toggleButton, @NonNull MaterialButton defaultOptionButton, @NonNull MaterialButton optionButton, @NonNull MaterialButtonToggleGroup shadowPanel2, @NonNull ImageView seekImage, @NonNull TextView seekValueText, @NonNull TextView styleGroupTitle) {
        this.rootView = rootView;
        this.shadowBall = shadowBall;
        this.borderColorBtn = borderColorBtn;
        this.addTextColorPickerRecyclerView = addTextColorPickerRecyclerView;
        this.seekBar = seekBar;
        this.toggleButton = toggleButton;
        this.defaultOptionButton = defaultOptionButton;
        this.optionButton = optionButton;
        this.shadowPanel2 = shadowPanel2;
        this.seekImage = seekImage;
        this.seekValueText = seekValueText;
        this.styleGroupTitle = styleGroupTitle;
        // From here on, no new views are stored: each field is a second name for an argument
        // above. The seekBar slider, for example, is reachable under four names (seekBar,
        // opacitySlider, alphaSlider, valueSlider), so a listener or value set through any of them
        // applies to the one slider.
        this.toggleGroup = toggleButton;
        this.styleGroup = shadowPanel2;
        this.colorsRecyclerView = addTextColorPickerRecyclerView;
        this.colorList = addTextColorPickerRecyclerView;
        this.opacitySlider = seekBar;
        this.alphaSlider = seekBar;
        this.valueSlider = seekBar;
        this.opacityText = seekValueText;
        this.valueText = seekValueText;
        this.valueIcon = seekImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and the root is added by hand, so bind receives the
        // layout's own root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_text_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextColorBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block while id still holds the missing
        // view's id, so the throw after the block can name that view.
        missingId: {
            id = R.id.shadowBall;
            ShadowDragBall shadowBall = ViewBindings.findChildViewById(rootView, id);
            if (shadowBall == null) {
                break missingId;
            }
            id = R.id.border_color_btn;
            MaterialButton borderColorBtn = ViewBindings.findChildViewById(rootView, id);
            if (borderColorBtn == null) {
                break missingId;
            }
            id = R.id.add_text_color_picker_recycler_view;
            RecyclerView addTextColorPickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (addTextColorPickerRecyclerView == null) {
                break missingId;
            }
            // Lookups run in the order written, so only the earliest missing view is reported:
            // with both seekBar and seek_image absent, the message names seekBar.
            id = R.id.seekBar;
            Slider seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.toggleButton;
            MaterialButtonToggleGroup toggleButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }
            id = R.id.font_color_btn;
            MaterialButton defaultOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (defaultOptionButton == null) {
                break missingId;
            }
            id = R.id.label_color_btn;
            MaterialButton optionButton = ViewBindings.findChildViewById(rootView, id);
            if (optionButton == null) {
                break missingId;
            }
            id = R.id.shadowPanel2;
            MaterialButtonToggleGroup shadowPanel2 = ViewBindings.findChildViewById(rootView, id);
            if (shadowPanel2 == null) {
                break missingId;
            }
            id = R.id.seek_image;
            ImageView seekImage = ViewBindings.findChildViewById(rootView, id);
            if (seekImage == null) {
                break missingId;
            }
            id = R.id.seekValueText;
            TextView seekValueText = ViewBindings.findChildViewById(rootView, id);
            if (seekValueText == null) {
                break missingId;
            }
            id = R.id.styleGroupTitle;
            TextView styleGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (styleGroupTitle == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so a layout whose root is not a
            // ConstraintLayout fails here with ClassCastException.
            return new TextColorBinding((ConstraintLayout) rootView, shadowBall, borderColorBtn, addTextColorPickerRecyclerView, seekBar, toggleButton, defaultOptionButton, optionButton, shadowPanel2, seekImage, seekValueText, styleGroupTitle);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name such as one ending in id/seekBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
