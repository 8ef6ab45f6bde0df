/*
 * A Glide target whose type parameter is merely named File, so it is generic rather than tied to
 * java.io.File. It reports a fixed size and has empty delivery and removal handlers.
 */
package com.pelridex.stickerapp.data

import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition

class FileTarget<File> : BaseTarget<File?>() {

    override fun onResourceReady(resource: File & Any, transition: Transition<in File?>?) {
    }

    // Always requests a fixed 512x512 size
    override fun getSize(cb: SizeReadyCallback) {
        cb.onSizeReady(512, 512);
    }

    /**
     * getSize answers at once, so this target never holds a pending callback that would need
     * removing.
     */
    override fun removeCallback(cb: SizeReadyCallback) {

    }
}
