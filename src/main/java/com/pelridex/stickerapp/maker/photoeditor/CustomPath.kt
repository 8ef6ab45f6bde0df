package com.pelridex.stickerapp.maker.photoeditor

import android.graphics.Path

/**
 * Path drawn by the crop and adjust views.
 */
class CustomPath : Path()
