/*
 * Slider listener that stores the new opacity in the fragment's draw style and republishes that
 * style through the draw view model.
 */
package app.editor;

import com.google.android.material.slider.Slider;
import com.pelridex.stickerapp.maker.frg.EditorDrawFragment;

/**
 * Listener for stroke opacity changes.
 */
public final class OpacityListener implements Slider.OnChangeListener {
    public final EditorDrawFragment fragment;
    public OpacityListener(EditorDrawFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onValueChange(Slider sliderObj, float value, boolean fromUser) {
        Slider slider = (Slider) sliderObj;
        EditorDrawFragment frag = fragment;
        // The cast truncates toward zero, so a slider value of 127.9 is stored as 127.
        frag.getDrawStyle().setOpacity((int) value);
        frag.getDrawViewModel().selectItem(frag.getDrawStyle());
    }
}
