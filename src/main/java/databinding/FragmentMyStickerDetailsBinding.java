/*
 * Binds the own sticker details layout, which has a ConstraintLayout root, and exposes thirteen
 * views, eight of them MaterialButtons. bind searches for twenty-one children in a fixed order and
 * builds the binding only if all are found. Otherwise it throws a NullPointerException that names
 * the first missing id. Eight of the views it requires are dropped after the check:
 * sticker_options, four guidelines, like_button, progress_panel and progress_text. The layout must
 * still contain every one of them for binding to succeed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/fragment_my_sticker_details.xml, the own sticker details screen. */
public final class FragmentMyStickerDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar myStickerToolbar;

    @NonNull
    public final ImageView stickerFrame;

    @NonNull
    public final TextView stickerInfo;

    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View line;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final MaterialButton addToWhatsappButton3;

    @NonNull
    public final MaterialButton editButton;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialButton shareButton2;

    @NonNull
    public final MaterialButton setTrayButton;

    @NonNull
    public final MaterialButton copyButton;

    @NonNull
    public final MaterialButton moveButton;

    @NonNull
    public final MaterialButton deleteButton;

    /**
     * Public and unchecked. Parameters are in alphabetical order by name, not in field or lookup
     * order. Eight MaterialButton parameters share one type, so a swapped pair compiles and wires
     * the wrong buttons.
     */
    public FragmentMyStickerDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton addToWhatsappButton3, @NonNull MaterialButton copyButton, @NonNull MaterialButton deleteButton, @NonNull MaterialButton editButton, @NonNull Guideline guideline3, @NonNull View line, @NonNull MaterialButton moveButton, @NonNull Toolbar myStickerToolbar, @NonNull MaterialButton saveButton, @NonNull MaterialButton setTrayButton, @NonNull MaterialButton shareButton2, @NonNull ImageView stickerFrame, @NonNull TextView stickerInfo) {
        this.rootView = rootView;
        this.addToWhatsappButton3 = addToWhatsappButton3;
        this.copyButton = copyButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.guideline3 = guideline3;
        this.line = line;
        this.moveButton = moveButton;
        this.myStickerToolbar = myStickerToolbar;
        this.saveButton = saveButton;
        this.setTrayButton = setTrayButton;
        this.shareButton2 = shareButton2;
        this.stickerFrame = stickerFrame;
        this.stickerInfo = stickerInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyStickerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyStickerDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned, and adds it to parent only on
        // request; parent must be non-null then.
        View root = inflater.inflate(R.layout.fragment_my_sticker_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyStickerDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The order of the twenty-one lookups decides only which missing view is reported. Each
        // stores its id first, so a break leaves that id for the message.
        missingId: {
            id = R.id.myStickerToolbar;
            Toolbar myStickerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myStickerToolbar == null) {
                break missingId;
            }
            id = R.id.sticker_frame;
            ImageView stickerFrame = ViewBindings.findChildViewById(rootView, id);
            if (stickerFrame == null) {
                break missingId;
            }
            id = R.id.sticker_info;
            TextView stickerInfo = ViewBindings.findChildViewById(rootView, id);
            if (stickerInfo == null) {
                break missingId;
            }
            // Looked up as an ImageView and required, but not passed to the constructor.
            id = R.id.sticker_options;
            ImageView stickerOptions = ViewBindings.findChildViewById(rootView, id);
            if (stickerOptions == null) {
                break missingId;
            }
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }
            // guideline, guideline2, guideline4 and guideline44 are checked only for presence;
            // guideline3 is the only guideline kept as a field.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }
            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }
            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }
            id = R.id.guideline44;
            Guideline guideline44 = ViewBindings.findChildViewById(rootView, id);
            if (guideline44 == null) {
                break missingId;
            }
            id = R.id.add_to_whatsapp_button3;
            MaterialButton addToWhatsappButton3 = ViewBindings.findChildViewById(rootView, id);
            if (addToWhatsappButton3 == null) {
                break missingId;
            }
            id = R.id.edit_button;
            MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.save_button;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.share_button2;
            MaterialButton shareButton2 = ViewBindings.findChildViewById(rootView, id);
            if (shareButton2 == null) {
                break missingId;
            }
            id = R.id.set_tray_button;
            MaterialButton setTrayButton = ViewBindings.findChildViewById(rootView, id);
            if (setTrayButton == null) {
                break missingId;
            }
            id = R.id.copy_button;
            MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }
            id = R.id.move_button;
            MaterialButton moveButton = ViewBindings.findChildViewById(rootView, id);
            if (moveButton == null) {
                break missingId;
            }
            id = R.id.delete_button;
            MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            // like_button, progress_panel and progress_text are the last three checks. All must
            // exist, yet no field holds them, so the binding gives no access to them.
            id = R.id.like_button;
            MaterialButton likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }
            id = R.id.progress_panel;
            LinearLayout progressPanel = ViewBindings.findChildViewById(rootView, id);
            if (progressPanel == null) {
                break missingId;
            }
            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or the cast throws ClassCastException. Arguments
            // follow the constructor's alphabetical order rather than the lookup order.
            return new FragmentMyStickerDetailsBinding((ConstraintLayout) rootView, addToWhatsappButton3, copyButton, deleteButton, editButton, guideline3, line, moveButton, myStickerToolbar, saveButton, setTrayButton, shareButton2, stickerFrame, stickerInfo);
        }
        // If every view up to delete_button is found but like_button is absent, id is
        // R.id.like_button and the message names it. progress_panel and progress_text are never
        // searched.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
