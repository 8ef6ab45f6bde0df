/*
 * Base for a RecyclerView adapter that offers editor fonts. All adapter methods are left to
 * subclasses; this class only provides a shared, fixed list of selectable styles and the callback
 * type that reports a chosen FontModel.
 */
package app.editor.picker;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridex.stickerapp.maker.models.EditorFontStyle;
import com.pelridex.stickerapp.maker.models.FontModel;

public abstract class FontPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Exactly 22 EditorFontStyle constants in a fixed order, held in one static array that every
     * subclass reads.
     */
    public static final EditorFontStyle[] fontStyles = new EditorFontStyle[]{
            EditorFontStyle.BALSAMIQ,
            EditorFontStyle.CLASSIC,
            EditorFontStyle.COINY,
            EditorFontStyle.CHUNk,
            EditorFontStyle.FREEHAND,
            EditorFontStyle.ITALIC,
            EditorFontStyle.JELLY,
            EditorFontStyle.LILITA,
            EditorFontStyle.NotoSerif,
            EditorFontStyle.LUCKIEST,
            EditorFontStyle.LOBSTER,
            EditorFontStyle.NORMAL,
            EditorFontStyle.RETRO,
            EditorFontStyle.CUPIDDELOCKE,
            EditorFontStyle.SUBWAY,
            EditorFontStyle.INK,
            EditorFontStyle.SPICY,
            EditorFontStyle.SEASIDER,
            EditorFontStyle.PUSAB,
            EditorFontStyle.TIMO,
            EditorFontStyle.INSANIBU,
            EditorFontStyle.Yellowtail};


    /**
     * Reports the chosen font as a FontModel, not as one of the EditorFontStyle values listed
     * above.
     */
    public interface FontSelectListener {
        void onFontSelected(FontModel font);
    }

}
