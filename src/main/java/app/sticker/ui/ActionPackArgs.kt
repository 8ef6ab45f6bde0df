/*
 * Carries a required action and an optional sticker pack as navigation arguments, converting both
 * to and from a Bundle under the keys "action" and "pack". toBundle and fromBundle must agree on
 * these keys. Each chooses Parcelable or Serializable storage by checking the declared classes at
 * runtime, so an enum Actions goes through the Serializable branch.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions
import androidx.navigation.NavArgs
import java.io.Serializable

data class ActionPackArgs(val action: Actions, val pack: StickerPack?) : NavArgs {

    /**
     * Parcelable is tested before Serializable, so a type implementing both is stored as a
     * Parcelable. Only the action can fail here with UnsupportedOperationException; a pack type of
     * neither kind leaves "pack" out of the bundle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Actions::class.java)) {
            result.putSerializable("action", this.action as Serializable)
        } else {
            throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(StickerPack::class.java)) {
            // A null pack is still written under the key, so fromBundle finds the key and reads
            // back null.
            result.putParcelable("pack", this.pack as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StickerPack::class.java)) {
            result.putSerializable("pack", this.pack as Serializable?)
        }
        return result
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActionPackArgs {
            var pack: StickerPack? = null
            // Setting the class loader before any read lets Parcelable values of app classes be
            // unmarshalled.
            bundle.classLoader = ActionPackArgs::class.java.classLoader
            val action: Actions = if (!bundle.containsKey("action")) {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(Actions::class.java) && !Serializable::class.java.isAssignableFrom(Actions::class.java)) {
                    throw UnsupportedOperationException(Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    bundle["action"] as Actions? ?: throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
            }
            // The pack is optional: with no key it stays null instead of throwing as a missing
            // action does.
            if (bundle.containsKey("pack")) {
                if(!Parcelable::class.java.isAssignableFrom(StickerPack::class.java) && !Serializable::class.java.isAssignableFrom(StickerPack::class.java))
                    throw UnsupportedOperationException(StickerPack::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                pack = bundle["pack"] as StickerPack?
            }
            return ActionPackArgs(action, pack)
        }
    }

    override fun toString() = "TextStickersFragmentArgs(action=$action, pack=$pack)"
}
