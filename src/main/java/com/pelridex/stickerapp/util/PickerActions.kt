package com.pelridex.stickerapp.util

/** What the picker screen is asked to pick. */
enum class PickerActions {
    PHOTO,
    PICK_FROM_CAMERA,
    PICK_FROM_BROWSER,
    PICK_FROM_GALLERY_ONLY,
    CREATE_FROM_TEXT
}
