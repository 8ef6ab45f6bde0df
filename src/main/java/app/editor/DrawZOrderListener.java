/*
 * Toggle-group listener that writes BACK or FRONT into the fragment's draw style, depending on
 * which button was checked, and then republishes the style through the draw view model.
 */
package app.editor;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.frg.EditorDrawFragment;
import app.stickers.DrawZOrder;

/**
 * Z-order selection listener for drawing.
 */
public final class DrawZOrderListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final EditorDrawFragment fragment;
    public DrawZOrderListener(EditorDrawFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int btnId, boolean isChecked) {
        EditorDrawFragment frag = fragment;
        switch (btnId) {
            case R.id.draw_back_btn:
                if (isChecked) {
                    frag.getDrawStyle().setDrawZ(DrawZOrder.BACK);
                }
                break;
            case R.id.draw_front_btn:
                if (isChecked) {
                    frag.getDrawStyle().setDrawZ(DrawZOrder.FRONT);
                }
                break;
        }
        // Publishing happens on every callback, including unchecked events and other ids, which
        // leave the style as it was.
        frag.getDrawViewModel().selectItem(frag.getDrawStyle());
    }
}
