/*
 * Binds the layout R.layout.fragment_toast: inflate builds it, and bind looks up three guidelines,
 * a progress bar and a text view beneath a ConstraintLayout root. Every view is required, so bind
 * either returns a holder with all five set or throws naming the first one it could not find.
 */
package uf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_toast.xml, the toast-like dialog. */
public final class MyPacksBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines only position other views in a ConstraintLayout, yet bind still requires each of
     * them to be present.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView;

    public MyPacksBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ProgressBar progressBar, @NonNull TextView textView) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyPacksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; with true, addView on null throws.
     */
    @NonNull
    public static MyPacksBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyPacksBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, guideline first and textView last. If two views are missing,
        // the earlier one is reported, e.g. guideline2 before progressBar.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }
            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; the cast needs a ConstraintLayout
            // root.
            return new MyPacksBinding((ConstraintLayout) rootView, guideline, guideline2, guideline3, progressBar, textView);
        }
        // id still holds the failing lookup's id, because each lookup assigns it first.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
