/*
 * Gives typed access to the views of the new pack sheet, so callers read fields instead of calling
 * findViewById. Callers either call inflate, which builds the hierarchy and passes it to bind, or
 * call bind on a hierarchy they already have. bind resolves six ids in a fixed order and either
 * builds the binding or throws for the first id it cannot find.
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

/** View binding for res/layout/new_pack.xml, the new pack sheet. */
public final class NewPackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView stickerOptions;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText publisherInput;

    @NonNull
    public final MaterialButton addToWhatsapp;

    public NewPackBinding(@NonNull LinearLayout rootView, @NonNull ImageView stickerOptions, @NonNull TextInputEditText nameInput, @NonNull TextInputEditText publisherInput, @NonNull MaterialButton addToWhatsapp) {
        this.rootView = rootView;
        this.stickerOptions = stickerOptions;
        this.nameInput = nameInput;
        this.publisherInput = publisherInput;
        this.addToWhatsapp = addToWhatsapp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewPackBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent and no attaching, so the inflater has no parent layout
        // params to apply to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewPackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can still take layout params from
        // it, and attaching is done by hand below. If attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.new_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewPackBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the single error path below, and
        // id still holds the id that was not found.
        missingId: {
            id = R.id.sticker_options;
            ImageView stickerOptions = ViewBindings.findChildViewById(rootView, id);
            if (stickerOptions == null) {
                break missingId;
            }
            id = R.id.name_layout;
            // Looked up only so that its absence fails bind; neither text input layout is kept as
            // a field.
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }
            id = R.id.name_input;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.publisher_layout;
            TextInputLayout publisherLayout = ViewBindings.findChildViewById(rootView, id);
            if (publisherLayout == null) {
                break missingId;
            }
            id = R.id.publisher_input;
            TextInputEditText publisherInput = ViewBindings.findChildViewById(rootView, id);
            if (publisherInput == null) {
                break missingId;
            }
            id = R.id.add_to_whatsapp;
            MaterialButton addToWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (addToWhatsapp == null) {
                break missingId;
            }
            return new NewPackBinding((LinearLayout) rootView, stickerOptions, nameInput, publisherInput, addToWhatsapp);
        }
        // getResourceName returns the full name in package:type/entry form, so the message names
        // the exact id that was missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
