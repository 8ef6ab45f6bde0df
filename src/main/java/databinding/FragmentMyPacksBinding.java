/*
 * Binds the own packs screen layout, which has a ConstraintLayout root, and exposes a Toolbar, a
 * RecyclerView, a ProgressBar and a TextView. inflate creates the root and bind looks up all four
 * children in a fixed order. bind either constructs the binding or throws a NullPointerException
 * naming the first id it could not find, so a returned binding always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_my_packs.xml, the own packs screen. */
public final class FragmentMyPacksBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar myPacksToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final TextView emptyView;

    /**
     * Public and does no checks. Each argument has a distinct type, so a misordered call does not
     * compile.
     */
    public FragmentMyPacksBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar myPacksToolbar, @NonNull RecyclerView recyclerView, @NonNull ProgressBar loading, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.myPacksToolbar = myPacksToolbar;
        this.recyclerView = recyclerView;
        this.loading = loading;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyPacksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyPacksBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned, then adds it to parent only
        // when attachToParent is true; parent must be non-null then.
        View root = inflater.inflate(R.layout.fragment_my_packs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyPacksBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each id is stored before its search, so a break carries the failed id to
        // the throw below.
        missingId: {
            id = R.id.myPacksToolbar;
            Toolbar myPacksToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myPacksToolbar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new FragmentMyPacksBinding((ConstraintLayout) rootView, myPacksToolbar, recyclerView, loading, emptyView);
        }
        // If myPacksToolbar, recyclerView and loading are found but emptyView is absent, id is
        // R.id.emptyView and the message names it.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
