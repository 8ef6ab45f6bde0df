/*
 * Slider listener that stores the new brush size in the fragment's draw style, republishes that
 * style through the draw view model, and then passes the size to the fragment's draw helper when
 * one is set.
 */
package app.editor;

import com.google.android.material.slider.Slider;
import com.pelridex.stickerapp.maker.frg.EditorDrawFragment;
import util.EditorDrawListener;

/**
 * Listener for brush size changes.
 */
public final class BrushSizeListener implements Slider.OnChangeListener {
    public final EditorDrawFragment fragment;
    public BrushSizeListener(EditorDrawFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onValueChange(Slider sliderObj, float value, boolean fromUser) {
        Slider slider = (Slider) sliderObj;
        EditorDrawFragment frag = fragment;
        frag.getDrawStyle().setBrushSize(value);
        frag.getDrawViewModel().selectItem(frag.getDrawStyle());
        // drawHelper may be null, in which case only the style update and the view-model publish
        // happen.
        EditorDrawListener listener = frag.drawHelper;
        if (listener != null) {
            listener.onSizeChanged(value);
        }
    }
}
