/*
 * Toggle-group listener that switches the fragment's draw style between erase and the drawing type
 * chosen before it, and shows the matching controls. Checking erase saves the current type into
 * frag.drawType before overwriting it with ERASE. Checking draw mode later restores the type from
 * that saved field. Every callback, checked or unchecked and for any button id, ends by
 * republishing the style through the draw view model.
 */
package app.editor;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.frg.EditorDrawFragment;
import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView;
import databinding.EditorDrawBinding;

/**
 * Draw mode toggle listener (draw vs erase).
 */
public final class DrawModeListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final EditorDrawFragment fragment;
    public DrawModeListener(EditorDrawFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int btnId, boolean isChecked) {
        EditorDrawFragment frag = fragment;
        switch (btnId) {
            case R.id.drawMode:
                // Only a checked event changes state; an unchecked event for this id goes straight
                // to the publish at the end.
                if (isChecked) {
                    frag.getDrawStyle().setDrawType(frag.drawType);
                    EditorDrawBinding binding = frag.binding;
                    binding.drawOptionsLayout.setVisibility(View.VISIBLE);
                    EditorDrawBinding binding1 = frag.binding;
                    binding1.eraserSizeSlider.setVisibility(View.GONE);
                    EditorDrawBinding binding2 = frag.binding;
                    // The opacity value is synced for every draw type, but the slider is made
                    // visible again only in the ordinal-0 branch, so for other types it stays
                    // hidden from erase mode.
                    binding2.opacitySlider.setValue(frag.getDrawStyle().getOpacity());
                    // size controls depend on the restored draw type
                    switch (frag.drawType.ordinal()) {
                        case 0:
                            EditorDrawBinding binding3 = frag.binding;
                            binding3.brushSizeSlider.setValue(frag.getDrawStyle().getBrushSize());
                            EditorDrawBinding binding4 = frag.binding;
                            binding4.brushSizeSlider.setVisibility(View.VISIBLE);
                            EditorDrawBinding binding5 = frag.binding;
                            binding5.opacitySlider.setVisibility(View.VISIBLE);
                            EditorDrawBinding binding6 = frag.binding;
                            binding6.brushOptionsLayout.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            EditorDrawBinding binding7 = frag.binding;
                            binding7.imageSizeSlider.setValue(frag.getDrawStyle().getImageSize());
                            EditorDrawBinding binding8 = frag.binding;
                            binding8.imageSizeSlider.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.eraseMode:
                if (isChecked) {
                    // The active type is saved before ERASE overwrites it so draw mode can restore
                    // it; if erase is checked while the style is already ERASE, ERASE itself is
                    // saved.
                    frag.drawType = frag.getDrawStyle().getDrawType();
                    frag.getDrawStyle().setDrawType(BrushDrawingView.DrawType.ERASE);
                    EditorDrawBinding binding10 = frag.binding;
                    binding10.drawOptionsLayout.setVisibility(View.GONE);
                    EditorDrawBinding binding11 = frag.binding;
                    // Draw controls are made INVISIBLE rather than GONE, so they keep their layout
                    // space while the eraser slider shows; only drawOptionsLayout is taken out of
                    // the layout.
                    binding11.brushSizeSlider.setVisibility(View.INVISIBLE);
                    EditorDrawBinding binding12 = frag.binding;
                    binding12.opacitySlider.setVisibility(View.INVISIBLE);
                    EditorDrawBinding binding13 = frag.binding;
                    binding13.imageSizeSlider.setVisibility(View.INVISIBLE);
                    EditorDrawBinding binding14 = frag.binding;
                    binding14.brushOptionsLayout.setVisibility(View.INVISIBLE);
                    EditorDrawBinding binding15 = frag.binding;
                    binding15.eraserSizeSlider.setVisibility(View.VISIBLE);
                    EditorDrawBinding binding16 = frag.binding;
                    // The slider is seeded from the stored eraser size so the user resumes from
                    // the last value.
                    binding16.eraserSizeSlider.setValue(frag.getDrawStyle().getEraserSize());
                }
                break;
        }
        // This runs for unchecked events and unknown ids as well, so the view model is notified
        // even when the style did not change.
        frag.getDrawViewModel().selectItem(frag.getDrawStyle());
    }
}
