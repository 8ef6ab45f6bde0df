package com.pelridex.stickerapp.maker.photoeditor

import android.graphics.Path

/**
 * Path drawn by the crop and adjust views. Serializable so that the crop screen can hand the
 * outline to the adjust screen in its arguments (within the process).
 */
class CustomPath : Path(), java.io.Serializable
