/*
 * Wraps the FrameLayout root of the fragment_picker_action layout; no child views are kept, so
 * bind only checks the root and casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_picker_action.xml, the picker progress dialog. */
public final class FragmentPickerActionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    public FragmentPickerActionBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPickerActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickerActionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_picker_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickerActionBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root is the only failure reported by message. A root that
        // is not a FrameLayout fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentPickerActionBinding((FrameLayout) rootView);
    }
}
