/*
 * Turns the inflated search layout into typed fields. inflate builds the view tree, bind finds the
 * views beneath the LinearLayout root in a fixed order, and the private constructor stores them,
 * so bind is the only way to get a binding. A missing view stops bind with the resource name of
 * the first id not found.
 */
package uf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_search.xml, the pack search screen. */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar searchToolbar;

    @NonNull
    public final TextInputLayout searchBarLayout;

    @NonNull
    public final TextInputEditText searchText;

    @NonNull
    public final RecyclerView searchRecyclerview;

    @NonNull
    public final ProgressBar searchProgressBar;

    @NonNull
    public final TextView noPacksText;

    /**
     * Private and unchecked; bind has already made sure that each argument is non-null.
     */
    private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull Toolbar searchToolbar, @NonNull TextInputLayout searchBarLayout, @NonNull TextInputEditText searchText, @NonNull RecyclerView searchRecyclerview, @NonNull ProgressBar searchProgressBar, @NonNull TextView noPacksText) {
        this.rootView = rootView;
        this.searchToolbar = searchToolbar;
        this.searchBarLayout = searchBarLayout;
        this.searchText = searchText;
        this.searchRecyclerview = searchRecyclerview;
        this.searchProgressBar = searchProgressBar;
        this.noPacksText = noPacksText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no parent to apply to and the
     * view is not attached.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root rather than the parent, which bind needs;
        // attaching is then done by hand. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the missing id, and
        // the code after the block turns that id into the message.
        missingId: {
            id = R.id.searchToolbar;
            // findChildViewById is generic, so a view with this id but of another type fails with
            // ClassCastException here rather than when it is used.
            Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
            if (searchToolbar == null) {
                break missingId;
            }
            id = R.id.search_bar_layout;
            TextInputLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchBarLayout == null) {
                break missingId;
            }
            id = R.id.search_text;
            TextInputEditText searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }
            id = R.id.searchRecyclerview;
            RecyclerView searchRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (searchRecyclerview == null) {
                break missingId;
            }
            id = R.id.searchProgressBar;
            ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (searchProgressBar == null) {
                break missingId;
            }
            id = R.id.no_packs_text;
            TextView noPacksText = ViewBindings.findChildViewById(rootView, id);
            if (noPacksText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new FragmentSearchBinding((LinearLayout) rootView, searchToolbar, searchBarLayout, searchText, searchRecyclerview, searchProgressBar, noPacksText);
        }
        // getResourceName gives the full form, such as "<package>:id/search_text" when searchText
        // is absent.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
