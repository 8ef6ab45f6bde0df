/*
 * Binds the download dialog's layout: inflate creates the views, bind looks up the one required
 * child, and the result hands callers the root and its message text view without further lookups.
 */
package com.pelridex.stickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelridex.stickerapp.R;

/**
 * View binding for res/layout/fragment_download_pack.xml, the pack download dialog;
 * DownloadPackFragment builds it from the root and the message text view.
 */
public final class DownloadDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView message;

    public DownloadDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's root rather than the parent, so bind
        // receives the view it expects; with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.fragment_download_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadDialogBinding bind(@NonNull View rootView) {
        // The field is named message but reads the view with ID textView; if the layout lacks it,
        // the exception names that resource, and the root must be a ConstraintLayout or the cast
        // throws.
        int id = R.id.textView;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
            String missingName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        }
        return new DownloadDialogBinding((ConstraintLayout) rootView, message);
    }
}
