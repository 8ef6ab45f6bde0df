/*
 * Binds the trending layout: inflate builds the view tree from R.layout.fragment_trending and
 * passes its root to bind. bind finds five required views by id and returns them with the root as
 * public final fields. Any missing view makes bind throw, so a returned binding has every field
 * set.
 */
package uf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_trending.xml, the trending stickers screen. */
public final class FragmentTrendingBinding implements ViewBinding {
    /**
     * The inflated root, exposed through getRoot for the ViewBinding contract; the other fields
     * are children found beneath it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView packDetailsRecyclerview;

    @NonNull
    public final ProgressBar packsDetailsProgressBar;

    @NonNull
    public final Toolbar trendingToolbar;

    @NonNull
    public final MaterialButton tryAgain;

    @NonNull
    public final LinearLayout tryAgainPanel;

    /**
     * Public, so code may build a binding from views it already holds; unlike bind, it checks
     * nothing.
     */
    public FragmentTrendingBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView packDetailsRecyclerview, @NonNull ProgressBar packsDetailsProgressBar, @NonNull Toolbar trendingToolbar, @NonNull MaterialButton tryAgain, @NonNull LinearLayout tryAgainPanel) {
        this.rootView = rootView;
        this.packDetailsRecyclerview = packDetailsRecyclerview;
        this.packsDetailsProgressBar = packsDetailsProgressBar;
        this.trendingToolbar = trendingToolbar;
        this.tryAgain = tryAgain;
        this.tryAgainPanel = tryAgainPanel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no container to resolve against, so it
        // is inflated without layout parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrendingBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the return and reaches the throw. Because id is
        // kept at the failing lookup, a missing trendingToolbar is reported once the recycler view
        // and progress bar have been found.
        missingId: {
            id = R.id.packDetailsRecyclerview;
            RecyclerView packDetailsRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (packDetailsRecyclerview == null) {
                break missingId;
            }
            id = R.id.packsDetailsProgressBar;
            ProgressBar packsDetailsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (packsDetailsProgressBar == null) {
                break missingId;
            }
            id = R.id.trendingToolbar;
            Toolbar trendingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (trendingToolbar == null) {
                break missingId;
            }
            id = R.id.tryAgain;
            MaterialButton tryAgain = ViewBindings.findChildViewById(rootView, id);
            if (tryAgain == null) {
                break missingId;
            }
            id = R.id.tryAgainPanel;
            LinearLayout tryAgainPanel = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainPanel == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a CoordinatorLayout; any other root type fails
            // here.
            return new FragmentTrendingBinding((CoordinatorLayout) rootView, packDetailsRecyclerview, packsDetailsProgressBar, trendingToolbar, tryAgain, tryAgainPanel);
        }
        // Resolves the failing id through the root's resources; throwing here means no binding is
        // ever returned with a null field.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
