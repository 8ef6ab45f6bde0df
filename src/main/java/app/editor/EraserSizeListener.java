/*
 * Slider listener that stores the new eraser size in the fragment's draw style and republishes
 * that style through the draw view model.
 */
package app.editor;

import com.google.android.material.slider.Slider;
import com.pelridex.stickerapp.maker.frg.EditorDrawFragment;
import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView;

/**
 * Listener for eraser size changes.
 */
public final class EraserSizeListener implements Slider.OnChangeListener {
    public final EditorDrawFragment fragment;
    public EraserSizeListener(EditorDrawFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onValueChange(Slider sliderObj, float value, boolean fromUser) {
        Slider slider = (Slider) sliderObj;
        EditorDrawFragment frag = fragment;
        // The type is forced to ERASE on every change, so moving this slider puts the style into
        // erase mode even while it was drawing.
        frag.getDrawStyle().setDrawType(BrushDrawingView.DrawType.ERASE);
        frag.getDrawStyle().setEraserSize(value);
        frag.getDrawViewModel().selectItem(frag.getDrawStyle());
    }
}
