package d.h.a.g7;

import sticker.app.core.ListItem;

/**
 * Answer of MyPacksDialog: the pack picked (resultCode -1, RESULT_OK), or cancel (resultCode 41,
 * result null).
 */
public interface PackSelectListener {
    void onPackResult(int requestCode, int resultCode, ListItem result);
}
