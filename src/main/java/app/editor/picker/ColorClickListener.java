/*
 * Forwards a tap on one colour swatch to the adapter's ColorSelectListener, passing the ColorModel
 * captured when the row was bound.
 */
package app.editor.picker;

import android.view.View;

import com.pelridex.stickerapp.maker.models.ColorModel;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorPickerAdapter adapter;
    public final ColorModel color;

    public ColorClickListener(final ColorPickerAdapter adapter, final ColorModel color) {
        this.adapter = adapter;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time rather than stored here, so one assigned after
        // binding still receives the tap; a null listener makes the tap a no-op.
        ColorPickerAdapter.ColorSelectListener listener = adapter.listener;
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }
}
