/*
 * Shows the decoration stickers of one pack, read from the pack's folder in app storage and listed
 * in a RecyclerView. onCreateView builds the view binding by hand. onViewCreated starts a
 * background load and wires the download button. loadDecorationStickers turns each non-JSON file
 * into a DecorationSticker, then switches to the main thread to show the list. The pack id comes
 * from the "packageID" argument, and binding is non-null only between onCreateView and
 * onDestroyView.
 */
package app.editor

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.databinding.StickersFragmentBinding
import app.editor.picker.DecorationListAdapter
import listeners.OnItemClickListener
import app.sticker.listeners.OnStickerClickListener
import com.google.android.material.button.MaterialButton
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.DecorationSticker
import com.pelridex.stickerapp.util.Actions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class StickersListFragment : Fragment(), OnItemClickListener {

    private var binding: StickersFragmentBinding? = null
    private val database: com.pelridex.stickerapp.db.StickersAppDatabase by lazy {
        com.pelridex.stickerapp.db.StickersAppDatabase.getInstance(requireContext())
    }

    /**
     * One adapter per fragment instance; loadDecorationStickers registers this fragment as its
     * click listener before filling it.
     */
    val adapter = DecorationListAdapter(this)

    var listener: OnStickerClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_stickers_list, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.download_free_btn
        // Lookups are nested, so a later view is searched only when every earlier one was found;
        // the first null ends the chain.
        val downloadFreeBtn = ViewBindings.findChildViewById<View>(view, R.id.download_free_btn) as MaterialButton?
        if (downloadFreeBtn != null) {
            missingId = R.id.sticker_pack_preview_image
            val previewImage = ViewBindings.findChildViewById<View>(view, R.id.sticker_pack_preview_image) as ImageView?
            if (previewImage != null) {
                // The root is cast unchecked, so a layout whose root is not a FrameLayout fails
                // here with ClassCastException.
                val root = view as FrameLayout
                val stickersList = ViewBindings.findChildViewById<View>(view, R.id.stickers_list_list) as RecyclerView?
                if (stickersList != null) {
                    val progress = ViewBindings.findChildViewById<View>(view, R.id.stickers_packs_progress) as ProgressBar?
                    if (progress != null) {
                        val previewScroll = ViewBindings.findChildViewById<View>(view, R.id.stickers_preview_scroll) as ScrollView?
                        if (previewScroll != null) {
                            binding = StickersFragmentBinding(
                                root,
                                downloadFreeBtn,
                                previewImage,
                                root,
                                stickersList,
                                progress,
                                previewScroll
                            )
                            return root
                        }
                        missingId = R.id.stickers_preview_scroll
                    } else {
                        missingId = R.id.stickers_packs_progress
                    }
                } else {
                    missingId = R.id.stickers_list_list
                }
            }
        }
        // Reached only when some lookup returned null. For example, a layout missing only the
        // progress bar reports stickers_packs_progress.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it here means a load that finishes after the view is gone sees null and skips
        // the list update.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = this.arguments
        // Each click starts a one-off task for the pack and adds a new observer, tied to the view
        // lifecycle, on the unique work named "dec_pack_" plus the package id.
        binding!!.downloadFreeBtn.setOnClickListener {
            OneOffTask.startOneOffTask(
                requireActivity() as AppCompatActivity,
                arguments?.getString("packageID"),
                ST_PACK_TYPE_DEC,
                true
            )
            // The list is read again once the pack's download has landed in its folder.
            WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWorkLiveData("dec_pack_" + args?.getString("packageID"))
                .observe(viewLifecycleOwner) { infos ->
                    if (infos.any { it.state == WorkInfo.State.SUCCEEDED }) viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        loadDecorationStickers(args?.getString("packageID"))
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loadDecorationStickers(args?.getString("packageID"))
        }
    }

    /**
     * Runs on the IO dispatcher from both callers. It lists files directly and moves to
     * Dispatchers.Main only for view changes.
     */
    private fun loadDecorationStickers(packageID: String?) {
        try {
            adapter.onItemClickListener = this
            var packDir = getDecPackDirectory(requireContext(), packageID)
            val decorationStickers = ArrayList<DecorationSticker>()
            // listFiles!! throws if the directory is null or cannot be listed. The catch below
            // prints the error and hides the progress bar.
            for (file in packDir?.listFiles()!!) {
                // Every file not ending in .json becomes a sticker. A folder holding a.png, b.webp
                // and info.json adds two stickers, each keyed by the pack id and its file URI
                // string.
                if (!file.name.endsWith(".json")) {
                    val path = Uri.fromFile(file)
                    val decorationSticker = if (packageID != null) DecorationSticker(
                        packageID,
                        path.toString(),
                        true
                    ) else null
                    decorationSticker?.let { decorationStickers.add(it) }
                }
            }
            // An empty result leaves the screen untouched, so the progress bar keeps showing.
            if (decorationStickers.isNotEmpty() && binding != null) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    adapter.submitList(decorationStickers)
                    // The adapter is attached only after the list is submitted, and the preview
                    // scroll is hidden in favour of the list.
                    binding!!.stickersListList.adapter = adapter
                    binding!!.stickersPacksProgress.visibility = View.GONE
                    binding!!.stickersPreviewScroll.visibility = View.GONE
                    binding!!.stickersListList.visibility = View.VISIBLE
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            // View changes are posted to the UI thread because this catch runs on the IO
            // dispatcher.
            activity?.runOnUiThread {
                binding?.stickersPacksProgress?.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(position: Int, action: Actions) {
        // The action argument is not used; only the icon URL of the item at position reaches the
        // listener, and nothing happens when listener is null.
        listener?.onStickerSelected(adapter.getItem(position).iconURL)
    }


    companion object {
        const val ZERO = 0

        @JvmStatic
        fun getDecPackDirectory(context: Context, packageID: String?): File? {
            try {
                val decPacksPath = context.filesDir.absolutePath + "/dec_packs"
                val packDir = File(decPacksPath, packageID!!)
                packDir.mkdirs()
                return packDir
            } catch (e: SecurityException) {
                e.printStackTrace()
                return null
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

}
