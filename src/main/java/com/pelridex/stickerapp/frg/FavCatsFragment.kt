/*
 * Shows a screen of favourites with two clickable panels, one for stickers and one for packs, each
 * with a live count, and navigates to the matching list when a panel is tapped. The counts come
 * from two ViewModels built over the same database DAO, and both observers write to one shared
 * empty-state text. The view binding is valid only between onCreateView and onDestroyView. The
 * toolbar is first made the activity's action bar and then wired to the navigation controller, and
 * a settings menu item opens the settings screen.
 */
package com.pelridex.stickerapp.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.PacksViewModel
import com.pelridex.stickerapp.data.PacksViewModelFactory
import com.pelridex.stickerapp.data.StickersViewModel
import com.pelridex.stickerapp.data.StickersViewModelFactory
import com.pelridex.stickerapp.db.StickersAppDatabase
import databinding.FavCatsBinding

class FavCatsFragment : Fragment() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.settingsItem) {
            val action = SettingFragmentDirections.actionGlobalSettingsFragment(
                true, false
            )
            findNavController().navigate(action)
        }
        // The super result is returned even after navigating, so selecting the settings item is
        // not reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val defaultIndex = 0

        // Swaps a pack URL between the primary host and its mirror.
        private fun swapPackHost(fragment: FavCatsFragment, urlString: String): String {
            // The primary-host check runs first, so a URL containing both hosts is rewritten only
            // toward the mirror, and a URL with neither host comes back unchanged.
            return when {
                urlString.contains("packhost.example") -> {
                    urlString.replace("https://files.packhost.example", "https://mirror-cdn.example")
                }
                urlString.contains("mirror-cdn.example") -> {
                    urlString.replace("https://mirror-cdn.example", "https://files.packhost.example")
                }
                else -> urlString
            }
        }
    }

    /**
     * Lazy, so requireContext is not called until the fragment is attached and a ViewModel factory
     * first needs the DAO.
     */
    private val database by lazy {
        StickersAppDatabase.getDatabase(requireContext())

    }


    /**
     * The factory lambda runs only when the ViewModel is first created, which happens when its
     * count is first observed in onViewCreated.
     */
    private val packsViewModel: PacksViewModel by viewModels {
        PacksViewModelFactory(database.getDao()!!)
    }

    private val stickersViewModel: StickersViewModel by viewModels {
        val categoryId = "0"
        StickersViewModelFactory(database.getDao()!!, categoryId)
    }

    var savedPosition = 0
    var savedOffset = 0

    private var binding: FavCatsBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FavCatsBinding.inflate(
            inflater,
            container,
            false
        )

        // Made the support action bar in onCreateView, before onViewCreated connects the same
        // toolbar to the navigation controller.
        val toolbar = binding!!.favCatsToolbar as Toolbar
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)



        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // Treating the graph's start destination as top level means the toolbar shows no Up button
        // there.
        val appBarConfiguration = AppBarConfiguration(setOf(navController.graph.findStartDestination().id))
        binding!!.favCatsToolbar.setupWithNavController(navController, appBarConfiguration)

        binding!!.favStickersPanel.setOnClickListener {
            val action = FavCatsFragmentDirections.actionFavCatsFragmentToFavStickersFragment()
            findNavController().navigate(action)
        }

        binding!!.favPacksPanel.setOnClickListener {
            val action = FavCatsFragmentDirections.actionFavCatsFragmentToFavPacksFragment()
            findNavController().navigate(action)
        }

        packsViewModel.favPacksCount.observe(viewLifecycleOwner, Observer { favPacksCount ->
            binding!!.favPacksCount.text = favPacksCount.toString()
            // noRecordsText is shared with the stickers observer, so it shows only when both counts
            // are zero.
            if (favPacksCount == 0) {
                binding!!.favPacksCount.visibility = View.GONE
                binding!!.trayIcon2.visibility = View.GONE
                // A count that has not loaded yet (null) is treated as zero here.
                binding!!.noRecordsText.visibility =
                    if ((stickersViewModel.favStickersCount.value ?: 0) == 0) View.VISIBLE else View.GONE
            } else {
                binding!!.favPacksCount.visibility = View.VISIBLE
                binding!!.trayIcon2.visibility = View.VISIBLE
                binding!!.noRecordsText.visibility = View.GONE
            }
        })

        stickersViewModel.favStickersCount.observe(viewLifecycleOwner, Observer { favStickersCount ->
            binding!!.favStickersCount.text = favStickersCount.toString()
            if (favStickersCount == 0) {
                binding!!.favStickersCount.visibility = View.GONE
                binding!!.trayIcon.visibility = View.GONE
                // Mirrors the packs observer. For example, if stickers drop from 3 to 0 while
                // packs is null or 0, the text shows, and if packs is 2 it stays hidden.
                binding!!.noRecordsText.visibility =
                    if ((packsViewModel.favPacksCount.value ?: 0) == 0) View.VISIBLE else View.GONE
            } else {
                binding!!.favStickersCount.visibility = View.VISIBLE
                binding!!.trayIcon.visibility = View.VISIBLE
                binding!!.noRecordsText.visibility = View.GONE
            }
        })


    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Observers are tied to viewLifecycleOwner and stop before this point, so their binding!!
        // calls do not run after the binding is cleared.
        binding = null

    }



}
