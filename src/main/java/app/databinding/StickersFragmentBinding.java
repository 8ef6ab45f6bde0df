/*
 * Ties the views of the fragment_stickers_list layout to typed fields. inflate builds the layout,
 * may add it to a parent, and passes the root to bind. bind looks up each required child by id and
 * returns a binding, or throws naming the first id it could not find. The constructor can also be
 * called directly with views found elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_stickers_list.xml. StickersListFragment looks the views up itself and calls the constructor; the root also fills the stickersFrame slot. */
public final class StickersFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MaterialButton downloadFreeBtn;
    @NonNull
    public final ImageView stickerPackPreviewImage;
    @NonNull
    public final FrameLayout stickersFrame;
    @NonNull
    public final RecyclerView stickersListList;
    @NonNull
    public final ProgressBar stickersPacksProgress;
    @NonNull
    public final ScrollView stickersPreviewScroll;

    public StickersFragmentBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton downloadFreeBtn, @NonNull ImageView stickerPackPreviewImage, @NonNull FrameLayout stickersFrame, @NonNull RecyclerView stickersListList, @NonNull ProgressBar stickersPacksProgress, @NonNull ScrollView stickersPreviewScroll) {
        this.rootView = rootView;
        this.downloadFreeBtn = downloadFreeBtn;
        this.stickerPackPreviewImage = stickerPackPreviewImage;
        this.stickersFrame = stickersFrame;
        this.stickersListList = stickersListList;
        this.stickersPacksProgress = stickersPacksProgress;
        this.stickersPreviewScroll = stickersPreviewScroll;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container and is attached to
        // nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and the root is added by hand, so bind
        // receives the layout's own root and not the parent. When attachToParent is true, parent
        // must be non-null or addView fails.
        View root = inflater.inflate(R.layout.fragment_stickers_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickersFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block while id still holds the id being
        // searched for, so the single throw below can name that view.
        missingId: {
            id = R.id.download_free_btn;
            MaterialButton downloadFreeBtn = ViewBindings.findChildViewById(rootView, id);
            if (downloadFreeBtn == null) {
                break missingId;
            }
            id = R.id.sticker_pack_preview_image;
            ImageView stickerPackPreviewImage = ViewBindings.findChildViewById(rootView, id);
            if (stickerPackPreviewImage == null) {
                break missingId;
            }
            // The root itself is the frame, so it is cast rather than looked up; a layout whose
            // root is not a FrameLayout would throw ClassCastException here and again in the
            // constructor call.
            FrameLayout stickersFrame = (FrameLayout) rootView;
            id = R.id.stickers_list_list;
            RecyclerView stickersListList = ViewBindings.findChildViewById(rootView, id);
            if (stickersListList == null) {
                break missingId;
            }
            id = R.id.stickers_packs_progress;
            ProgressBar stickersPacksProgress = ViewBindings.findChildViewById(rootView, id);
            if (stickersPacksProgress == null) {
                break missingId;
            }
            // Lookups run in this fixed order, so only the first missing view is reported: if both
            // the list and the scroll view are absent, the message names stickers_list_list.
            id = R.id.stickers_preview_scroll;
            ScrollView stickersPreviewScroll = ViewBindings.findChildViewById(rootView, id);
            if (stickersPreviewScroll == null) {
                break missingId;
            }
            return new StickersFragmentBinding((FrameLayout) rootView, downloadFreeBtn, stickerPackPreviewImage, stickersFrame, stickersListList, stickersPacksProgress, stickersPreviewScroll);
        }
        // getResourceName turns the numeric id into its full name, so a missing list gives a
        // message ending in id/stickers_list_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
