/*
 * Turns a layout whose root is a LinearLayout into an object with that root plus a ProgressBar and
 * a TextView as final fields. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order. It either builds the binding with every field set or throws a
 * NullPointerException that names the first id it could not find, so a caller never gets a partly
 * filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_add_to_whatsapp.xml, the add-to-WhatsApp dialog. */
public final class FragmentAddToWhatsappBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so callers cannot replace the root after
     * binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final TextView progressBar;

    /**
     * Private, so bind is the only way to create an instance, and bind passes only views it has
     * already checked are non-null.
     */
    private FragmentAddToWhatsappBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingView, @NonNull TextView progressBar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddToWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so no container layout params are applied to the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddToWhatsappBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // the parent. Attaching happens separately below, and only when attachToParent is true; in
        // that case parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_add_to_whatsapp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddToWhatsappBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup first stores its id, and a missing view breaks out with that
        // id still set. Falling off the end is impossible, because the block ends in a return.
        missingId: {
            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            TextView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new FragmentAddToWhatsappBinding((LinearLayout) rootView, loadingView, progressBar);
        }
        // Reached only through a break. If loadingView is found but progressBar is absent, id is
        // still R.id.progressBar, so the message names that resource.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
