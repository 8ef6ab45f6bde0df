/*
 * Holds the state kept across suspensions of AddStickerToPackFragment.moveSticker, which this
 * object re-enters on each resumption.
 */
package app.sticker.ui

import com.pelridex.stickerapp.frg.AddStickerToPackFragment
import eh.d_2
import gh.c_2

// Suspension state of AddStickerToPackFragment.moveSticker
class MoveStickerContinuation (
    val fragment: AddStickerToPackFragment,
    continuation: d_2<Any?>?
    ) : c_2(continuation) {

        var fragmentRef: AddStickerToPackFragment? = null
        var stickerPath: String? = null
        var targetPath: String? = null
        var result: Any? = null
        var labelBits = 0

        override fun invokeSuspend(o: Any?): Any? {
            result = o
            // Setting the sign bit makes labelBits negative while its lower bits stay unchanged,
            // before moveSticker is called again with this object.
            labelBits = labelBits or Int.MIN_VALUE
            // Whatever moveSticker returns is handed back as the result of this resumption.
            return AddStickerToPackFragment.moveSticker(fragment, this)
        }
    }
