/*
 * Describes one navigation action that carries a list id and a list title, and turns them into a
 * navigation argument Bundle. Equality and hashing both use only these two strings.
 */
package app.sticker.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelridex.stickerapp.R

class ActionCatsToPacks(
    val listId: String = "1",
    val listTitle: String = "1",
) : NavDirections {
    override val actionId: Int = R.id.action_catsFragment_to_packsPagingFragment

    /**
     * A new Bundle is built on every read, so changing it does not affect the action. The keys
     * must match the argument names the destination reads.
     */
    override val arguments: Bundle
        get() =
            Bundle()
                .apply {
                    putString("listId", this@ActionCatsToPacks.listId)
                    putString("listTitle", this@ActionCatsToPacks.listTitle)
                }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCatsToPacks) return false
        if (listId != other.listId) return false
        return listTitle == other.listTitle
    }

    override fun hashCode(): Int {
        var result = listId.hashCode()
        // This is the usual 31-multiplier combination, so swapping the id and the title gives a
        // different hash.
        result = 31 * result + listTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionCatsFragmentToPacksPagingFragment(listId=$listId, listTitle=$listTitle)"
    }
}
