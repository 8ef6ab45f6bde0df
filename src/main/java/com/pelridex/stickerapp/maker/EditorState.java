package com.pelridex.stickerapp.maker;

/**
 * The static state the older editor keeps between screens. reset() runs when the editor is left
 * for good: the editor no longer counts as open for the screens that close it (PreviewActivity).
 */
public final class EditorState {

    private EditorState() {
    }

    public static void reset() {
        EditorActivity.instance = null;
    }
}
