/*
 * Holds the descriptive fields of one sticker package: numeric type and ordering values, display
 * and lock flags, URLs, sizes kept as strings, and string lists of sample images, their sizes and
 * items.
 */
package com.pelridex.stickerapp.maker.models

/**
 * Every property is required except createDate, which defaults to null.
 */
data class StickersCollection2(
    var stype : Long,
    var activeType : Long,
    var stickerType : Long,
    var itemPerRow : Long,
    var startVersion : Long,
    var sorder : Long,
    var orderInTab : Long,
    var count : Long,
    var defaultScale : Double,
    var showInTab : Boolean,
    var isDownloaded : Boolean,
    var isLocked : Boolean,
    var unlockDate : Long,
    var iconURL : String,
    var packageID : String,
    var unlockIconUrl : String,
    var packageURL : String,
    var headImageURL : String,
    var headImageSize : String,
    var titleColor : String,
    var packageSize : String,
    var title : String,
    var sampleImages : List<String>,
    var sampleImageSizes : List<String>,
    var items : List<String>,
    var rootUrl : String,
    var createDate : String?= null,
    ) {
}
