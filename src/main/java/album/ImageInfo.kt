package album

/** An image of the device gallery. */
class ImageInfo {
    var id: Int = 0
    var path: String? = null
    var date: Long = 0
    var uri: String? = null
}
