/*
 * Binds the fragment_home layout under a CoordinatorLayout root: an app bar with a collapsing
 * toolbar and a toolbar, two CardView sections, an icon, and a categories list with its progress
 * bar. Both inflate overloads finish in bind. bind resolves the eight views by id in the same
 * order as the constructor's parameters and only then constructs the binding. The first absent id
 * stops the search and is reported by name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_home.xml, the home screen. */
public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ProgressBar catsProgressBar;

    @NonNull
    public final RecyclerView catsRecyclerView;

    @NonNull
    public final ImageView favNewIcon;

    @NonNull
    public final CardView favSection;

    @NonNull
    public final Toolbar homeToolbar;

    @NonNull
    public final AppBarLayout mainAppBar;

    @NonNull
    public final CollapsingToolbarLayout mainCol;

    @NonNull
    public final CardView startsSection;

    /**
     * Public, so a binding can also be built without bind's checks. favSection and startsSection
     * are both CardViews, so passing them swapped would compile and give each field the other
     * card.
     */
    public HomeFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressBar catsProgressBar, @NonNull RecyclerView catsRecyclerView, @NonNull ImageView favNewIcon, @NonNull CardView favSection, @NonNull Toolbar homeToolbar, @NonNull AppBarLayout mainAppBar, @NonNull CollapsingToolbarLayout mainCol, @NonNull CardView startsSection) {
        this.rootView = rootView;
        this.catsProgressBar = catsProgressBar;
        this.catsRecyclerView = catsRecyclerView;
        this.favNewIcon = favNewIcon;
        this.favSection = favSection;
        this.homeToolbar = homeToolbar;
        this.mainAppBar = mainAppBar;
        this.mainCol = mainCol;
        this.startsSection = startsSection;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root takes layout parameters from parent without being attached. It is attached only
        // when attachToParent is true, and a null parent then fails at addView.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // For example, with fav_section and main_col both absent, the search breaks at
        // fav_section. The exception then names fav_section, and main_col is never looked up.
        missingId: {
            id = R.id.catsProgressBar;
            ProgressBar catsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (catsProgressBar == null) {
                break missingId;
            }
            id = R.id.catsRecyclerView;
            RecyclerView catsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (catsRecyclerView == null) {
                break missingId;
            }
            id = R.id.fav_new_icon;
            ImageView favNewIcon = ViewBindings.findChildViewById(rootView, id);
            if (favNewIcon == null) {
                break missingId;
            }
            id = R.id.fav_section;
            CardView favSection = ViewBindings.findChildViewById(rootView, id);
            if (favSection == null) {
                break missingId;
            }
            id = R.id.homeToolbar;
            Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (homeToolbar == null) {
                break missingId;
            }
            id = R.id.main_app_bar;
            // main_app_bar and main_col are the same ids that fragment_my_details uses. Each
            // lookup searches only the tree passed to bind.
            AppBarLayout mainAppBar = ViewBindings.findChildViewById(rootView, id);
            if (mainAppBar == null) {
                break missingId;
            }
            id = R.id.main_col;
            CollapsingToolbarLayout mainCol = ViewBindings.findChildViewById(rootView, id);
            if (mainCol == null) {
                break missingId;
            }
            id = R.id.starts_section;
            CardView startsSection = ViewBindings.findChildViewById(rootView, id);
            if (startsSection == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
            return new HomeFragmentBinding((CoordinatorLayout) rootView, catsProgressBar, catsRecyclerView, favNewIcon, favSection, homeToolbar, mainAppBar, mainCol, startsSection);
        }
        // getResourceName turns the recorded numeric id into its package:type/entry name, so the
        // message names the missing view.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
