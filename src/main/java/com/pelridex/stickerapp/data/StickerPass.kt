/*
 * Carries a sticker's file name and pack id between Android components as a Parcelable.
 * writeToParcel writes the two strings, and CREATOR rebuilds the object through the Parcel
 * constructor, which reads them back in the same order.
 */
package com.pelridex.stickerapp.data

import android.os.Parcel
import android.os.Parcelable

data class StickerPass(var fileName: String, var packId: String) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. A null read becomes the text "null"
     * through toString(), so both properties stay non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(packId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StickerPass> {
        override fun createFromParcel(parcel: Parcel): StickerPass {
            return StickerPass(parcel)
        }

        override fun newArray(size: Int): Array<StickerPass?> {
            return arrayOfNulls(size)
        }
    }
}
