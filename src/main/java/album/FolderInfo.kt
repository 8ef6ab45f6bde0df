package album

/** A folder of the device gallery and its images, newest first. */
class FolderInfo(var name: String = "") {
    var path: String? = null
    var bucketId: Int = 0
    var images: MutableList<ImageInfo> = mutableListOf()
}
