/*
 * Holds the inflated splash layout, whose root must be a FrameLayout or bind's cast throws;
 * inflate builds the views and bind wraps an existing root without looking up any child.
 */
package com.pelridex.stickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.pelridex.stickerapp.R;

/** View binding for res/layout/activity_start.xml (the splash screen). */
public final class ActivityStartBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityStartBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the layout's own root; attaching it afterwards
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStartBinding bind(View rootView) {
        return new ActivityStartBinding((FrameLayout) rootView);
    }
}
