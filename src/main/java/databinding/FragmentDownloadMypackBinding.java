/*
 * Binds a layout with a LinearLayout root and a single TextView. inflate passes the root to bind,
 * which either returns the binding or throws a NullPointerException naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_download_mypack.xml, the pack download progress dialog. */
public final class FragmentDownloadMypackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * Public and unchecked, so only bind guarantees textView is non-null.
     */
    public FragmentDownloadMypackBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDownloadMypackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDownloadMypackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the layout root, and adds it to parent only
        // on request; parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_download_mypack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDownloadMypackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Storing the id before the search lets the throw below name it if the TextView is
            // absent.
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new FragmentDownloadMypackBinding((LinearLayout) rootView, textView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
