/*
 * Click listener that selects the tab at a fixed position, with the selection flag passed as true,
 * and smoothly scrolls the tab strip so the centre of the clicked view lines up with the centre of
 * the screen.
 */
package app.editor;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelridex.stickerapp.maker.frg.EditorFragment;
import uf.EditorBinding;
import util.ScreenUtils;

public final class EditorTabClickListener2 implements View.OnClickListener {
        public final EditorFragment fragment;
        public final int tabPosition;
        public EditorTabClickListener2(EditorFragment fragment, int tabPosition) {
            this.fragment = fragment;
            this.tabPosition = tabPosition;
        }
        @Override
        public final void onClick(View v) {
            EditorFragment frag = fragment;
            EditorBinding binding1 = frag.getBinding();
            EditorBinding binding2 = frag.getBinding();
            TabLayout.Tab tab = binding2.tabLayout.getTabAt(tabPosition);
            binding1.tabLayout.selectTab(tab, true);
            // targetX is left minus half the screen width plus half the view width, using integer
            // division; left 600, screen 1080 and width 200 give 600 - 540 + 100 = 160. A negative
            // result is passed to smoothScrollTo unchanged.
            int offset = v.getLeft() - ScreenUtils.getScreenWidth() / 2;
            int targetX = offset + v.getWidth() / 2;
            EditorBinding binding3 = frag.getBinding();
            binding3.ssScroll.smoothScrollTo(targetX, 0);
        }
}
