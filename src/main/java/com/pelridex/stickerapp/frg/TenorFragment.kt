/*
 * Shows a two-column grid of Tenor GIFs that can be browsed page by page, searched, and tapped to
 * open a scene screen for the chosen item. The view model is created lazily from a Retrofit client
 * whose paging factory wraps a TenorRepository. showFeatured and search turn the view model's
 * LiveData into a flow and submit each PagingData to tenorAdapter. The adapter reports clicks back
 * through onItemClick, which navigates with that list item. binding is set in onCreateView and
 * cleared in onDestroyView, and every other member that uses it expects the view to exist.
 */
package com.pelridex.stickerapp.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.SpacesItemDecoration3
import com.pelridex.stickerapp.tenor.data.TenorAdapter
import com.pelridex.stickerapp.tenor.data.TenorDiffCallback
import com.pelridex.stickerapp.tenor.data.TenorMediaObjectAdapter
import com.pelridex.stickerapp.tenor.data.TenorModelPagingFactory
import com.pelridex.stickerapp.tenor.data.TenorRepository
import com.pelridex.stickerapp.tenor.data.TenorViewModel
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import databinding.TenorFragmentBinding
import listeners.OnItemClickListener
import app.sticker.ui.FragmentEditorActionListener
import app.sticker.ui.TenorSearchTextWatcher
import app.sticker.ui.LoadStateViewUpdater
import app.sticker.ui.ActionTenorFragmentToTenorSceneFragment
import tenor.TenorApi

class TenorFragment : Fragment(), OnItemClickListener {
    var binding: TenorFragmentBinding? = null
    /**
     * Both adapters get this fragment as their click listener, and onViewCreated sets it again
     * through setOnItemClick.
     */
    val mediaObjectAdapter = TenorMediaObjectAdapter(this)
    val tenorAdapter = TenorAdapter(TenorDiffCallback(), this)
    lateinit var layoutManager: GridLayoutManager
    private var featuredJob: Job? = null

    // Builds the Tenor API client and hands it to the paging factory.
    private val viewModel: TenorViewModel by viewModels {
        // Level NONE attaches the logging interceptor but logs nothing about requests or
        // responses.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()
        val api = Retrofit.Builder()
            .baseUrl(System.getProperty("stubs.server") ?: "https://tenor.googleapis.com/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TenorApi::class.java)
        TenorModelPagingFactory(TenorRepository(api))
    }

    init {
        // Runs once the fragment reaches STARTED, which comes after onCreateView, so binding is
        // already set when the grid is hidden.
        lifecycleScope.launchWhenStarted {
            binding!!.packDetailsRecyclerview.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val views = inflater.inflate(R.layout.fragment_tenor, container, false)
        binding= TenorFragmentBinding.bind(views)
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding!!.trendingToolbar)

return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.tenorBack.setOnClickListener {
            activity?.onBackPressed()
        }
        binding!!.clearText.setOnClickListener {
            binding!!.editTextTextPersonName2.setText("")
        }
        mediaObjectAdapter.setOnItemClick(this)
        tenorAdapter.setOnItemClick(this)
        binding!!.tryAgain.setOnClickListener {
            showFeatured()
        }
        if (context != null) {
            layoutManager = GridLayoutManager(context, 2)
        }

        val nav = findNavController()
        // The start destination is the only top-level destination, so every other screen shows an
        // Up arrow on the toolbar.
        val x = HashSet<Int>()
        x.add(nav.graph.findStartDestination().id)
        val configuration = AppBarConfiguration(x) {

            // The fallback returns false, which means it never handles an Up press that the
            // NavController itself could not handle.
            false
        }

        binding!!.trendingToolbar.setupWithNavController(nav, configuration)
        binding!!.packDetailsRecyclerview.layoutManager = layoutManager
        binding!!.packDetailsRecyclerview.addItemDecoration(SpacesItemDecoration3(resources.getDimensionPixelSize(R.dimen.sticker_item_space2)))
        binding!!.packDetailsRecyclerview.adapter = tenorAdapter
        showFeatured()
        tenorAdapter.addLoadStateListener(LoadStateViewUpdater(this))
        binding!!.editTextTextPersonName2.addTextChangedListener(TenorSearchTextWatcher(this))
        binding!!.editTextTextPersonName2.setOnEditorActionListener(FragmentEditorActionListener(this))
    }

    override fun onItemClick(position: Int, viewId: Actions) {
        // If the adapter has no item at this position yet, nothing happens and no navigation takes
        // place.
        val item = tenorAdapter.getListItem(position)
        item?.let {
            val tt = ActionTenorFragmentToTenorSceneFragment(it)
            findNavController().navigate(tt)
        }
    }

    /**
     * collectLatest cancels work on the previous PagingData when a newer one arrives. Errors from
     * submitData are printed and not thrown again.
     */
    suspend fun search(query: String) {
        viewModel.searchGif(query)
            .asFlow()
            .collectLatest {
                try {
                    tenorAdapter.submitData(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

    }

    fun showFeatured() {
        // Cancelling the previous job stops an old collector from sending pages to the same
        // adapter, for example when Try Again is tapped repeatedly.
        featuredJob?.cancel()
        featuredJob = viewLifecycleOwner.lifecycleScope.launch {
            // An empty PagingData clears the grid before the first featured page arrives.
            tenorAdapter.submitData(PagingData.empty())
            val start = startPage
            viewModel.getGifList()
                .asFlow()
                .collectLatest {
                    try {
                        tenorAdapter.submitData(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }

    companion object {
        /**
         * Starting page index, which is 0.
         */
        val startPage = 0
    }

}
