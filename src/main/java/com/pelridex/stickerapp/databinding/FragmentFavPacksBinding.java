/*
 * Binds the favourite packs screen: inflate creates the layout, bind finds the toolbar, progress
 * bar and recycler view by ID, and the binding hands them out as final fields so a screen can use
 * them without its own lookups. All three are required; the first missing one aborts binding with
 * its resource name.
 */
package com.pelridex.stickerapp.databinding;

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
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_fav_packs.xml, the favourite packs list. */
public final class FragmentFavPacksBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar favPacksToolbar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerview;

    /**
     * Private, so a binding comes only from bind, after every view was found.
     */
    private FragmentFavPacksBinding(@NonNull LinearLayout rootView, @NonNull Toolbar favPacksToolbar, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.favPacksToolbar = favPacksToolbar;
        this.progressBar = progressBar;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavPacksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavPacksBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the layout root itself, which bind expects;
        // addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_fav_packs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavPacksBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break leaves the missing view's ID: if the toolbar and
        // progress bar are found but recyclerview is not, the exception names recyclerview.
        int id;
        missingId: {
            id = R.id.favPacksToolbar;
            Toolbar favPacksToolbar = ViewBindings.findChildViewById(rootView, id);
            if (favPacksToolbar == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }
            // The layout root must be a LinearLayout for this cast.
            return new FragmentFavPacksBinding((LinearLayout) rootView, favPacksToolbar, progressBar, recyclerview);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
