/*
 * Holds one sticker pack's metadata and implements RecyclerItem so it can appear as a list item.
 * The primary constructor carries every property, and the no-arg constructor fills in fixed
 * defaults. The hand-written equals and hashCode both go over the same constructor properties in
 * declaration order, so equal packs always hash alike. Fields declared in the body (isUploaded,
 * stickers, trayIndex) are left out of both.
 */
package com.pelridex.stickerapp.data

import java.util.Date

/**
 * Every constructor property is a var that feeds hashCode, so changing one while the pack is a key
 * in a HashMap or HashSet leaves it stored under its old hash, where lookups no longer find it.
 */
data class StickerPack(
        var identifier: String,
        var name: String,
        var publisher: String,
        var publisherEmail: String,
        var publisherWebsite: String,
        var privacyPolicyWebsite: String,
        var licenseAgreementWebsite: String,
        var imageDataVersion: String,
        var avoidCache: Boolean,
        var publisherOwner: String,
        var trayImageFile: String,
        var androidPlayStoreLink: String,
        var iosAppStoreLink: String,
        var isNew: Boolean=true,
        var isAnimated: Boolean,
        var isFavorite: Boolean,
        var listId: String,
        var downloads: Long,
        var stickersCount: Long,
        var downloadSize: Long,
        var createDate: Date,
        var lastUpdateDate: Date,
        var tags: MutableList<String>,
        var previewImages: MutableList<String>,
        var packUrl: String,
        var shareUrl: String,
        var telegramScheme: String,
        var isDownloaded: Boolean,
        var isWhiteListed: Boolean,
        var trayImageUrl: String,
        var resourceUrl: String,

        ) : RecyclerItem {

    /**
     * Body fields are outside equals and hashCode, so two packs that differ only in upload state,
     * sticker list or tray index compare equal.
     */
    var isUploaded = false
    /**
     * The no-arg constructor does not set this, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stickers:ArrayList<Sticker>
    var trayIndex = 0

    /**
     * The first eight arguments are positional and map in order from identifier to
     * imageDataVersion, which gets "1". Both dates take the current time at construction, so two
     * packs built this way in different milliseconds are not equal.
     */
    constructor() : this(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "1",
            avoidCache = false,
            publisherOwner = "-",
            trayImageFile = "tray.webp",
            androidPlayStoreLink = "",
            iosAppStoreLink = "",
            isNew = true,
            isAnimated = false,
            isFavorite = false,
            listId = "",
            downloads = 0L,
            stickersCount = 0L,
            downloadSize = 0L,
            createDate = Date(),
            lastUpdateDate = Date(),
            tags = ArrayList(),
            previewImages = ArrayList(),
            packUrl= "",
            shareUrl= "",
            telegramScheme= "0",
            isDownloaded= false,
            isWhiteListed= false,
            trayImageUrl = "",
            resourceUrl= "",
    )

    /**
     * Packs carry no genre ids, so callers of RecyclerItem get null rather than an empty list.
     */
    override fun getGenreIds(): List<Int>? = null

    override fun hashCode(): Int {
        // Each step multiplies the running total by 31 and adds the next property's hash, with Int
        // overflow wrapping silently; for example, with only two fields the result would be 31 *
        // identifier.hashCode() + name.hashCode().
        var result = identifier.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + publisher.hashCode()
        result = 31 * result + publisherEmail.hashCode()
        result = 31 * result + publisherWebsite.hashCode()
        result = 31 * result + privacyPolicyWebsite.hashCode()
        result = 31 * result + licenseAgreementWebsite.hashCode()
        result = 31 * result + imageDataVersion.hashCode()
        // Booleans add 1 for true and 0 for false, so flipping one flag shifts the hash by a power
        // of 31.
        result = 31 * result + (if (avoidCache) 1 else 0)
        result = 31 * result + publisherOwner.hashCode()
        result = 31 * result + trayImageFile.hashCode()
        result = 31 * result + androidPlayStoreLink.hashCode()
        result = 31 * result + iosAppStoreLink.hashCode()
        result = 31 * result + (if (isNew) 1 else 0)
        result = 31 * result + (if (isAnimated) 1 else 0)
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + listId.hashCode()
        // Long.hashCode folds the high 32 bits into the low 32 with XOR, so downloads = 5
        // contributes 5.
        result = 31 * result + downloads.hashCode()
        result = 31 * result + stickersCount.hashCode()
        result = 31 * result + downloadSize.hashCode()
        result = 31 * result + createDate.hashCode()
        result = 31 * result + lastUpdateDate.hashCode()
        // List hashes depend on both the elements and their order, so reordering tags changes the
        // pack's hash.
        result = 31 * result + tags.hashCode()
        result = 31 * result + previewImages.hashCode()
        result = 31 * result + packUrl.hashCode()
        result = 31 * result + shareUrl.hashCode()
        result = 31 * result + telegramScheme.hashCode()
        result = 31 * result + (if (isDownloaded) 1 else 0)
        result = 31 * result + (if (isWhiteListed) 1 else 0)
        result = 31 * result + trayImageUrl.hashCode()
        result = 31 * result + resourceUrl.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        // The same reference returns true at once, without comparing any field.
        if (this === other) return true
        // A data class is final, so this check accepts only StickerPack instances.
        if (other !is StickerPack) return false

        // The checks stop at the first property that differs and follow the same order as in
        // hashCode.
        if (identifier != other.identifier) return false
        if (name != other.name) return false
        if (publisher != other.publisher) return false
        if (publisherEmail != other.publisherEmail) return false
        if (publisherWebsite != other.publisherWebsite) return false
        if (privacyPolicyWebsite != other.privacyPolicyWebsite) return false
        if (licenseAgreementWebsite != other.licenseAgreementWebsite) return false
        if (imageDataVersion != other.imageDataVersion) return false
        if (avoidCache != other.avoidCache) return false
        if (publisherOwner != other.publisherOwner) return false
        if (trayImageFile != other.trayImageFile) return false
        if (androidPlayStoreLink != other.androidPlayStoreLink) return false
        if (iosAppStoreLink != other.iosAppStoreLink) return false
        if (isNew != other.isNew) return false
        if (isAnimated != other.isAnimated) return false
        if (isFavorite != other.isFavorite) return false
        if (listId != other.listId) return false
        if (downloads != other.downloads) return false
        if (stickersCount != other.stickersCount) return false
        if (downloadSize != other.downloadSize) return false
        // Dates compare by their millisecond time value, not by how they print.
        if (createDate != other.createDate) return false
        if (lastUpdateDate != other.lastUpdateDate) return false
        // Lists compare element by element in order, so any two lists with the same contents match
        // whatever their implementation.
        if (tags != other.tags) return false
        if (previewImages != other.previewImages) return false
        if (packUrl != other.packUrl) return false
        if (shareUrl != other.shareUrl) return false
        if (telegramScheme != other.telegramScheme) return false
        if (isDownloaded != other.isDownloaded) return false
        if (isWhiteListed != other.isWhiteListed) return false
        if (trayImageUrl != other.trayImageUrl) return false
        if (resourceUrl != other.resourceUrl) return false

        return true
    }
}
