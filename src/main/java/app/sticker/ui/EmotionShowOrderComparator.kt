/*
 * Orders Emotion items by ascending ShowOrder using compareValues.
 */
package app.sticker.ui

import com.pelridex.stickerapp.data.Emotion

class EmotionShowOrderComparator : Comparator<Emotion> {
    override fun compare(item1: Emotion, item2: Emotion): Int {
        return compareValues(item1.ShowOrder, item2.ShowOrder)
    }
}
