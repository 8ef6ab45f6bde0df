/*
 * Gives typed access to the GIF search screen, whose hierarchy is rooted at a ConstraintLayout. It
 * holds a toolbar, a search row with back and clear icons around a text field, a list, a progress
 * bar and a retry panel with its button. inflate builds the hierarchy and passes it to bind. bind
 * resolves nine ids in order, keeps eight views and requires the search bar container only for
 * presence. It throws on the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_tenor.xml, the Tenor GIF screen. */
public final class TenorFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar trendingToolbar;

    @NonNull
    public final ImageView tenorBack;

    /**
     * Typed as a plain EditText, so the lookup accepts any EditText subclass with this id.
     */
    @NonNull
    public final EditText editTextTextPersonName2;

    @NonNull
    public final ImageView clearText;

    /**
     * Shares its id with the list in PackDetailsBinding; each bind searches only its own root.
     */
    @NonNull
    public final RecyclerView packDetailsRecyclerview;

    /**
     * Declared as ProgressBar here, while PackDetailsBinding declares the view under the same id
     * as CircularProgressIndicator. Each declared type must match the view in its own layout.
     */
    @NonNull
    public final ProgressBar packsDetailsProgressBar;

    @NonNull
    public final LinearLayout tryAgainPanel;

    /**
     * Kept along with tryAgainPanel, so callers can reach both the panel and its button directly.
     */
    @NonNull
    public final MaterialButton tryAgain;

    /**
     * Parameters follow the order of the field declarations. tenorBack and clearText are both
     * ImageView, so swapping them compiles but binds the wrong icons.
     */
    public TenorFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar trendingToolbar, @NonNull ImageView tenorBack, @NonNull EditText editTextTextPersonName2, @NonNull ImageView clearText, @NonNull RecyclerView packDetailsRecyclerview, @NonNull ProgressBar packsDetailsProgressBar, @NonNull LinearLayout tryAgainPanel, @NonNull MaterialButton tryAgain) {
        this.rootView = rootView;
        this.trendingToolbar = trendingToolbar;
        this.tenorBack = tenorBack;
        this.editTextTextPersonName2 = editTextTextPersonName2;
        this.clearText = clearText;
        this.packDetailsRecyclerview = packDetailsRecyclerview;
        this.packsDetailsProgressBar = packsDetailsProgressBar;
        this.tryAgainPanel = tryAgainPanel;
        this.tryAgain = tryAgain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TenorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TenorFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; when attachToParent is true the root is added
        // below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tenor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TenorFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks to the shared error path, with id left at the id that was not
        // found.
        missingId: {
            id = R.id.trendingToolbar;
            Toolbar trendingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (trendingToolbar == null) {
                break missingId;
            }
            id = R.id.search_bar;
            // The search bar container must exist but is not stored, so a layout without it fails
            // bind even though no field uses it.
            LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.tenorBack;
            ImageView tenorBack = ViewBindings.findChildViewById(rootView, id);
            if (tenorBack == null) {
                break missingId;
            }
            id = R.id.editTextTextPersonName2;
            EditText editTextTextPersonName2 = ViewBindings.findChildViewById(rootView, id);
            if (editTextTextPersonName2 == null) {
                break missingId;
            }
            id = R.id.clearText;
            ImageView clearText = ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }
            id = R.id.packDetailsRecyclerview;
            RecyclerView packDetailsRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (packDetailsRecyclerview == null) {
                break missingId;
            }
            id = R.id.packsDetailsProgressBar;
            // The result is cast to ProgressBar, so a view of another class under this id throws
            // ClassCastException instead of the missing-view error.
            ProgressBar packsDetailsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (packsDetailsProgressBar == null) {
                break missingId;
            }
            id = R.id.tryAgainPanel;
            LinearLayout tryAgainPanel = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainPanel == null) {
                break missingId;
            }
            // Checked last among the kept views, so if both tryAgainPanel and tryAgain are
            // missing, the message names tryAgainPanel.
            id = R.id.tryAgain;
            MaterialButton tryAgain = ViewBindings.findChildViewById(rootView, id);
            if (tryAgain == null) {
                break missingId;
            }
            // Reached only after all nine lookups succeed; searchBar is not passed in.
            return new TenorFragmentBinding((ConstraintLayout) rootView, trendingToolbar, tenorBack, editTextTextPersonName2, clearText, packDetailsRecyclerview, packsDetailsProgressBar, tryAgainPanel, tryAgain);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException naming the full resource name of the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
