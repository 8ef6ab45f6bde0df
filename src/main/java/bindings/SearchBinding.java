/*
 * Binds the emoji-search layout: the empty-state text, the result list, the toolbar and the
 * progress bar, under a ConstraintLayout root. Both inflate overloads inflate without attaching,
 * attach by hand when asked, and then call bind. bind finds the four children by id and stops at
 * the first absent one with a NullPointerException naming it.
 */
package bindings;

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

/** View binding for res/layout/fragment_search2.xml, the stickers-by-emoji screen. */
public final class SearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView noPacksText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ProgressBar progressBar;

    public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noPacksText, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.noPacksText = noPacksText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        int id;
        // The id is set before each lookup, so that after a break it names the missing view. Three
        // field names differ from their ids: recyclerView, toolbar and progressBar come from
        // searchEmojiRecyclerview, searchEmojiToolbar and searchProgressBar. An id renamed in the
        // layout must therefore be changed in these lookups, not in the fields.
        missingId: {
            id = R.id.no_packs_text;
            TextView noPacksText = ViewBindings.findChildViewById(rootView, id);
            if (noPacksText == null) {
                break missingId;
            }
            id = R.id.searchEmojiRecyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.searchEmojiToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.searchProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new SearchBinding((ConstraintLayout) rootView, noPacksText, recyclerView, toolbar, progressBar);
        }
        // Runs only after a break. id still holds the last id tried, which is the missing one, for
        // example R.id.searchEmojiToolbar when the toolbar is absent.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
