/*
 * Describes the single navigation step from the editor to the add-text screen, carrying an
 * optional text style and a mode that is fixed at 0.
 */
package app.editor

import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.EditorTextStyle
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * Navigation action from the editor to the add-text screen. arguments writes the keys "edTextStyle" and
 * "hhh", which AddTextFragmentArgs.fromBundle requires.
 */
class EditorToAddTextAction(val style: EditorTextStyle?): NavDirections {
    override val actionId: Int get() {
        return R.id.action_editorFragment_to_addTextFragment
    }
    /**
     * Not a constructor parameter, so every instance writes 0 under "hhh" and two instances differ
     * only by style.
     */
    val mode = 0

    @Suppress("UNCHECKED_CAST")
    @get:SuppressWarnings("CheckResult")
    override val arguments: Bundle get() {
        val __result = Bundle()
        // Parcelable is tried before Serializable. A style type that is neither makes reading
        // arguments throw UnsupportedOperationException instead of returning a bundle.
        if (Parcelable::class.java.isAssignableFrom(EditorTextStyle::class.java)) {
            // A null style is still written, so the key exists and fromBundle accepts it.
            __result.putParcelable("edTextStyle", this.style as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EditorTextStyle::class.java)) {
            __result.putSerializable("edTextStyle", this.style as Serializable?)
        } else {
            throw UnsupportedOperationException(EditorTextStyle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.putInt("hhh", this.mode)
        return __result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is EditorToAddTextAction) {
            return false
        }
        if (style != other.style) {
            return false
        }
        return mode == other.mode
    }

    override fun hashCode(): Int {
        // With a null style, 31 * 0 + 0 gives a hash of 0.
        var result = style?.hashCode() ?: 0
        result = 31 * result + mode
        return result
    }

    override fun toString(): String {
        return "ActionEditorFragmentToAddTextFragment(" +
                "edTextStyle=" + style +
                ", hhh=" + mode +
                ")"
    }
}
