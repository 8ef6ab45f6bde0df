package com.pelridex.stickerapp.maker.models

import android.graphics.drawable.GradientDrawable

/**
 * A preset gradient: its direction and its colour stops in order.
 */
class PatternGradientModel(val orientation: GradientDrawable.Orientation, val colors: IntArray)
