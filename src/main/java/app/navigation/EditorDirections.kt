/*
 * Describes a navigation step to the editor destination, carrying a required action and an
 * optional file URI, pack, sticker and text sticker. The arguments getter builds a new Bundle on
 * every read. For each object it checks the declared class at run time and picks Parcelable or
 * Serializable storage. equals, hashCode and toString cover the same five fields; none of them is
 * an array, so each field is compared through its own equals.
 */
package app.navigation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.data.TextSticker
import com.pelridex.stickerapp.util.Actions
import java.io.Serializable
import androidx.navigation.NavDirections

class EditorDirections(
    val action: Actions,
    val fileUri: Uri?,
    val pack: StickerPack?,
    val st: Sticker?,
    val textSticker: TextSticker?) : NavDirections{
        override val actionId: Int = R.id.action_global_editorFragment
        /**
         * A nullable field whose class is neither Parcelable nor Serializable is silently omitted,
         * so the bundle can lack that key instead of holding null.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // On Android, Uri implements Parcelable, so fileUri always takes this branch, and a
            // null URI is stored under "fileUri" as a null value.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("fileUri", this.fileUri)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("fileUri", this.fileUri as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putParcelable("pack", this.pack as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
                result.putSerializable("pack", this.pack as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putParcelable("st", this.st as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Sticker::class.java)) {
                result.putSerializable("st", this.st as Serializable?)
            }

            // Action is non-null, so if its class fits neither interface, the getter throws
            // UnsupportedOperationException rather than dropping the key.
            if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    throw UnsupportedOperationException(Actions::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("action", this.action as Serializable)
            }

            // A null textSticker is still written under its key when TextSticker fits one of the
            // two interfaces.
            if (Parcelable::class.java.isAssignableFrom(TextSticker::class.java)) {
                result.putParcelable("textSticker", this.textSticker as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TextSticker::class.java)) {
                result.putSerializable("textSticker", this.textSticker as Serializable?)
            }

            return result
        }

        /**
         * Returns the same fixed resource id as actionId.
         */
        fun e(): Int {
            return this.actionId
        }

        /**
         * Fields are compared in the order action, fileUri, pack, st, textSticker, and the first
         * mismatch returns false; nullable fields compare equal when both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is EditorDirections) {
                return false
            } else if (this.action != other.action) {
                return false
            } else if (this.fileUri != other.fileUri) {
                return false
            } else if (this.pack != other.pack) {
                return false
            } else if (this.st != other.st) {
                return false
            } else {
                return this.textSticker == other.textSticker
            }
        }

        /**
         * Each null field adds 0; with action hash 5 and all other fields null, the result is 5
         * times 31^4, which is 4617605.
         */
        override fun hashCode(): Int {
            var result = this.action.hashCode()
            result = (31 * result + (this.fileUri?.hashCode() ?: 0))
            result = (31 * result + (this.pack?.hashCode() ?: 0))
            result = (31 * result + (this.st?.hashCode() ?: 0))
            result = (31 * result + (this.textSticker?.hashCode() ?: 0))
            return result
        }

        /**
         * The printed label is the action name, followed by each field's own toString.
         */
        override fun toString(): String {
            return "ActionGlobalEditorFragment(action=" + this.action + ", fileUri=" + this.fileUri + ", pack=" + this.pack + ", st=" + this.st + ", textSticker=" + this.textSticker + ")"
        }

    }
