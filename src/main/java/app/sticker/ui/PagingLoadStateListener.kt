/*
 * Switches the packs list between its progress, content and error views from Paging's combined
 * load states. A refresh that is loading shows only the progress indicator. Any other refresh
 * state first shows the list, then looks for an error across append, prepend and refresh. If one
 * exists and the fragment still has a context, the error layout replaces the list. Each step
 * rereads the binding and skips the views when it is null.
 */
package app.sticker.ui

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.pelridex.stickerapp.frg.PacksPagingFragment

internal class PagingLoadStateListener(private val fragment: PacksPagingFragment) : (CombinedLoadStates) -> Unit {
    override fun invoke(loadState: CombinedLoadStates) {
        val refresh = loadState.refresh
        when (refresh) {
            is LoadState.Loading -> {
                val binding = fragment.binding
                if (binding != null) {
                    binding!!.errorLayout.setVisibility(View.INVISIBLE)
                    binding!!.recyclerView.setVisibility(View.INVISIBLE)
                    binding!!.progressIndicator.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                val binding2 = fragment.binding
                if (binding2 != null) {
                    binding2!!.recyclerView.setVisibility(View.VISIBLE)
                    binding2!!.progressIndicator.setVisibility(View.INVISIBLE)
                    binding2!!.errorLayout.setVisibility(View.INVISIBLE)
                }
                // First error found among append, prepend and refresh
                val appendError = loadState.append as? LoadState.Error
                // Append wins over prepend, and prepend over refresh; for example, a failed append
                // while refresh is NotLoading still shows the error layout.
                val errorState = when {
                    appendError != null -> appendError
                    (loadState.prepend as? LoadState.Error) != null -> loadState.prepend as? LoadState.Error
                    (refresh as? LoadState.Error) != null -> refresh as? LoadState.Error
                    else -> null
                }
                // A null context means the fragment is detached, so the views are left as they
                // are.
                if (errorState != null && fragment.getContext() != null) {
                    val binding3 = fragment.binding
                    if (binding3 != null) {
                        binding3!!.progressIndicator.setVisibility(View.INVISIBLE)
                        binding3!!.recyclerView.setVisibility(View.INVISIBLE)
                        binding3!!.errorLayout.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
        return Unit
    }
}
