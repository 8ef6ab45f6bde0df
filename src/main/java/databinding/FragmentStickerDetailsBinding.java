/*
 * Binds the sticker details screen: a LinearLayout root with a toolbar, the sticker image, five
 * MaterialButtons and a plain View kept as targetView. Callers inflate fragment_sticker_details or
 * pass an existing tree to bind, and both routes end in bind. bind resolves the eight views in
 * order and stops at the first absent id. Since the constructor is private, bind is the only way
 * an instance is made, so every instance holds all eight views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_sticker_details.xml, the sticker details screen. */
public final class FragmentStickerDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar stickerDetailsToolbar;

    @NonNull
    public final ImageView stickerImage;

    @NonNull
    public final MaterialButton addButton;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final MaterialButton downloadButton;

    @NonNull
    public final MaterialButton favButton;

    @NonNull
    public final MaterialButton editButton;

    /**
     * Typed as plain View, so whatever view class carries the target_view id is accepted. Code
     * that needs a subclass must cast it.
     */
    @NonNull
    public final View targetView;

    /**
     * The five MaterialButton parameters come in a row. Swapping two in the call from bind would
     * compile and wire each button to the other's id.
     */
    private FragmentStickerDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar stickerDetailsToolbar, @NonNull ImageView stickerImage, @NonNull MaterialButton addButton, @NonNull MaterialButton shareButton, @NonNull MaterialButton downloadButton, @NonNull MaterialButton favButton, @NonNull MaterialButton editButton, @NonNull View targetView) {
        this.rootView = rootView;
        this.stickerDetailsToolbar = stickerDetailsToolbar;
        this.stickerImage = stickerImage;
        this.addButton = addButton;
        this.shareButton = shareButton;
        this.downloadButton = downloadButton;
        this.favButton = favButton;
        this.editButton = editButton;
        this.targetView = targetView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStickerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStickerDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters to the inflater. The root is added by addView
        // only when attachToParent is true, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_sticker_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStickerDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup makes the break path report the first missing view. A view
        // found under the right id but with the wrong class throws ClassCastException at its
        // assignment instead.
        missingId: {
            id = R.id.stickerDetailsToolbar;
            Toolbar stickerDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (stickerDetailsToolbar == null) {
                break missingId;
            }
            id = R.id.sticker_details_image;
            ImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
            if (stickerImage == null) {
                break missingId;
            }
            id = R.id.add_button;
            MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.share_button;
            MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.download_button;
            MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }
            id = R.id.fav_button;
            MaterialButton favButton = ViewBindings.findChildViewById(rootView, id);
            if (favButton == null) {
                break missingId;
            }
            id = R.id.edit_button;
            MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.target_view;
            // Any View subclass matches here, so for this id only its absence can fail.
            View targetView = ViewBindings.findChildViewById(rootView, id);
            if (targetView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; anything else throws
            // ClassCastException.
            return new FragmentStickerDetailsBinding((LinearLayout) rootView, stickerDetailsToolbar, stickerImage, addButton, shareButton, downloadButton, favButton, editButton, targetView);
        }
        // getResourceName gives the readable package:type/entry name of the id that was not found.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
