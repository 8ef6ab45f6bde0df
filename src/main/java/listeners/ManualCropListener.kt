package listeners

/**
 * Told that a manual crop outline was finished on the drawing layer.
 */
fun interface ManualCropListener {
    fun onManualCrop()
}
