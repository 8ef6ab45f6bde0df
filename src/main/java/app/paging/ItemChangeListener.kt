package app.paging

/**
 * Position-and-count notifications, without the payload that ListUpdateCallback carries.
 */
interface ItemChangeListener {
    /**
     * Called when [count] items are inserted at [position].
     */
    fun onInserted(
        position: Int,
        count: Int,
    )
    /**
     * Called when [count] items are removed at [position].
     */
    fun onRemoved(
        position: Int,
        count: Int,
    )
    fun onChanged(
        position: Int,
        count: Int,
    )
}
