/*
 * Binds the gallery layout's thirteen kept child views and its ConstraintLayout root. bind checks
 * sixteen ids in a fixed order and fails with a NullPointerException naming the first missing one.
 * select_panel, select_photos and folder_name2 must exist for bind to succeed, but they are not
 * passed on, so no field reaches them. The constructor lists its parameters alphabetically, which
 * differs from both the field order and the lookup order, so bind reorders the views when it
 * builds the result.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_files.xml, the in-app gallery. */
public final class FilesFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child found by id, distinct from the private rootView even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final MaterialButton dirButton;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final ConstraintLayout multiConstraintLayout;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView multiSelectTitle;

    @NonNull
    public final TextView nextBtn;

    @NonNull
    public final RecyclerView filesList;

    @NonNull
    public final RecyclerView selectedImages;

    @NonNull
    public final FrameLayout dirListPanel;

    @NonNull
    public final RecyclerView dirList;

    @NonNull
    public final ProgressBar loadingItem;

    /**
     * Parameters come in alphabetical order. There are three ImageViews (backBtn, closeBtn,
     * moreButton), three RecyclerViews (dirList, filesList, selectedImages) and two TextViews, so
     * passing same-typed views in the wrong slots compiles and silently misroutes them.
     */
    public FilesFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn, @NonNull ImageView closeBtn, @NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton dirButton, @NonNull RecyclerView dirList, @NonNull FrameLayout dirListPanel, @NonNull RecyclerView filesList, @NonNull ProgressBar loadingItem, @NonNull ImageView moreButton, @NonNull ConstraintLayout multiConstraintLayout, @NonNull TextView multiSelectTitle, @NonNull TextView nextBtn, @NonNull RecyclerView selectedImages) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.closeBtn = closeBtn;
        this.constraintLayout = constraintLayout;
        this.dirButton = dirButton;
        this.dirList = dirList;
        this.dirListPanel = dirListPanel;
        this.filesList = filesList;
        this.loadingItem = loadingItem;
        this.moreButton = moreButton;
        this.multiConstraintLayout = multiConstraintLayout;
        this.multiSelectTitle = multiSelectTitle;
        this.nextBtn = nextBtn;
        this.selectedImages = selectedImages;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is optional unless attachToParent is true. Inflation itself never attaches, so bind
     * receives the inflated root.
     */
    @NonNull
    public static FilesFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_files, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilesFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block; the throw after it uses the id set just before
        // that lookup.
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = R.id.back_btn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }
            id = R.id.dir_button;
            MaterialButton dirButton = ViewBindings.findChildViewById(rootView, id);
            if (dirButton == null) {
                break missingId;
            }
            id = R.id.moreButton;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.multiConstraintLayout;
            ConstraintLayout multiConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiConstraintLayout == null) {
                break missingId;
            }
            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }
            id = R.id.multi_select_title;
            TextView multiSelectTitle = ViewBindings.findChildViewById(rootView, id);
            if (multiSelectTitle == null) {
                break missingId;
            }
            id = R.id.next_btn;
            TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }
            id = R.id.files_list;
            RecyclerView filesList = ViewBindings.findChildViewById(rootView, id);
            if (filesList == null) {
                break missingId;
            }
            // select_panel is required: a layout without it makes bind throw, yet the view is not
            // stored in the binding.
            id = R.id.select_panel;
            RelativeLayout selectPanel = ViewBindings.findChildViewById(rootView, id);
            if (selectPanel == null) {
                break missingId;
            }
            // Like select_panel, select_photos is checked for presence only.
            id = R.id.select_photos;
            TextView selectPhotos = ViewBindings.findChildViewById(rootView, id);
            if (selectPhotos == null) {
                break missingId;
            }
            id = R.id.selected_images;
            RecyclerView selectedImages = ViewBindings.findChildViewById(rootView, id);
            if (selectedImages == null) {
                break missingId;
            }
            id = R.id.dir_list_panel;
            FrameLayout dirListPanel = ViewBindings.findChildViewById(rootView, id);
            if (dirListPanel == null) {
                break missingId;
            }
            // folder_name2 is also checked only for presence, between dir_list_panel and dir_list.
            id = R.id.folder_name2;
            TextView folderName2 = ViewBindings.findChildViewById(rootView, id);
            if (folderName2 == null) {
                break missingId;
            }
            id = R.id.dir_list;
            RecyclerView dirList = ViewBindings.findChildViewById(rootView, id);
            if (dirList == null) {
                break missingId;
            }
            id = R.id.loading_item;
            ProgressBar loadingItem = ViewBindings.findChildViewById(rootView, id);
            if (loadingItem == null) {
                break missingId;
            }
            // Arguments follow the constructor's alphabetical order, not the lookup order. For
            // example, backBtn, found second, goes right after rootView, while constraintLayout,
            // found first, comes two places later.
            return new FilesFragmentBinding((ConstraintLayout) rootView, backBtn, closeBtn, constraintLayout, dirButton, dirList, dirListPanel, filesList, loadingItem, moreButton, multiConstraintLayout, multiSelectTitle, nextBtn, selectedImages);
        }
        // The message carries the resource name for id, so a missing folder_name2 is reported by
        // name even though it has no field.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
