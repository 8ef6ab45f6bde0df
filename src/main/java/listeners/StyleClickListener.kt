package listeners

import android.view.View
import com.pelridex.stickerapp.maker.frg.EditorFontsFragment
import styles.ShadowStyle

/**
 * Click on a text style preview of the fonts page. Kind 7 is the fourth preview: style 4.
 */
class StyleClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            7 -> (target as EditorFontsFragment).onShadowStyleSelected(ShadowStyle.STYLE_4)
        }
    }
}
