/*
 * Holds typed references to the five views of the fragment_packs layout that callers work with,
 * plus its LinearLayout root. A caller either inflates the layout through one of the two inflate
 * methods or hands an already inflated tree to bind. Both paths end in bind, which looks each view
 * up by id and builds the instance only when every one is found. The references are final and
 * never change after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_packs.xml, the my packs and favourite packs lists. */
public final class FragmentPacksBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar packsToolbar;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final ProgressBar progressBar4;

    @NonNull
    public final LinearLayout packsTryAgainPanel;

    @NonNull
    public final MaterialButton tryAgain;

    /**
     * Private, so bind is the only way to get an instance, and every instance therefore holds all
     * five views that bind checked.
     */
    private FragmentPacksBinding(@NonNull LinearLayout rootView, @NonNull Toolbar packsToolbar, @NonNull RecyclerView recyclerview, @NonNull ProgressBar progressBar4, @NonNull LinearLayout packsTryAgainPanel, @NonNull MaterialButton tryAgain) {
        this.rootView = rootView;
        this.packsToolbar = packsToolbar;
        this.recyclerview = recyclerview;
        this.progressBar4 = progressBar4;
        this.packsTryAgainPanel = packsTryAgainPanel;
        this.tryAgain = tryAgain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPacksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPacksBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater with attachToRoot false, so the root gets layout
        // parameters from the parent without being added to it. It is added by hand below only
        // when asked. attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_packs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPacksBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break leaves it holding the first missing view's id.
        // For example, with both packsToolbar and recyclerview absent, the message names only
        // packsToolbar. A view found with the wrong class fails instead as a ClassCastException at
        // its assignment.
        missingId: {
            id = R.id.packsToolbar;
            Toolbar packsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (packsToolbar == null) {
                break missingId;
            }
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }
            id = R.id.progressBar4;
            ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar4 == null) {
                break missingId;
            }
            id = R.id.packsTryAgainPanel;
            LinearLayout packsTryAgainPanel = ViewBindings.findChildViewById(rootView, id);
            if (packsTryAgainPanel == null) {
                break missingId;
            }
            id = R.id.tryAgain;
            MaterialButton tryAgain = ViewBindings.findChildViewById(rootView, id);
            if (tryAgain == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentPacksBinding((LinearLayout) rootView, packsToolbar, recyclerview, progressBar4, packsTryAgainPanel, tryAgain);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name for the
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
