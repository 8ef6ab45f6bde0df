/*
 * Gives typed access to the views of the pack details screen, whose hierarchy is rooted at a
 * CoordinatorLayout. inflate builds that hierarchy from its layout resource and hands it to bind.
 * bind resolves seven ids in order, keeps all seven views and fails on the first id missing.
 * Several field names differ from their ids, so only bind fixes which view each field holds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_home2.xml, the pack details screen. */
public final class PackDetailsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Filled from the first id bind checks, which is not an id named add.
     */
    @NonNull
    public final MaterialButton add;

    /**
     * Filled from R.id.item_text, not an id named count; renaming either the field or the id means
     * updating bind to match.
     */
    @NonNull
    public final TextView count;

    /**
     * Filled from R.id.item_title.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView recycler;

    /**
     * TenorFragmentBinding uses this id and packDetailsRecyclerview and tryAgainPanel as well.
     * Each bind searches only its own root, so the two bindings do not clash, but the type
     * declared here must match the view in this layout.
     */
    @NonNull
    public final CircularProgressIndicator packsDetailsProgressBar;

    @NonNull
    public final Toolbar packsDetailsToolbar;

    @NonNull
    public final LinearLayout tryAgainPanel;

    /**
     * Arguments are positional. count and title are both TextView, so swapping them still compiles
     * but binds each field to the other view.
     */
    public PackDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton add, @NonNull TextView count, @NonNull TextView title, @NonNull RecyclerView recycler, @NonNull CircularProgressIndicator packsDetailsProgressBar, @NonNull Toolbar packsDetailsToolbar, @NonNull LinearLayout tryAgainPanel) {
        this.rootView = rootView;
        this.add = add;
        this.count = count;
        this.title = title;
        this.recycler = recycler;
        this.packsDetailsProgressBar = packsDetailsProgressBar;
        this.packsDetailsToolbar = packsDetailsToolbar;
        this.tryAgainPanel = tryAgainPanel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PackDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home2, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PackDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id is reported when several are missing: if item_text and
        // item_title are both absent, the message names item_text, because it is checked first.
        missingId: {
            id = R.id.add_to_whatsapp_button2;
            MaterialButton add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }
            id = R.id.item_text;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }
            id = R.id.item_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.packDetailsRecyclerview;
            // The lookup's result is cast to the declared type, so a view with this id that is not
            // a RecyclerView throws ClassCastException here, not the error below.
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.packsDetailsProgressBar;
            CircularProgressIndicator packsDetailsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (packsDetailsProgressBar == null) {
                break missingId;
            }
            id = R.id.packsDetailsToolbar;
            Toolbar packsDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (packsDetailsToolbar == null) {
                break missingId;
            }
            id = R.id.tryAgainPanel;
            LinearLayout tryAgainPanel = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainPanel == null) {
                break missingId;
            }
            // The root itself is not searched for a child id; it is cast directly and must be a
            // CoordinatorLayout.
            return new PackDetailsBinding((CoordinatorLayout) rootView, add, count, title, recycler, packsDetailsProgressBar, packsDetailsToolbar, tryAgainPanel);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException whose text is the fixed prefix plus the resource name,
        // for example the prefix followed by package:id/item_title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
