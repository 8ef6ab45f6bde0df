/*
 * Gives typed access to the sheet that offers sources for a new sticker. The root is a
 * LinearLayout holding an image and seven option buttons. inflate builds the hierarchy and passes
 * it to bind. bind resolves eight ids in a fixed order and keeps every view it finds. Every option
 * field is a MaterialButton, so the only thing tying a field to its button is the id bind uses for
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/sticker_picker.xml, the new sticker source sheet. */
public final class StickerPickerBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to LinearLayout, so another root class fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * NewPackBinding uses the same id. Each binding searches only the root it is given, so the two
     * never pick up each other's view.
     */
    @NonNull
    public final ImageView stickerOptions;

    @NonNull
    public final MaterialButton option1;

    @NonNull
    public final MaterialButton option2;

    /**
     * Declared between option2 and option3, matching the order bind looks them up and passes them.
     */
    @NonNull
    public final MaterialButton option5;

    @NonNull
    public final MaterialButton option3;

    @NonNull
    public final MaterialButton option4;

    @NonNull
    public final MaterialButton option6;

    @NonNull
    public final MaterialButton option7;

    /**
     * All seven option parameters are MaterialButton, so passing them in the wrong position
     * compiles but wires a field to the wrong button. bind passes them in the order option1,
     * option2, option5, option3, option4, option6, option7, which is the order of this parameter
     * list.
     */
    public StickerPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView stickerOptions, @NonNull MaterialButton option1, @NonNull MaterialButton option2, @NonNull MaterialButton option5, @NonNull MaterialButton option3, @NonNull MaterialButton option4, @NonNull MaterialButton option6, @NonNull MaterialButton option7) {
        this.rootView = rootView;
        this.stickerOptions = stickerOptions;
        this.option1 = option1;
        this.option2 = option2;
        this.option5 = option5;
        this.option3 = option3;
        this.option4 = option4;
        this.option6 = option6;
        this.option7 = option7;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickerPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sticker_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerPickerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null. Because option5 is checked before option3, a layout
        // missing both reports option5.
        missingId: {
            id = R.id.sticker_options;
            ImageView stickerOptions = ViewBindings.findChildViewById(rootView, id);
            if (stickerOptions == null) {
                break missingId;
            }
            id = R.id.option1;
            // The generic lookup result is cast to MaterialButton, so a plain view with this id
            // throws ClassCastException here rather than the missing-view error.
            MaterialButton option1 = ViewBindings.findChildViewById(rootView, id);
            if (option1 == null) {
                break missingId;
            }
            id = R.id.option2;
            MaterialButton option2 = ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }
            id = R.id.option5;
            MaterialButton option5 = ViewBindings.findChildViewById(rootView, id);
            if (option5 == null) {
                break missingId;
            }
            id = R.id.option3;
            MaterialButton option3 = ViewBindings.findChildViewById(rootView, id);
            if (option3 == null) {
                break missingId;
            }
            id = R.id.option4;
            MaterialButton option4 = ViewBindings.findChildViewById(rootView, id);
            if (option4 == null) {
                break missingId;
            }
            id = R.id.option6;
            MaterialButton option6 = ViewBindings.findChildViewById(rootView, id);
            if (option6 == null) {
                break missingId;
            }
            id = R.id.option7;
            MaterialButton option7 = ViewBindings.findChildViewById(rootView, id);
            if (option7 == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeed, with the buttons passed in the same
            // order as the constructor.
            return new StickerPickerBinding((LinearLayout) rootView, stickerOptions, option1, option2, option5, option3, option4, option6, option7);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the first id that failed, for example one
        // in package:id/option5 form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
