/*
 * Builds the drawing tool panel of the sticker editor. It inflates and checks the layout, then
 * fills a horizontal picker with a line item, a blur item and the brush packs described by the
 * JSON array that BrushPackReader returns. It hands the chosen DrawStyle to a view model shared
 * across the activity. onCreateView must run first, because onViewCreated and onItemClick reach
 * every view through binding, which exists only until onDestroyView clears it. A tap either
 * publishes the style at once or, for a pack not yet on disk, enqueues one WorkManager download
 * whose progress an observer follows.
 */
package com.pelridex.stickerapp.maker.frg

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.editor.BrushSizeListener
import app.editor.DrawSliderCallback
import app.editor.DrawSliderCallbackTwo
import app.editor.DrawZOrderListener
import app.editor.DrawModeListener
import app.editor.EraserSizeListener
import app.editor.ImageSizeListener
import app.editor.OpacityListener
import app.editor.WorkProgressObserver
import app.editor.picker.DrawItemAdapter
import brushes.BrushPackReader
import databinding.EditorDrawBinding

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.slider.Slider
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.DrawItemDecoration
import com.pelridex.stickerapp.data.RecyclerItem
import com.pelridex.stickerapp.maker.models.DrawBlurModel
import com.pelridex.stickerapp.maker.models.DrawColorModel
import com.pelridex.stickerapp.maker.models.DrawImageModel
import com.pelridex.stickerapp.maker.models.DrawStyle
import com.pelridex.stickerapp.maker.models.DrawStyleViewModel
import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView
import com.pelridex.stickerapp.maker.views.CircleColor
import com.pelridex.stickerapp.maker.views.ColorSeekBar
import com.pelridex.stickerapp.util.Actions
import com.pelridex.stickerapp.wrk.DownloadBrushWorker

import util.EditorDrawListener

import java.io.File
import java.io.IOException
import java.util.Objects

import listeners.OnItemClickListener

/**
 * Registers itself as the adapter's click listener in onViewCreated, so picker taps arrive in
 * onItemClick; the slider and toggle listeners are also built with this fragment.
 */
class EditorDrawFragment: Fragment(), OnItemClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access below assumes
     * it is called inside that window.
     */
    @JvmField
    var binding: EditorDrawBinding? = null
    @JvmField
    var drawHelper: EditorDrawListener? = null
    @JvmField
    var drawType = BrushDrawingView.DrawType.LINE
    var adapter: DrawItemAdapter? = null
    /**
     * Rebuilt on each onViewCreated in a fixed order: the line item at index 0, the blur item at
     * index 1, then the brush packs sorted by their order field.
     */
    val items = ArrayList<RecyclerItem>()
    /**
     * Index of the highlighted picker item; it starts at 0 to match the line item, which
     * onViewCreated marks as selected.
     */
    var selectedPosition = 0
    /**
     * Assigned in onViewCreated, so an onItemClick call before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var drawStyle: DrawStyle
    /**
     * Activity-scoped, so every fragment of the same activity sees the styles passed to
     * selectItem.
     */
    val drawViewModel: DrawStyleViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_editor_draw, container, false)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val l = view as ConstraintLayout
        // Every required child must be present; the first missing one is reported by its id
        var missingId = R.id.circle_color
        bind@ do {
            if (ViewBindings.findChildViewById<View>(view, R.id.circle_color) as CircleColor? == null) break@bind
            missingId = R.id.color_seek_bar
            if (ViewBindings.findChildViewById<View>(view, R.id.color_seek_bar) as ColorSeekBar? == null) break@bind
            missingId = R.id.draw_back_btn
            if (ViewBindings.findChildViewById<View>(view, R.id.draw_back_btn) as MaterialButton? == null) break@bind
            missingId = R.id.draw_front_btn
            if (ViewBindings.findChildViewById<View>(view, R.id.draw_front_btn) as MaterialButton? == null) break@bind
            missingId = R.id.drawMode
            if (ViewBindings.findChildViewById<View>(view, R.id.drawMode) as Button? == null) break@bind
            missingId = R.id.drawToolPanel
            if (ViewBindings.findChildViewById<View>(view, R.id.drawToolPanel) as ConstraintLayout? == null) break@bind
            missingId = R.id.draw_type
            val drawTypeGroup = ViewBindings.findChildViewById<View>(view, R.id.draw_type) as MaterialButtonToggleGroup? ?: break@bind
            missingId = R.id.drawingMode
            val drawingModeGroup = ViewBindings.findChildViewById<View>(view, R.id.drawingMode) as MaterialButtonToggleGroup? ?: break@bind
            missingId = R.id.eraseMode
            if (ViewBindings.findChildViewById<View>(view, R.id.eraseMode) as Button? == null) break@bind
            missingId = R.id.eraser_size_seekBar
            val eraserSizeSeekBar = ViewBindings.findChildViewById<View>(view, R.id.eraser_size_seekBar) as Slider? ?: break@bind
            missingId = R.id.g_50
            if (ViewBindings.findChildViewById<View>(view, R.id.g_50) as Guideline? == null) break@bind
            missingId = R.id.image_size_seekBar
            val imageSizeSeekBar = ViewBindings.findChildViewById<View>(view, R.id.image_size_seekBar) as Slider? ?: break@bind
            missingId = R.id.items_recycler_view
            val itemsRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.items_recycler_view) as RecyclerView? ?: break@bind
            missingId = R.id.line_alpha_seekBar
            val lineAlphaSeekBar = ViewBindings.findChildViewById<View>(view, R.id.line_alpha_seekBar) as Slider? ?: break@bind
            missingId = R.id.line_size_seekBar
            val lineSizeSeekBar = ViewBindings.findChildViewById<View>(view, R.id.line_size_seekBar) as Slider? ?: break@bind
            missingId = R.id.opacity_image
            val opacityImage = ViewBindings.findChildViewById<View>(view, R.id.opacity_image) as ImageView? ?: break@bind
            missingId = R.id.seek_image
            if (ViewBindings.findChildViewById<View>(view, R.id.seek_image) as ImageView? == null) break@bind
            // The binding keeps the root and the eight views that later code reads.
            binding = EditorDrawBinding(l, drawTypeGroup, drawingModeGroup, eraserSizeSeekBar,
                imageSizeSeekBar, itemsRecyclerView, lineAlphaSeekBar, lineSizeSeekBar, opacityImage)
            // This is reached only when every lookup succeeded; the false condition means the
            // block never repeats.
            return l
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Clearing binding drops the references to the destroyed views while the fragment instance may
     * live on. Removing the observers tied to viewLifecycleOwner stops stale callbacks, and any
     * exception from that call is ignored.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        try { drawViewModel.selectedItem.removeObservers(viewLifecycleOwner) }
        catch (e: Exception) {} }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list below is rebuilt with the line item preselected, so the stored selection
        // returns to index 0.
        selectedPosition = 0
        val gridLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The RecyclerView's own size does not depend on its content, so item changes need not
        // trigger a relayout of the list itself.
        binding!!.itemsRecyclerView.setHasFixedSize(true)
        binding!!.itemsRecyclerView.layoutManager = gridLayoutManager
        adapter = DrawItemAdapter()
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.decoration_spacing3)
        val edgeSpacingInPixels = resources.getDimensionPixelSize(R.dimen.draw_magic_spacing)
        binding!!.itemsRecyclerView.addItemDecoration(DrawItemDecoration(spacingInPixels, edgeSpacingInPixels))
        // onViewCreated can run again for a fragment whose items list survived, so clearing
        // prevents the built-in items and packs from being added twice.
        items.clear()
        val colorItem = DrawColorModel(R.drawable.line_draw_bg)
        colorItem.isSelected = true
        items.add(colorItem)
        val blurItem = DrawBlurModel(R.drawable.neon_draw_bg)
        blurItem.isSelected = false
        items.add(blurItem)

        // Packs are added to items only after the whole array parses. Any exception therefore
        // leaves the picker with just the line and blur items, not a partial pack list.
        try {
            val versionJsonObject = BrushPackReader.read(requireContext())
            val brushPackModels = mutableListOf<DrawImageModel>()
            for (i in 0..<versionJsonObject.length()) {
                val indObj = versionJsonObject.getJSONObject(i)
                // packageID, spacing, icon, thickness, enableRotate, enableScale and order are
                // read with getX calls, so one missing key throws and drops every pack. optLong
                // returns 0 when count is absent, and the later keys are guarded by has().
                val remoteStickerPackage = DrawImageModel(indObj.getString("packageID"), requireContext())
                remoteStickerPackage.spacing = indObj.getDouble("spacing").toFloat()
                remoteStickerPackage.count = indObj.optLong("count").toInt()
                // The icon path is relative: a pack with id p1 and icon i.png yields
                // brush/p1/i.png.
                remoteStickerPackage.setIconUri("brush/" + remoteStickerPackage.packId + "/" + indObj.getString("icon"))
                remoteStickerPackage.isSelected = false
                remoteStickerPackage.thickness = indObj.getDouble("thickness").toFloat()
                remoteStickerPackage.isRandomRotation = indObj.getBoolean("enableRotate")
                remoteStickerPackage.isRandomScale = indObj.getBoolean("enableScale")
                remoteStickerPackage.setOrder(indObj.getInt("order"))
                if (indObj.has("fingerRotate")) remoteStickerPackage.isFingerRotation = indObj.getBoolean("fingerRotate")
                if (indObj.has("showInTab")) remoteStickerPackage.showInTab = indObj.getBoolean("showInTab")
                if (indObj.has("orderInTab")) remoteStickerPackage.orderInTab = indObj.getInt("orderInTab")
                if (indObj.has("size")) remoteStickerPackage.setSize(indObj.getInt("size"))
                // Image URLs are refreshed only for packs whose files are already on disk.
                remoteStickerPackage.isDownloaded = isPackDownloaded(remoteStickerPackage)
                if (remoteStickerPackage.isDownloaded) remoteStickerPackage.updateImagesUrls(context)
                brushPackModels.add(remoteStickerPackage)
            }
            // Ascending by order, so packs with orders 3, 1, 2 appear as 1, 2, 3 after the two
            // built-in items.
            brushPackModels.sortWith(OrderComparator())
            items.addAll(brushPackModels)
        } catch (e: IOException) { e.printStackTrace() }
        catch (e: Exception) { e.printStackTrace() }

        adapter!!.submitList(items)
        adapter!!.onItemClickListener = this
        binding!!.itemsRecyclerView.adapter = adapter
        // A fresh style starts as LINE to match the preselected line item; it also supplies the
        // brush size and opacity that onItemClick later restores.
        drawStyle = DrawStyle()
        drawStyle.drawType = BrushDrawingView.DrawType.LINE
        binding!!.drawingMode.addOnButtonCheckedListener(DrawModeListener(this))
        binding!!.drawType.addOnButtonCheckedListener(DrawZOrderListener(this))
        binding!!.lineSizeSeekBar.addOnSliderTouchListener(DrawSliderCallback(this))
        binding!!.imageSizeSeekBar.addOnSliderTouchListener(DrawSliderCallbackTwo(this))
        binding!!.lineSizeSeekBar.addOnChangeListener(BrushSizeListener(this))
        binding!!.imageSizeSeekBar.addOnChangeListener(ImageSizeListener(this))
        binding!!.eraserSizeSeekBar.addOnChangeListener(EraserSizeListener(this))
        binding!!.lineAlphaSeekBar.addOnChangeListener(OpacityListener(this))
    }

    override fun onItemClick(position: Int, actions: Actions?) {
        // Fetched before the early return.
        val item1 = adapter?.getItem(position)
        // Tapping the already highlighted item changes nothing.
        if (selectedPosition == position) return

        // A pack that is not downloaded gets isSelected false, so it is highlighted only once its
        // files exist.
        when (item1) {
            is DrawImageModel -> { item1.isSelected = item1.isDownloaded }
            is DrawColorModel -> { item1.isSelected = true }
            is DrawBlurModel -> { item1.isSelected = true } }
        adapter?.notifyItemChanged(position, item1)

        // The previous item loses its highlight, and a pack also loses its downloading flag. Its
        // row is redrawn through notifyItemChanged with the item as payload.
        if (selectedPosition >= 0) {
            val item0 = adapter?.getItem(selectedPosition)
            when (item0) {
                is DrawImageModel -> { item0.isSelected = false
                    item0.isDownloading = false }
                is DrawColorModel -> { item0.isSelected = false }
                is DrawBlurModel -> { item0.isSelected = false } }
            adapter?.notifyItemChanged(selectedPosition, item0)
        }
        selectedPosition = position

        val item = adapter?.getItem(position)
        when (item) {
            is DrawImageModel -> {
                // Brush packs use only the image size slider, so the line size and opacity
                // controls are hidden.
                binding!!.lineAlphaSeekBar.visibility = View.INVISIBLE; binding!!.opacityImage.visibility = View.INVISIBLE; binding!!.lineSizeSeekBar.visibility = View.INVISIBLE; binding!!.imageSizeSeekBar.visibility = View.VISIBLE
                drawStyle.drawType = BrushDrawingView.DrawType.EMOJI
                drawStyle.drawImage = item
                // The pack's size becomes the stamp size and is mirrored on the slider.
                drawStyle.imageSize = item.size.toFloat()
                binding!!.imageSizeSeekBar.value = drawStyle.imageSize

                // On this path selectItem is not called; the style is published here only in the
                // else branch.
                if (!item.isDownloaded) {
                    item.isDownloading = true
                    // Only one brush pack download runs at a time
                    val workManager = WorkManager.getInstance(requireContext())
                    // Cancelling by tag and enqueuing as unique work with REPLACE both ensure an
                    // earlier pack download does not keep running.
                    workManager.cancelAllWorkByTag("DownloadBrushWorker")
                    val appContext = requireContext()
                    val brushEntry = item.packId
                    // The URL joins a base, taken from the stubs.server system property or a
                    // default, with brush2/<packId>/package.zip.
                    val url = (System.getProperty("stubs.server") ?: "https://downloads.example/") + "brush2/" + brushEntry + "/package.zip"
                    // The download waits until an unmetered network is available.
                    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build()
                    // The pack id and URL reach the worker under the PACK_ID and PACK_URL keys.
                    val inputData = Data.Builder().putString("PACK_ID", brushEntry).putString("PACK_URL", url).build()
                    val workRequest = OneTimeWorkRequest.Builder(DownloadBrushWorker::class.java)
                        .setConstraints(constraints)
                        .setInputData(inputData)
                        .addTag("DownloadBrushWorker")
                        .build()
                    WorkManager.getInstance(appContext).enqueueUniqueWork("DownloadBrushWorker", ExistingWorkPolicy.REPLACE, workRequest)
                    // Observed under viewLifecycleOwner, so the observer is removed when the view
                    // is destroyed. WorkProgressObserver receives the fragment, the pack and its
                    // position.
                    workManager.getWorkInfoByIdLiveData(workRequest.id).observe(viewLifecycleOwner, WorkProgressObserver(this, item, position)::invoke)
                }
                else { item.updateImagesUrls(requireContext())
                    drawViewModel.selectItem(drawStyle)
                }
            }
            is DrawColorModel -> {
                // The sliders are reset from drawStyle, so switching back shows the brush size and
                // opacity last kept there.
                drawStyle.drawType = BrushDrawingView.DrawType.LINE
                binding!!.lineSizeSeekBar.value = drawStyle.brushSize
                binding!!.lineAlphaSeekBar.value = drawStyle.opacity.toFloat()
                binding!!.imageSizeSeekBar.visibility = View.INVISIBLE
                binding!!.lineSizeSeekBar.visibility = View.VISIBLE
                drawViewModel.selectItem(drawStyle)
                binding!!.lineAlphaSeekBar.visibility = View.VISIBLE; binding!!.opacityImage.visibility = View.VISIBLE
            }
            is DrawBlurModel -> {
                // The same as the line branch, except that the type is BLUR.
                drawStyle.drawType = BrushDrawingView.DrawType.BLUR
                binding!!.lineSizeSeekBar.value = drawStyle.brushSize
                binding!!.lineAlphaSeekBar.value = drawStyle.opacity.toFloat()
                binding!!.imageSizeSeekBar.visibility = View.INVISIBLE
                binding!!.lineSizeSeekBar.visibility = View.VISIBLE
                drawViewModel.selectItem(drawStyle)
                binding!!.lineAlphaSeekBar.visibility = View.VISIBLE; binding!!.opacityImage.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Sorts by ascending order: with orders 5 and 2, compare returns 3, so the first pack goes
     * after the second. A null argument makes the two compare as equal.
     */
    class OrderComparator : Comparator<DrawImageModel?> {
        override fun compare(o1: DrawImageModel?, o2: DrawImageModel?): Int {
            return if (o1 != null && o2 != null) o1.order - o2.order else 0
        }
    }

    /**
     * The pack directory is filesDir/brush/<packId>/items.
     */
    fun isPackDownloaded(pack: DrawImageModel): Boolean {
        // A pack counts as downloaded once its items folder holds at least one file
        val dirPath = File(requireActivity().filesDir.absolutePath, "brush/" + pack.packId + "/items")
        try {
            // list() returns null when the path is not a readable directory. requireNonNull then
            // throws, and the catch turns that into false.
            return dirPath.exists() && Objects.requireNonNull(dirPath.list()).isNotEmpty() }
        catch (e: Exception) {
            e.printStackTrace()
            return false } }
}
