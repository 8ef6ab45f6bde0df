/*
 * Callbacks for editing, removal, duplication and style changes of an editor item, plus drag start
 * and end.
 */
package app.photoeditor;

import com.pelridex.stickerapp.maker.models.EditorTextStyle;

public interface TextEditListener {

    void onEditStart();

    void onEditEnd();

    void onRemove();

    void onDuplicate();

    void onStyleApplied(EditorTextStyle style);

    void onDragStart();

    void onDragEnd();

    void onTextStyleChanged(EditorTextStyle style);

}
