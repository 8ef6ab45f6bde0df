/*
 * Click listener that selects the tab at its stored index and then smoothly scrolls the tab strip
 * horizontally so the clicked view's centre sits at the screen's centre.
 */
package app.editor;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelridex.stickerapp.maker.frg.EditorFragment;
import uf.EditorBinding;
import util.ScreenUtils;

public final class EditorTabClickListenerAlt implements View.OnClickListener {
        public final EditorFragment fragment;
        public final int index;
        public EditorTabClickListenerAlt(EditorFragment fragment, int index) {
            this.fragment = fragment;
            this.index = index;
        }
        @Override
        public final void onClick(View v) {
            EditorFragment frag = this.fragment;
            EditorBinding binding1 = frag.getBinding();
            EditorBinding binding2 = frag.getBinding();
            TabLayout.Tab tab = binding2.tabLayout.getTabAt(this.index);
            binding1.tabLayout.selectTab(tab, true);
            // With left 40, screen width 1080 and view width 200, the target is 40 - 540 + 100 =
            // -400; this negative value goes to smoothScrollTo unchanged, and both halves use
            // integer division.
            int offset = v.getLeft() - ScreenUtils.getScreenWidth() / 2;
            int targetX = offset + v.getWidth() / 2;
            EditorBinding binding3 = frag.getBinding();
            binding3.ssScroll.smoothScrollTo(targetX, 0);
        }
}
