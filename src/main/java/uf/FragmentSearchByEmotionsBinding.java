/*
 * Binds the search-by-emotion layout: inflate builds the view tree and hands its root to bind.
 * bind looks up six required child views by id and keeps them with the root in one immutable
 * holder. A missing view therefore fails at bind time, not later when a screen first touches it.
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
import com.google.android.material.chip.ChipGroup;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_search_by_emotions.xml, the search-by-emotion screen. */
public final class FragmentSearchByEmotionsBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; bind casts the root to CoordinatorLayout, so a
     * layout whose root is another type fails there with a ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView itemsRecyclerview;

    @NonNull
    public final ChipGroup itemsCh;

    @NonNull
    public final ProgressBar itemsProgressBar;

    @NonNull
    public final Toolbar itemsToolbar;

    @NonNull
    public final MaterialButton tryAgain;

    @NonNull
    public final LinearLayout tryAgainPanel;

    public FragmentSearchByEmotionsBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView itemsRecyclerview, @NonNull ChipGroup itemsCh, @NonNull ProgressBar itemsProgressBar, @NonNull Toolbar itemsToolbar, @NonNull MaterialButton tryAgain, @NonNull LinearLayout tryAgainPanel) {
        this.rootView = rootView;
        this.itemsRecyclerview = itemsRecyclerview;
        this.itemsCh = itemsCh;
        this.itemsProgressBar = itemsProgressBar;
        this.itemsToolbar = itemsToolbar;
        this.tryAgain = tryAgain;
        this.tryAgainPanel = tryAgainPanel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchByEmotionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: attachToParent true needs a non-null parent, because parent.addView is called
     * on it.
     */
    @NonNull
    public static FragmentSearchByEmotionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand lets parent supply layout
        // parameters while the call still returns the inflated root, which bind needs, instead of
        // the parent.
        View root = inflater.inflate(R.layout.fragment_search_by_emotions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchByEmotionsBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it still holds the id that failed and
        // the message names the first missing view in lookup order.
        int id;
        missingId: {
            id = R.id.itemsRecyclerview;
            // findChildViewById searches the root's descendants, not the root itself; if the root
            // is not a ViewGroup every lookup returns null and itemsRecyclerview is the one
            // reported.
            RecyclerView itemsRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (itemsRecyclerview == null) {
                break missingId;
            }
            id = R.id.itemsCh;
            ChipGroup itemsCh = ViewBindings.findChildViewById(rootView, id);
            if (itemsCh == null) {
                break missingId;
            }
            id = R.id.itemsProgressBar;
            ProgressBar itemsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (itemsProgressBar == null) {
                break missingId;
            }
            id = R.id.itemsToolbar;
            Toolbar itemsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (itemsToolbar == null) {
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
            return new FragmentSearchByEmotionsBinding((CoordinatorLayout) rootView, itemsRecyclerview, itemsCh, itemsProgressBar, itemsToolbar, tryAgain, tryAgainPanel);
        }
        // Turns the id into a name of the form package:id/entry, so a missing chip group is
        // reported with a name ending in id/itemsCh.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
