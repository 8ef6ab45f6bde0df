package util

/**
 * Brush panel events for the editor: the size slider moved, and a size drag started or stopped
 * (the editor shows its size preview meanwhile).
 */
interface EditorDrawListener {
    fun onSizeChanged(size: Float)
    fun onSliderDragStart()
    fun onSliderDragStop()
}
