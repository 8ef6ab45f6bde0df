/*
 * Adapts two NullPaddedList snapshots to DiffUtil.Callback by comparing the elements stored at
 * each pair of positions. The same reference is reported as same item and same contents at once,
 * and only distinct references reach the supplied ItemCallback.
 */
package app.paging

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T : Any>(
    val oldList: NullPaddedList<T>,
    val newList: NullPaddedList<T>,
    val callback: DiffUtil.ItemCallback<T>,
    val oldSize: Int,
    val newSize: Int,
) : DiffUtil.Callback() {
    /**
     * Sizes come from the constructor, not from the lists, so every position below oldSize and
     * newSize must be indexable in the matching list.
     */
    override fun getNewListSize(): Int {
        return newSize
    }
    override fun getOldListSize(): Int {
        return oldSize
    }
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem === newItem -> true
            else -> callback.areItemsTheSame(oldItem, newItem)
        }
    }
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem === newItem -> true
            else -> callback.areContentsTheSame(oldItem, newItem)
        }
    }
    override fun getChangePayload(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem === newItem -> true
            else -> callback.getChangePayload(oldItem, newItem)
        }
    }
}
