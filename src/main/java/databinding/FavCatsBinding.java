/*
 * Binds the favourites layout, a LinearLayout root with eight required children, to final fields.
 * The constructor is private, so every instance comes from bind, called either directly on an
 * existing tree or through an inflate overload. bind returns only after finding each view; a
 * missing one ends in a NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fav_cats.xml, the favourites hub. */
public final class FavCatsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar favCatsToolbar;

    @NonNull
    public final MaterialCardView favStickersPanel;

    @NonNull
    public final ImageView trayIcon;

    @NonNull
    public final TextView favStickersCount;

    @NonNull
    public final MaterialCardView favPacksPanel;

    @NonNull
    public final ImageView trayIcon2;

    @NonNull
    public final TextView favPacksCount;

    @NonNull
    public final TextView noRecordsText;

    /**
     * Private, so other code cannot bypass the null checks in bind.
     */
    private FavCatsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar favCatsToolbar, @NonNull MaterialCardView favStickersPanel, @NonNull ImageView trayIcon, @NonNull TextView favStickersCount, @NonNull MaterialCardView favPacksPanel, @NonNull ImageView trayIcon2, @NonNull TextView favPacksCount, @NonNull TextView noRecordsText) {
        this.rootView = rootView;
        this.favCatsToolbar = favCatsToolbar;
        this.favStickersPanel = favStickersPanel;
        this.trayIcon = trayIcon;
        this.favStickersCount = favStickersCount;
        this.favPacksPanel = favPacksPanel;
        this.trayIcon2 = trayIcon2;
        this.favPacksCount = favPacksCount;
        this.noRecordsText = noRecordsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavCatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null when attachToParent is false. A non-null parent gives the root
     * LayoutParams, but the inflater never attaches to it.
     */
    @NonNull
    public static FavCatsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fav_cats, parent, false);
        if (attachToParent) {
            // Attaching happens here rather than in inflate so that bind receives the inflated
            // root, not parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavCatsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first. A break jumps past the constructor to the error path, which
        // reads id to name the missing view.
        missingId: {
            // The field's type is the AndroidX appcompat Toolbar; a platform
            // android.widget.Toolbar under this id would fail the assignment with
            // ClassCastException.
            id = R.id.favCatsToolbar;
            Toolbar favCatsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (favCatsToolbar == null) {
                break missingId;
            }
            id = R.id.fav_stickers_panel;
            MaterialCardView favStickersPanel = ViewBindings.findChildViewById(rootView, id);
            if (favStickersPanel == null) {
                break missingId;
            }
            id = R.id.trayIcon;
            ImageView trayIcon = ViewBindings.findChildViewById(rootView, id);
            if (trayIcon == null) {
                break missingId;
            }
            id = R.id.fav_stickers_count;
            TextView favStickersCount = ViewBindings.findChildViewById(rootView, id);
            if (favStickersCount == null) {
                break missingId;
            }
            id = R.id.fav_packs_panel;
            MaterialCardView favPacksPanel = ViewBindings.findChildViewById(rootView, id);
            if (favPacksPanel == null) {
                break missingId;
            }
            // The two tray icons and the two count texts share types, so only the constructor's
            // parameter order keeps them apart.
            id = R.id.trayIcon2;
            ImageView trayIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (trayIcon2 == null) {
                break missingId;
            }
            id = R.id.fav_packs_count;
            TextView favPacksCount = ViewBindings.findChildViewById(rootView, id);
            if (favPacksCount == null) {
                break missingId;
            }
            id = R.id.no_records_text;
            TextView noRecordsText = ViewBindings.findChildViewById(rootView, id);
            if (noRecordsText == null) {
                break missingId;
            }
            // Requires the layout's root element to be a LinearLayout; any other root makes the
            // cast throw.
            return new FavCatsBinding((LinearLayout) rootView, favCatsToolbar, favStickersPanel, trayIcon, favStickersCount, favPacksPanel, trayIcon2, favPacksCount, noRecordsText);
        }
        // getResourceName gives the id's full resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
