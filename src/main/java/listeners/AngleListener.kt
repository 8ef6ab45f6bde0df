package listeners

/** Told the thumb's offset from the centre while the shadow ball is dragged. */
interface AngleListener {
    fun updateOutlineAndShadow(x: Float, y: Float)
}
