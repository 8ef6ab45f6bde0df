/*
 * Binds the pack chooser sheet layout, which has a ConstraintLayout root, and exposes two
 * TextViews, a MaterialButton and a RecyclerView. inflate hands the new root to bind. bind checks
 * five children in a fixed order and either constructs the binding or throws a
 * NullPointerException that names the first missing id. The Guideline must be present for binding
 * to succeed, but no field keeps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_bottom_choose_pack.xml, the pack chooser sheet. */
public final class FragmentBottomChoosePackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView frgCollTitle;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final MaterialButton newPackButton;

    @NonNull
    public final RecyclerView itemsList;

    public FragmentBottomChoosePackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView frgCollTitle, @NonNull RecyclerView itemsList, @NonNull MaterialButton newPackButton, @NonNull TextView textView5) {
        this.rootView = rootView;
        this.frgCollTitle = frgCollTitle;
        this.itemsList = itemsList;
        this.newPackButton = newPackButton;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomChoosePackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomChoosePackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned View is the layout root, then adds it to
        // parent only on request; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_bottom_choose_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomChoosePackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frg_coll_title;
            TextView frgCollTitle = ViewBindings.findChildViewById(rootView, id);
            if (frgCollTitle == null) {
                break missingId;
            }
            // guideline2 is only checked for presence. A layout without it still fails binding,
            // even though no field holds it.
            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }
            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }
            id = R.id.newPackButton;
            MaterialButton newPackButton = ViewBindings.findChildViewById(rootView, id);
            if (newPackButton == null) {
                break missingId;
            }
            id = R.id.items_list;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException
            // is thrown. Arguments follow the constructor's order, not the lookup order above.
            return new FragmentBottomChoosePackBinding((ConstraintLayout) rootView, frgCollTitle, itemsList, newPackButton, textView5);
        }
        // id holds the lookup that failed. If the first four views are found but items_list is
        // absent, the message names items_list.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
