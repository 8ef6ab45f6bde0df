/*
 * Invalidatable wrapper whose invalidate call asks the held View to redraw itself.
 */
package app.photoeditor;

import android.view.View;

import eg.Invalidatable;

public final class ViewRefreshCallback implements Invalidatable {

    public final View view;

    public ViewRefreshCallback(View view) {
        this.view = view;
    }

    @Override
    public final void invalidate() {
        view.invalidate();
    }

}
