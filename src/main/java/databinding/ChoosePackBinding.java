/*
 * Finds six required child views of the inflated activity_home layout and keeps them, together
 * with the CoordinatorLayout root, as final fields. bind looks up each id in turn and throws a
 * NullPointerException that names the first view it cannot find, so a layout missing any of them
 * fails at bind time rather than at first use. inflate creates the layout with no parent and then
 * binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelridex.stickerapp.R;

/** View binding for res/layout/activity_home.xml, the host of the navigation graph. */
public final class ChoosePackBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final RelativeLayout adContainer;
    public final RelativeLayout bottomContainer;
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout bottomPanel;
    public final FloatingActionButton fab;
    public final TextView panel;

    private ChoosePackBinding(CoordinatorLayout rootView, RelativeLayout adContainer,
            RelativeLayout bottomContainer, BottomNavigationView bottomNavigation,
            FrameLayout bottomPanel, FloatingActionButton fab, TextView panel) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bottomContainer = bottomContainer;
        this.bottomNavigation = bottomNavigation;
        this.bottomPanel = bottomPanel;
        this.fab = fab;
        this.panel = panel;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ChoosePackBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not
        // applied, and the caller must attach the returned root itself.
        return bind(inflater.inflate(R.layout.activity_home, null, false));
    }

    public static ChoosePackBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
        // view that was missing.
        int id = R.id.ad_container;
        RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.bottom_container;
            RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer != null) {
                id = R.id.bottom_navigation;
                BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
                if (bottomNavigation != null) {
                    id = R.id.bottom_panel;
                    FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
                    if (bottomPanel != null) {
                        id = R.id.fab;
                        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
                        if (fab != null) {
                            id = R.id.panel;
                            TextView panel = ViewBindings.findChildViewById(rootView, id);
                            if (panel != null) {
                                // The cast throws a ClassCastException if the root of the layout
                                // is not a CoordinatorLayout.
                                return new ChoosePackBinding((CoordinatorLayout) rootView, adContainer,
                                        bottomContainer, bottomNavigation, bottomPanel, fab, panel);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, for example
        // "com.pelridex.stickerapp:id/fab" when the fab lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
