/*
 * Binds the edit pack sheet layout, which has a LinearLayout root, and exposes an ImageView, two
 * text editors and a MaterialButton. inflate produces the root and bind looks up six children in a
 * fixed order. bind constructs the binding only when every child is present and otherwise throws a
 * NullPointerException naming the first missing id. The two TextInputLayout wrappers must exist,
 * but only the editors inside them are kept.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_edit_pack.xml, the edit pack sheet. */
public final class FragmentEditPackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView stickerOptions;

    @NonNull
    public final TextInputEditText packNameEditor;

    @NonNull
    public final TextInputEditText authorEditor;

    @NonNull
    public final MaterialButton addToWhatsapp;

    /**
     * Public and performs no checks. packNameEditor and authorEditor share a type, so passing them
     * in swapped order compiles and wires each field to the other editor.
     */
    public FragmentEditPackBinding(@NonNull LinearLayout rootView, @NonNull ImageView stickerOptions, @NonNull TextInputEditText packNameEditor, @NonNull TextInputEditText authorEditor, @NonNull MaterialButton addToWhatsapp) {
        this.rootView = rootView;
        this.stickerOptions = stickerOptions;
        this.packNameEditor = packNameEditor;
        this.authorEditor = authorEditor;
        this.addToWhatsapp = addToWhatsapp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditPackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditPackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned, then adds it to parent only
        // when attachToParent is true; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_edit_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditPackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is set before each search so that a break leaves it pointing at the missing
            // view.
            id = R.id.sticker_options;
            ImageView stickerOptions = ViewBindings.findChildViewById(rootView, id);
            if (stickerOptions == null) {
                break missingId;
            }
            // The TextInputLayout wrappers are checked only for presence. The editors are found by
            // their own ids rather than through these wrappers.
            id = R.id.pack_name_layout;
            TextInputLayout packNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (packNameLayout == null) {
                break missingId;
            }
            id = R.id.packNameEditor;
            TextInputEditText packNameEditor = ViewBindings.findChildViewById(rootView, id);
            if (packNameEditor == null) {
                break missingId;
            }
            id = R.id.author_layout;
            TextInputLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
            if (authorLayout == null) {
                break missingId;
            }
            id = R.id.authorEditor;
            TextInputEditText authorEditor = ViewBindings.findChildViewById(rootView, id);
            if (authorEditor == null) {
                break missingId;
            }
            id = R.id.add_to_whatsapp;
            MaterialButton addToWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (addToWhatsapp == null) {
                break missingId;
            }
            // The root must be a LinearLayout or the cast throws ClassCastException. The layouts
            // found above are dropped here.
            return new FragmentEditPackBinding((LinearLayout) rootView, stickerOptions, packNameEditor, authorEditor, addToWhatsapp);
        }
        // If sticker_options and the name fields are found but author_layout is absent, id is
        // R.id.author_layout. The message names it, and authorEditor and add_to_whatsapp are never
        // searched.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
