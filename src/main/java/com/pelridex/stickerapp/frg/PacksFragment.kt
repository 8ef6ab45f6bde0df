/*
 * Shows either the user's own packs or the favourite packs, chosen by the category navigation
 * argument. The same test on args.category picks the toolbar title, the adapter's list type, which
 * LiveData of PacksViewModel is observed and which details destination SELECT opens. Each emission
 * replaces the adapter's list and swaps the progress bar for the list.
 */
package com.pelridex.stickerapp.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ads.ActivityRunner
import app.stickers.ListType
import com.applovin.exoplayer2.a.l0_2
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.PacksAdapter
import com.pelridex.stickerapp.data.PacksViewModel
import com.pelridex.stickerapp.data.PacksViewModelFactory
import com.pelridex.stickerapp.data.StickerPack
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.util.Actions
import com.pelridex.stickerapp.util.Categories
import databinding.FragmentPacksBinding
import kotlinx.coroutines.launch
import listeners.OnItemClickListener

/** One of the fixed pack lists of the categories screen: my packs or the favourite packs. */
class PacksFragment : Fragment(), OnItemClickListener {
    val args: PacksFragmentArgs by navArgs()
    private var _binding: FragmentPacksBinding? = null
    /**
     * Reading binding throws outside the view's lifetime, because _binding is cleared in
     * onDestroyView.
     */
    val binding get() = _binding!!
    val adapter = PacksAdapter(this)
    private val database by lazy { StickersAppDatabase.getDatabase(requireContext()) }
    /**
     * viewModels scopes the model to this fragment; database, and with it the DAO, is first read
     * when packsViewModel is first accessed.
     */
    private val packsViewModel: PacksViewModel by viewModels { PacksViewModelFactory(database.getDao()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPacksBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity?)?.setSupportActionBar(binding.packsToolbar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        binding.packsToolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
        binding.packsToolbar.title =
            getString(if (args.category == Categories.MY_PACKS_) R.string.title_my_packs else R.string.fav_packs)
        adapter.onItemClickListener = this
        adapter.listType = if (args.category == Categories.MY_PACKS_) ListType.MY_PACKS else ListType.FAV
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerview.adapter = adapter
        binding.tryAgain.setOnClickListener(com.applovin.impl.mediation.debugger.ui.a.l_2(this, 7))
        // Any category other than MY_PACKS_ shows the favourites.
        val packs = if (args.category == Categories.MY_PACKS_) packsViewModel.myPacks else packsViewModel.favPacks
        // Observed with the view's owner, so the observer is removed with the view and never
        // touches binding after onDestroyView.
        packs.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
            binding.progressBar4.visibility = View.GONE
            binding.recyclerview.visibility = View.VISIBLE
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onItemClick(position: Int, action: Actions) {
        // -1 and rows that are not a StickerPack are ignored.
        if (position == -1) return
        val pack = adapter.getItem(position) as? StickerPack ?: return
        when (action) {
            Actions.SELECT -> findNavController().navigate(
                if (args.category == Categories.MY_PACKS_) R.id.action_global_myPackDetailsFragment
                else R.id.action_global_packDetailsFragment,
                bundleOf("pack" to pack)
            )
            Actions.ADD_TO_WHATS -> ActivityRunner.run(requireActivity()) { l0_2(1, pack, this).onAdClosed() }
            Actions.SHARE -> findNavController().navigate(R.id.action_global_packShareFragment, bundleOf("pack" to pack))
            // Writes the opposite of the pack's current flag without changing the pack object or
            // the row here, so the change appears only when the observed list emits again.
            Actions.FAV -> viewLifecycleOwner.lifecycleScope.launch {
                database.getDao().setFavorite(!pack.isFavorite, pack.identifier)
            }
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
