/*
 * Holds one sticker collection's metadata in a mutable data class: ordering and type codes,
 * download and lock flags, URLs, sizes, and image and item lists.
 */
package com.pelridex.stickerapp.maker.models

import java.util.Date

/**
 * Every property is a var used by the generated equals and hashCode, so changing one breaks
 * hash-based lookups; only createDate may be omitted, defaulting to null.
 */
data class StickersCollection(
    var stype: Long,
    var activeType: Long,
    var stickerType: Long,
    var itemPerRow: Long,
    var startVersion: Long,
    var sorder: Long,
    var orderInTab: Long,
    var count:Long,
    var defaultScale: Double,
    var showInTab:Boolean,
    var isDownloaded: Boolean,
    var isLocked: Boolean,

    var unlockDate: Long,

    var iconURL: String,
    var packageID: String,
    var unlockIconUrl: String,
    var packageURL: String,
    var headImageURL: String,
    var headImageSize: String,
    var titleColor: String,
    var packageSize: String,
    var title: String,
    var sampleImages: List<String>,
    var sampleImageSizes: List<String>,
    var items: List<String>,
    var rootUrl: String,
    var createDate: Date? = null
)
