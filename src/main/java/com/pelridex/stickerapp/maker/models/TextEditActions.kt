/*
 * Pairs a text style with the action to apply to it.
 */
package com.pelridex.stickerapp.maker.models

import com.pelridex.stickerapp.util.Actions

data class TextEditActions  (
        val textStyle : EditorTextStyle,
        val action: Actions
        )
{
}
