package imaging

import com.bumptech.glide.load.resource.bitmap.FitCenter

/** The bitmap transformation applied to each frame of a sticker: scaled to fit its view, whole. */
class BitmapTransform : FitCenter()
