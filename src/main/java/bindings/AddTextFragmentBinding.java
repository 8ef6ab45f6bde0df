/*
 * Holds the views of the add-text layout: an EditText and three image buttons under a
 * ConstraintLayout root. inflate creates the layout and hands it to bind. bind looks up each
 * required child by id in turn and either builds the binding or throws, naming the first missing
 * id. The constructor can also be called directly with views found elsewhere.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_add_text.xml. AddTextFragment looks the views up itself and calls the constructor. */
public final class AddTextFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText addTextEditor;
    @NonNull
    public final ImageView cancelBtn;
    @NonNull
    public final ImageView doneBtn;
    @NonNull
    public final ImageView clearButton;

    public AddTextFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText addTextEditor, @NonNull ImageView cancelBtn, @NonNull ImageView doneBtn, @NonNull ImageView clearButton) {
        this.rootView = rootView;
        this.addTextEditor = addTextEditor;
        this.cancelBtn = cancelBtn;
        this.doneBtn = doneBtn;
        this.clearButton = clearButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddTextFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddTextFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind receives the new root itself rather
        // than the parent. It is added to the parent afterwards only when asked, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_add_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddTextFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still names the view that was not
        // found. For example, if doneBtn is absent, the block exits with id equal to R.id.doneBtn
        // and the message names that resource.
        int id;
        missingId: {
            id = R.id.addTextEditor;
            EditText addTextEditor = ViewBindings.findChildViewById(rootView, id);
            if (addTextEditor == null) {
                break missingId;
            }
            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }
            id = R.id.doneBtn;
            ImageView doneBtn = ViewBindings.findChildViewById(rootView, id);
            if (doneBtn == null) {
                break missingId;
            }
            id = R.id.clearButton;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout.
            return new AddTextFragmentBinding((ConstraintLayout) rootView, addTextEditor, cancelBtn, doneBtn, clearButton);
        }
        // Turns the numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
