/*
 * Holds the CoordinatorLayout root and the views passed to its constructor. It has no inflate or
 * bind step, so the caller must supply views already found in the layout.
 */
package uf

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator

/** View binding for res/layout/fragment_cats.xml; CatsFragment looks the views up itself. */
class FragmentCatsBinding(
    private val rootView: CoordinatorLayout,
    val loadingView: CircularProgressIndicator,
    val catsRecyclerView: RecyclerView,
    val favButton: MaterialButton,
    val homeToolbar: Toolbar,
    val appBar: AppBarLayout,
    val myPacksButton: MaterialButton,
    val searchRecyclerView: RecyclerView
) : ViewBinding {
    /**
     * Returns the root as given, typed as CoordinatorLayout.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}
