/*
 * Reads the required st argument for the Tenor scene screen out of a navigation Bundle and rejects
 * a missing key, an unsupported type or a null value.
 */
package app.sticker.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelridex.stickerapp.data.TenorMediaContainer
import java.io.Serializable

data class TenorSceneFragmentArgs(
        val st: TenorMediaContainer
) :
        NavArgs  {

    companion object {
        @JvmStatic
        @SuppressWarnings("unchecked")
        fun fromBundle(bundle: Bundle): TenorSceneFragmentArgs {
            // Sets the bundle's class loader to this class's loader so the stored
            // TenorMediaContainer can be unmarshalled.
            bundle.setClassLoader(TenorSceneFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("st")) {
                throw IllegalArgumentException("Required argument \"st\" is missing and does not have an android:defaultValue")
            }
            val st: TenorMediaContainer?
            when {
                // Fails when TenorMediaContainer is neither Parcelable nor Serializable, because
                // only such values can be read back from a Bundle.
                Parcelable::class.java.isAssignableFrom(TenorMediaContainer::class.java) || Serializable::class.java.isAssignableFrom(TenorMediaContainer::class.java) -> {
                    st = bundle["st"] as TenorMediaContainer?
                }
                else -> {
                    throw UnsupportedOperationException(TenorMediaContainer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // A key that is present but mapped to null passes the containsKey check above and is
            // rejected here.
            if (st == null) {
                throw IllegalArgumentException("Argument \"st\" is marked as non-null but was passed a null value.")
            }
            return TenorSceneFragmentArgs(st)
        }
    }
}
