/*
 * Wraps a ListUpdateCallback and turns updates given in item positions into updates on a list
 * padded with leading and trailing null placeholders. Inserts at either end first use up
 * placeholders and report them as onChanged with PLACEHOLDER_TO_ITEM. Removals at either end bring
 * placeholders back, up to the null counts in snapshot, and report them as ITEM_TO_PLACEHOLDER.
 * Whatever is left passes through as plain inserts or removals shifted by the leading count. The
 * counters change after every call, so calls must arrive in the order their updates apply.
 */
package app.paging

import androidx.recyclerview.widget.ListUpdateCallback

class PlaceholderListUpdateCallback<T : Any>(
    initial: NullPaddedList<T>,
    private val snapshot: NullPaddedList<T>,
    private val delegate: ListUpdateCallback,
) : ListUpdateCallback {
    /**
     * The counters start from initial. A padded position is the item position plus
     * leadingPlaceholders.
     */
    private var leadingPlaceholders = initial.leadingNullCount
    private var trailingPlaceholders = initial.trailingNullCount
    /**
     * This is the item count without placeholders. It tells whether an insert or removal reaches
     * the end of the list.
     */
    private var itemCount = initial.size
    // Placeholder states: 1 = unused, 2 = used for removal, 3 = used for insertion
    private var appendStatus = 1
    private var prependStatus = 1
    /**
     * Aliases to reduce boilerplate
     */
    private inline fun ListUpdateCallback.onItemsToPlaceholders(
        position: Int,
        count: Int,
    ) = this.onChanged(
        position,
        count,
        PlaceholderChange.ITEM_TO_PLACEHOLDER,
    )
    private inline fun ListUpdateCallback.onPlaceholdersToItems(
        position: Int,
        count: Int,
    ) = this.onChanged(
        position,
        count,
        PlaceholderChange.PLACEHOLDER_TO_ITEM,
    )
    /**
     * Example: with itemCount 10, 2 leading and 5 trailing placeholders, inserting 7 at position
     * 10 sends onChanged(12, 5, PLACEHOLDER_TO_ITEM), drops trailing to 0, then sends
     * onInserted(17, 2).
     */
    override fun onInserted(
        position: Int,
        count: Int,
    ) {
        // Inserts at the end first turn trailing placeholders into items.
        val appended =
            if (position < itemCount || appendStatus == 2) {
                false
            } else {
                val placeholdersToInsert = minOf(count, trailingPlaceholders)
                if (placeholdersToInsert > 0) {
                    appendStatus = 3
                    delegate.onPlaceholdersToItems(
                        leadingPlaceholders + position,
                        placeholdersToInsert,
                    )
                    trailingPlaceholders -= placeholdersToInsert
                }
                val itemsToAppend = count - placeholdersToInsert
                if (itemsToAppend > 0) {
                    delegate.onInserted(
                        leadingPlaceholders + position + placeholdersToInsert,
                        itemsToAppend,
                    )
                }
                true
            }
        // Only inserts at position 0 reach this branch. On an empty list an insert at 0 takes the
        // append path first.
        if (!appended) {
            // Inserts at the start turn leading placeholders into items.
            val prepended =
                if (position > 0 || prependStatus == 2) {
                    false
                } else {
                    val placeholdersToInsert = minOf(count, leadingPlaceholders)
                    if (placeholdersToInsert > 0) {
                        prependStatus = 3
                        // The placeholders used are the ones just before the first item. With 3
                        // leading, inserting 5 at 0 sends onChanged(0, 3), and once the leading
                        // count is 0 it sends onInserted(0, 2).
                        delegate.onPlaceholdersToItems(
                            0 + leadingPlaceholders - placeholdersToInsert,
                            placeholdersToInsert,
                        )
                        leadingPlaceholders -= placeholdersToInsert
                    }
                    val itemsToPrepend = count - placeholdersToInsert
                    if (itemsToPrepend > 0) {
                        delegate.onInserted(leadingPlaceholders + 0, itemsToPrepend)
                    }
                    true
                }
            if (!prepended) {
                // A middle insert only shifts by the leading count.
                delegate.onInserted(position + leadingPlaceholders, count)
            }
        }
        itemCount += count
    }
    override fun onRemoved(
        position: Int,
        count: Int,
    ) {
        // Removals at the end turn items back into trailing placeholders where possible.
        val appended =
            if (position + count < itemCount || appendStatus == 3) {
                false
            } else {
                // This can go negative when more trailing placeholders exist now than the snapshot
                // has. The clamp then restores none and removes every item.
                val reusablePlaceholders = snapshot.trailingNullCount - trailingPlaceholders
                val placeholdersToRemove = minOf(reusablePlaceholders, count).coerceAtLeast(0)
                val itemsToRemove = count - placeholdersToRemove
                if (placeholdersToRemove > 0) {
                    appendStatus = 2
                    delegate.onItemsToPlaceholders(
                        leadingPlaceholders + position,
                        placeholdersToRemove,
                    )
                    // Example: snapshot trailing 4 and current trailing 1; removing 3 at position
                    // 7 of 10 items turns all 3 into placeholders and sets trailing to 4.
                    trailingPlaceholders += placeholdersToRemove
                }
                if (itemsToRemove > 0) {
                    delegate.onRemoved(
                        leadingPlaceholders + position + placeholdersToRemove,
                        itemsToRemove,
                    )
                }
                true
            }
        if (!appended) {
            // Removals at the start turn items back into leading placeholders where possible.
            val prepended =
                if (position > 0 || prependStatus == 3) {
                    false
                } else {
                    val reusablePlaceholders = snapshot.leadingNullCount - leadingPlaceholders
                    val placeholdersToRemove =
                        minOf(reusablePlaceholders, count).let {
                            if (it < 0) 0 else it
                        }
                    val itemsToRemove = count - placeholdersToRemove
                    // Items are removed before the conversion, so the items shifted to the front
                    // are the ones marked as placeholders. Example: restoring 2 of 5 removes 3 at
                    // padded 0, then changes padded 0..1.
                    if (itemsToRemove > 0) {
                        delegate.onRemoved(leadingPlaceholders + 0, itemsToRemove)
                    }
                    if (placeholdersToRemove > 0) {
                        prependStatus = 2
                        delegate.onItemsToPlaceholders(
                            leadingPlaceholders + 0,
                            placeholdersToRemove,
                        )
                        leadingPlaceholders += placeholdersToRemove
                    }
                    true
                }
            if (!prepended) {
                delegate.onRemoved(position + leadingPlaceholders, count)
            }
        }
        itemCount -= count
    }
    /**
     * Changes and moves never touch placeholders, so only the leading offset is applied.
     */
    override fun onChanged(
        position: Int,
        count: Int,
        payload: Any?,
    ) {
        delegate.onChanged(position + leadingPlaceholders, count, payload)
    }
    override fun onMoved(
        fromPosition: Int,
        toPosition: Int,
    ) {
        delegate.onMoved(fromPosition + leadingPlaceholders, toPosition + leadingPlaceholders)
    }
}
