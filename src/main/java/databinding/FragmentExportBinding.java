/*
 * Holds a ConstraintLayout root and one MaterialButton. It has no inflate or bind, so an instance
 * exists only through the public constructor, which does no lookup or null check.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/** View binding for res/layout/fragment_export.xml, the export sheet (built by hand in ModalBottomSheetDialogFragment). */
public final class FragmentExportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton addToWhatsapp;

    public FragmentExportBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton addToWhatsapp) {
        this.rootView = rootView;
        this.addToWhatsapp = addToWhatsapp;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Declared to return View although the field is a ConstraintLayout, so callers needing the
        // layout type must cast.
        return rootView;
    }
}
