package app.parcel

import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.util.Actions

import java.io.IOException

import kotlinx.coroutines.CompletableDeferred

import app.sticker.ui.FilesToAddStickerDirections

/**
 * Instances hold no state, so every instance behaves the same; the shared INSTANCE_ fields differ
 * only in identity.
 */
class ParcelHelper : Continuation<Bundle, Bundle> {

    companion object {

        @JvmField
        val INSTANCE_ONE = ParcelHelper()

        @JvmField
        val INSTANCE_TWO = ParcelHelper()

        @JvmField
        val INSTANCE_THREE = ParcelHelper()

        /**
         * Code i covers BLOCK_LENGTH_OFFSET[i] up to BLOCK_LENGTH_OFFSET[i] +
         * 2^BLOCK_LENGTH_BITS[i] - 1, and the next offset starts right after: 1 + 2^2 = 5 and 17 +
         * 2^3 = 25. Both arrays have 26 entries and must stay aligned by index.
         */
        @JvmField
        val BLOCK_LENGTH_OFFSET = intArrayOf(
            1, 5, 9, 13, 17, 25, 33, 41, 49, 65, 81, 97, 113, 145, 177, 209, 241, 305, 369, 497,
            753, 1265, 2289, 4337, 8433, 16625
        )

        @JvmField
        val BLOCK_LENGTH_BITS = intArrayOf(
            2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 7, 8, 9, 10, 11, 12, 13, 24
        )

        /**
         * These use the same scheme as the block tables: 14 + 2^2 = 18, so code 9 covers 14 to 17.
         * Both arrays have 24 entries and must stay in step.
         */
        @JvmField
        val INSERT_LENGTH_OFFSET = intArrayOf(
            0, 1, 2, 3, 4, 5, 6, 8, 10, 14, 18, 26, 34, 50, 66, 98, 130, 194, 322, 578, 1090,
            2114, 6210, 22594
        )

        @JvmField
        val INSERT_LENGTH_BITS = intArrayOf(
            0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 12, 14, 24
        )

        /**
         * These start at 2 rather than 0. 10 + 2^1 = 12, so code 8 covers 10 and 11. Both arrays
         * have 24 entries and must stay aligned.
         */
        @JvmField
        val COPY_LENGTH_OFFSET = intArrayOf(
            2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 18, 22, 30, 38, 54, 70, 102, 134, 198, 326, 582,
            1094, 2118
        )

        @JvmField
        val COPY_LENGTH_BITS = intArrayOf(
            0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 24
        )

        @JvmField
        val INSERT_RANGE_LUT = intArrayOf(0, 0, 8, 8, 0, 16, 8, 16, 16)

        @JvmField
        val COPY_RANGE_LUT = intArrayOf(0, 8, 0, 8, 16, 0, 16, 8, 16)

        @JvmField
        val FRAGMENT_TAG_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        @JvmField
        val NAME_TAG_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.tag)

        @JvmField
        val INSTANCE_FOUR = ParcelHelper()

        /**
         * Write a usually non-null Parcelable to the parcel.
         *
         * @param key          the key for the flags field and length of the written object
         * @param parcel       the parcel.
         * @param parcelable   the parcelable object to be written
         * @param alwaysCreate false will only do something and write data if the parcelable is not null.
         */
        @JvmStatic
        fun writeParcelable(
            parcel: Parcel,
            key: Int,
            parcelable: Parcelable?,
            parcelFlags: Int,
            alwaysCreate: Boolean
        ) {
            // With alwaysCreate, a null still leaves a header with 0 in its upper 16 bits, a field
            // of zero length, so the key is present. Without it the key is left out entirely.
            if (parcelable == null) {
                if (alwaysCreate) {
                    parcel.writeInt(key or 0)
                }
                return
            }
            // writeToParcel must run between begin and finish, because finish measures everything
            // written in between.
            val itemBegin = beginObjectHeader(key, parcel)
            parcelable.writeToParcel(parcel, parcelFlags)
            finishObjectHeader(itemBegin, parcel)
        }

        /**
         * Write a usually non-null String to the parcel.
         *
         * @param key          the key for the flags field and length of the written object
         * @param parcel       the parcel.
         * @param item         the String to be written
         * @param alwaysCreate false will only do something and write data if the String is not null.
         */
        @JvmStatic
        fun writeString(parcel: Parcel, key: Int, item: String?, alwaysCreate: Boolean) {
            if (item == null) {
                if (alwaysCreate) {
                    parcel.writeInt(key or 0)
                }
                return
            }
            val itemBegin = beginObjectHeader(key, parcel)
            parcel.writeString(item)
            finishObjectHeader(itemBegin, parcel)
        }

        /**
         * Write a usually non-null StringArray to the parcel.
         *
         * @param key         the key for the flags field and length of the written object
         * @param parcel      the parcel.
         * @param items       the StringArray to be written
         * @param alwaysWrite false will only do something and write data if the array is not null.
         */
        @JvmStatic
        fun writeStringArray(parcel: Parcel, key: Int, items: Array<String>?, alwaysWrite: Boolean) {
            if (items == null) {
                if (alwaysWrite) {
                    parcel.writeInt(key or 0)
                }
                return
            }
            val itemBegin = beginObjectHeader(key, parcel)
            parcel.writeStringArray(items)
            finishObjectHeader(itemBegin, parcel)
        }

        /**
         * Write a List of Strings to the parcel, including it's sizes.
         *
         * @param key         the key for the flags field and length of the written object
         * @param parcel      the parcel.
         * @param items       the list of String objects to be written
         */
        @JvmStatic
        fun writeStringList(parcel: Parcel, key: Int, items: List<String?>?) {
            // Unlike most writers here, a null list leaves nothing in the parcel; there is no
            // alwaysWrite option.
            if (items == null) {
                return
            }
            val itemBegin = beginObjectHeader(key, parcel)
            parcel.writeStringList(items)
            finishObjectHeader(itemBegin, parcel)
        }

        /**
         * Write a Parcelable Array to the parcel, including it's sizes.
         *
         * @param key        the key for the flags field and length of the written object
         * @param parcel     the parcel.
         * @param items      the array of parcelable objects to be written
         * @param parcelFlag the flag to be used for the parcelable objects.
         */
        @JvmStatic
        fun writeParcelableArray(
            parcel: Parcel,
            key: Int,
            items: Array<Parcelable?>?,
            parcelFlag: Int
        ) {
            if (items == null) return
            val itemBegin = beginObjectHeader(key, parcel)
            val length = items.size
            parcel.writeInt(length)
            for (i in 0 until length) {
                val parcelable = items[i]
                // A null element is written as 0 where a size would go, so elements keep their
                // positions.
                if (parcelable == null) parcel.writeInt(0) else writeParcelableWithSize(
                    parcel,
                    parcelable,
                    parcelFlag
                )
            }
            finishObjectHeader(itemBegin, parcel)
        }

        /**
         * Write a List of Parcelables to the parcel, including it's sizes.
         *
         * @param key         the key for the flags field and length of the written object
         * @param parcel      the parcel.
         * @param items       the list of parcelable objects to be written
         * @param alwaysWrite false will only do something and write data if the list is not null.
         */
        @JvmStatic
        fun writeParcelableList(
            parcel: Parcel,
            key: Int,
            items: MutableList<Parcelable?>?,
            alwaysWrite: Boolean
        ) {
            if (items == null) {
                if (alwaysWrite) {
                    parcel.writeInt(key or 0)
                }
                return
            }
            val itemBegin = beginObjectHeader(key, parcel)
            val size = items.size
            parcel.writeInt(size)
            for (item in items) {
                // Elements are always written with flags 0.
                if (item == null) parcel.writeInt(0) else writeParcelableWithSize(parcel, item, 0)
            }
            finishObjectHeader(itemBegin, parcel)
        }

        @JvmStatic
        fun beginObjectHeader(key: Int, parcel: Parcel): Int {
            // The upper 16 bits of a header hold the payload size. 0xFFFF there means the real
            // size follows in the next int, written as 0 now and patched by finishObjectHeader.
            // The key must fit in the lower 16 bits, or it mixes with the size bits.
            parcel.writeInt((key or 0xFFFF0000.toInt()))
            parcel.writeInt(0)
            // Returns the position just past the placeholder, which finishObjectHeader needs to
            // patch the length.
            return parcel.dataPosition()
        }

        /**
         * Returns the entry of [values] at the first index where [keys] holds [key], or null.
         */
        @JvmStatic
        fun lookupValue(key: String?, keys: Array<String?>, values: Array<String?>): String? {
            // Entries past the end of the shorter array are ignored, and a null key matches a null
            // entry.
            val min = Math.min(keys.size, values.size)
            for (i in 0 until min) {
                if (key == keys[i]) {
                    return values[i]
                }
            }
            return null
        }

        @JvmStatic
        fun finishObjectHeader(itemBegin: Int, parcel: Parcel) {
            val dataPosition = parcel.dataPosition()
            // itemBegin - 4 is the placeholder int. Example: the header starts at 0, itemBegin is
            // 8 and the data ends at 20, giving a length of 12. That counts the payload only, not
            // the 8 header bytes.
            parcel.setDataPosition(itemBegin - 4)
            parcel.writeInt(dataPosition - itemBegin)
            // The position is restored so later writes append after this item instead of
            // overwriting it.
            parcel.setDataPosition(dataPosition)
        }

        /**
         * Write a parcelable to a parcel and write it's size to it
         *
         * @param parcel         the parcel.
         * @param parcelable     the parcelable object to be written
         * @param parcelableFlag the flag to be used for the parcelable objects.
         */
        @JvmStatic
        fun writeParcelableWithSize(
            parcel: Parcel,
            parcelable: Parcelable,
            parcelableFlag: Int
        ) {
            val sizePosition = parcel.dataPosition()
            // The 1 is overwritten with the object's byte count once the object is written. The
            // count excludes this int itself.
            parcel.writeInt(1)
            val objectPosition = parcel.dataPosition()
            parcelable.writeToParcel(parcel, parcelableFlag)
            val dataPosition = parcel.dataPosition()
            parcel.setDataPosition(sizePosition)
            parcel.writeInt(dataPosition - objectPosition)
            parcel.setDataPosition(dataPosition)
        }

        @JvmStatic
        fun newCompletable(): CompletableDeferred<Any?> {
            return CompletableDeferred<Any?>(null)
        }

        /** Converts an sRGB channel value in [0, 1] to linear light. */
        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            // This is the piecewise sRGB decode: linear at or below 0.04045, a 2.4 power above it.
            // Example: 0.5 becomes (0.555 / 1.055)^2.4, about 0.214.
            return if (value <= 0.04045f) value / 12.92f
            else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        /** Converts a linear light channel value in [0, 1] to sRGB. */
        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            // This is the inverse of srgbToLinear, and 0.41666 is 1/2.4, so 0.214 maps back to
            // about 0.5. Inputs outside [0, 1] are not clamped.
            return if (value <= 0.0031308f) value * 12.92f
            else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        fun createDirections(action: Actions, pack: StickerPack?, uris: Array<Uri>?): FilesToAddStickerDirections {
            return FilesToAddStickerDirections(action, pack, null, null, uris)
        }

        @JvmStatic
        fun checkElementsNotNull(count: Int, array: Array<out Any?>) {
            // Only the first count entries are checked, and a count past the array size throws
            // ArrayIndexOutOfBoundsException.
            for (index in 0 until count) {
                if (array[index] == null) {
                    throw NullPointerException("at index " + index)
                }
            }
        }

        /** Blends two ARGB colors in linear color space; [fraction] 0 gives [startValue], 1 gives [endValue]. */
        @JvmStatic
        fun evaluateArgb(fraction: Float, startValue: Int, endValue: Int): Int {
            // Equal colors return unchanged, which avoids rounding drift from the linear round
            // trip.
            if (startValue == endValue) {
                return startValue
            }
            // Alpha is used as is, not converted, before blending.
            val startA = ((startValue shr 24) and 0xff) / 255.0f
            val startR = srgbToLinear(((startValue shr 16) and 0xff) / 255.0f)
            val startG = srgbToLinear(((startValue shr 8) and 0xff) / 255.0f)
            val startB = srgbToLinear((startValue and 0xff) / 255.0f)
            val endR = srgbToLinear(((endValue shr 16) and 0xff) / 255.0f)
            val endG = srgbToLinear(((endValue shr 8) and 0xff) / 255.0f)
            val endB = srgbToLinear((endValue and 0xff) / 255.0f)
            val a = (((endValue shr 24) and 0xff) / 255.0f - startA) * fraction + startA
            val r = (endR - startR) * fraction + startR
            val g = (endG - startG) * fraction + startG
            val b = (endB - startB) * fraction + startB
            val red = linearToSrgb(r) * 255.0f
            val green = linearToSrgb(g) * 255.0f
            val blue = linearToSrgb(b) * 255.0f
            // Each channel is rounded back to 0..255 and packed as A, R, G, B from the high byte
            // to the low.
            val alphaBits = Math.round(a * 255.0f) shl 24
            val argb = (Math.round(red) shl 16) or alphaBits or (Math.round(green) shl 8)
            return Math.round(blue) or argb
        }

        /** Finds the NavController of the fragment, its parents, its view or its dialog. */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var current: Fragment? = fragment
            // Ancestors are tried nearest first, so an inner NavHostFragment wins over an outer
            // one. The view and the dialog are tried only if none matched.
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.navController
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                }
                val primary = current.parentFragmentManager.primaryNavigationFragment
                if (primary is NavHostFragment) {
                    return primary.navController
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                }
                current = current.parentFragment
            }
            val view = fragment.view
            if (view != null) {
                return Navigation.findNavController(view)
            }
            // Without a view, only a dialog fragment with a window can supply a controller;
            // anything else throws IllegalStateException.
            val dialogFragment = fragment as? DialogFragment
            val decorView = dialogFragment?.dialog?.window?.decorView
                ?: throw IllegalStateException(
                    "Fragment " + fragment + " does not have a NavController set"
                )
            return Navigation.findNavController(decorView)
        }

        /**
         * Write a non-null java boolean
         *
         * @param key    the key for the flags field and length of the written object
         * @param parcel the parcel.
         * @param item   the Boolean to be written
         */
        @JvmStatic
        fun writeBoolean(parcel: Parcel, key: Int, item: Boolean) {
            // 0x40000 puts 4 in the upper 16 bits: a 4-byte payload follows with no separate
            // length int.
            parcel.writeInt((key or 0x40000))
            parcel.writeInt(if (item) 1 else 0)
        }

        /**
         * Write a nullable java boolean
         *
         * @param key    the key for the flags field and length of the written object
         * @param parcel the parcel.
         * @param item   the Boolean to be written
         */
        @JvmStatic
        fun writeBooleanObject(parcel: Parcel, key: Int, item: Boolean?) {
            // A null writes no header at all, so the field is absent rather than false.
            if (item == null) return
            parcel.writeInt((key or 0x40000))
            parcel.writeInt(if (item) 1 else 0)
        }

        /**
         * Write a usually non-null bundle to the parcel.
         *
         * @param key          the key for the flags field and length of the written object
         * @param parcel       the parcel.
         * @param item         the bundle object to be written
         * @param alwaysCreate false will only do something and write data if the bundle is not null.
         */
        @JvmStatic
        fun writeBundle(parcel: Parcel, key: Int, item: Bundle?, alwaysCreate: Boolean) {
            if (item == null) {
                if (alwaysCreate) {
                    parcel.writeInt(key or 0)
                }
                return
            }
            val itemBegin = beginObjectHeader(key, parcel)
            parcel.writeBundle(item)
            finishObjectHeader(itemBegin, parcel)
        }

        /**
         * Write a usually non-null ByteArray to the parcel.
         *
         * @param key         the key for the flags field and length of the written object
         * @param parcel      the parcel.
         * @param items       the ByteArray to be written
         * @param alwaysWrite false will only do something and write data if the array is not null.
         */
        @JvmStatic
        fun writeByteArray(parcel: Parcel, key: Int, items: ByteArray?, alwaysWrite: Boolean) {
            if (items == null) {
                if (alwaysWrite) {
                    parcel.writeInt(key or 0)
                }
                return
            }
            val itemBegin = beginObjectHeader(key, parcel)
            parcel.writeByteArray(items)
            finishObjectHeader(itemBegin, parcel)
        }

        /**
         * Write a nullable Double to the parcel.
         *
         * @param key    the key for the flags field and length of the written object
         * @param parcel the parcel.
         * @param item   the Double to be written
         */
        @JvmStatic
        fun writeDoubleObject(parcel: Parcel, key: Int, item: Double?) {
            if (item == null) return
            // 0x80000 puts 8 in the upper 16 bits, matching the 8-byte double that follows.
            parcel.writeInt(key or 0x80000)
            parcel.writeDouble(item)
        }

        /**
         * Write a nullable IBinder to the parcel.
         *
         * @param key    the key for the flags field and length of the written object
         * @param parcel the parcel.
         * @param item   the IBinder object to be written
         */
        @JvmStatic
        fun writeStrongBinder(parcel: Parcel, key: Int, item: IBinder?) {
            // A null binder writes nothing; there is no alwaysWrite option.
            if (item == null) return
            val itemBegin = beginObjectHeader(key, parcel)
            parcel.writeStrongBinder(item)
            finishObjectHeader(itemBegin, parcel)
        }

        /**
         * Write a non-null Int to the parcel.
         *
         * @param key    the key for the flags field and length of the written object
         * @param parcel the parcel.
         * @param item   the int to be written
         */
        @JvmStatic
        fun writeInt(parcel: Parcel, key: Int, item: Int) {
            parcel.writeInt(key or 0x40000)
            parcel.writeInt(item)
        }

        /**
         * Write a usually non-null IntArray to the parcel.
         *
         * @param key         the key for the flags field and length of the written object
         * @param parcel      the parcel.
         * @param items       the IntArray to be written
         * @param alwaysWrite false will only do something and write data if the array is not null.
         */
        @JvmStatic
        fun writeIntArray(parcel: Parcel, key: Int, items: IntArray?, alwaysWrite: Boolean) {
            if (items == null) {
                if (alwaysWrite) {
                    parcel.writeInt(key or 0)
                }
                return
            }
            val itemBegin = beginObjectHeader(key, parcel)
            parcel.writeIntArray(items)
            finishObjectHeader(itemBegin, parcel)
        }

        /**
         * Write a nullable Int to the parcel.
         *
         * @param key    the key for the flags field and length of the written object
         * @param parcel the parcel.
         * @param item   the Int to be written
         */
        @JvmStatic
        fun writeIntegerObject(parcel: Parcel, key: Int, item: Int?) {
            if (item == null) return
            parcel.writeInt(key or 0x40000)
            parcel.writeInt(item)
        }

        /**
         * Write a non-null Long to the parcel.
         *
         * @param key    the key for the flags field and length of the written object
         * @param parcel the parcel.
         * @param item   the Long to be written
         */
        @JvmStatic
        fun writeLong(parcel: Parcel, key: Int, item: Long) {
            parcel.writeInt(key or 0x80000)
            parcel.writeLong(item)
        }

        /**
         * Write a nullable Long to the parcel.
         *
         * @param key    the key for the flags field and length of the written object
         * @param parcel the parcel.
         * @param item   the Long to be written
         */
        @JvmStatic
        fun writeLongObject(parcel: Parcel, key: Int, item: Long?) {
            if (item == null) return
            parcel.writeInt(key or 0x80000)
            parcel.writeLong(item)
        }
    }

    @Throws(IOException::class)
    override fun then(task: Task<Bundle>): Bundle? {
        // A successful task may still carry a null result, which is returned as is.
        if (task.isSuccessful) {
            return task.result
        }
        // 3 is Log.DEBUG, so the message is logged only when that level is enabled for the tag.
        if (Log.isLoggable("Rpc", 3)) {
            Log.d("Rpc", "Error making request: " + task.exception)
        }
        // Every failure gets the same IOException message, with the task's exception kept as the
        // cause.
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }
}
