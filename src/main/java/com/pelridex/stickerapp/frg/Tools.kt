package com.pelridex.stickerapp.frg

import com.pelridex.stickerapp.data.Emotion

object Tools {
    /** Titles of the emotions to show as chips: those with a showOrder above zero, in that order. */
    fun getAllEmotions(emotions: List<Emotion>): List<String> =
        emotions.filter { it.ShowOrder > 0 }.sortedBy { it.ShowOrder }.map { it.Title }
}
