/*
 * Runs a sticker editing screen: it binds a layout's views into an EditorBinding by hand, builds a
 * PhotoEditor over the canvas view and its brush, and fills a set of slide-in panels (text style,
 * drawing, background, border colour, stickers), each a ViewPager2 linked to a TabLayout. State
 * flows in from the navigation arguments, which choose the starting image or text sticker, and
 * from activity-scoped view models whose selections show or hide the colour bar and toolbar.
 * binding is non-null only between onCreateView and onDestroyView, so b() and anything built on it
 * may run only inside that window. Back presses close the first open panel in a fixed order and
 * otherwise ask before leaving. Saving goes through saveSticker and the screenshot observer, and
 * the bitmap helpers below shape the result into a bordered, square, size-capped WebP file.
 */
package com.pelridex.stickerapp.maker.frg

import app.editor.picker.ColorFragmentAdapter
import app.editor.picker.DecorationFragmentAdapter
import app.editor.picker.EditorDrawPagerAdapter
import app.editor.picker.EditorPagerAdapter
import app.editor.picker.FontPickerAdapter
import app.editor.picker.TextStylePagerAdapter
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.editor.EditorFragmentArgs
import app.editor.EditorToAddTextAction
import app.editor.BitmapResultHandler
import app.editor.saveSticker
import app.editor.TextStyleCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.Sticker
import com.pelridex.stickerapp.db.StickersAppDatabase
import com.pelridex.stickerapp.maker.models.ColorModel
import com.pelridex.stickerapp.maker.models.ColorType
import com.pelridex.stickerapp.maker.models.DrawStyleViewModel
import com.pelridex.stickerapp.maker.models.EditorTextStyle
import com.pelridex.stickerapp.maker.models.FontModel
import com.pelridex.stickerapp.maker.models.ScreenViewModel
import com.pelridex.stickerapp.maker.models.TextEditViewModel
import com.pelridex.stickerapp.maker.models.TextStyleViewModel
import com.pelridex.stickerapp.maker.models.ViewType
import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView
import com.pelridex.stickerapp.maker.photoeditor.PhotoEditorView
import com.pelridex.stickerapp.maker.views.ColorSeekBar
import com.pelridex.stickerapp.maker.views.DrawColorPreview
import com.pelridex.stickerapp.maker.views.DrawImageDraweeView
import com.pelridex.stickerapp.maker.views.DrawImageSizePreview
import app.photoeditor.MultiPointerTouchListener
import app.photoeditor.OnPhotoEditorListener
import app.photoeditor.PhotoEditor
import app.photoeditor.StickerGestureListener
import listeners.ColorChangeListener
import util.EditorDrawListener
import eg.ImageUtils
import androidx.viewbinding.ViewBindings
import app.stickers.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sticker.listeners.OnStickerClickListener
import listeners.OnPackClickListener
import com.pelridex.stickerapp.maker.models.StickersCollection
import java.util.Date
import uf.EditorBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

class EditorFragment : Fragment() {

    companion object { const val DEFAULT_FLAG = 0 }

    init {
        // init runs at construction, before any view exists, so reading viewLifecycleOwner there
        // would throw. Deferring the block until STARTED means onCreateView has already run. The
        // observer is bound to the view's lifecycle and is removed when that view is destroyed.
        lifecycleScope.launchWhenStarted {
            screenViewModel.screenshot.observe(viewLifecycleOwner) { screenshot ->
                if (screenshot != null) {
                    BitmapResultHandler(this@EditorFragment).invoke(screenshot)
                }
            }
        }
    }

    /**
     * Supplies type, uri, sticker and textSticker, which onViewCreated reads to decide what the
     * canvas starts with.
     */
    val editorArgs: EditorFragmentArgs by navArgs()
    /**
     * Activity-scoped, so an action posted by another fragment of the same activity reaches the
     * observer that opens the text style panel.
     */
    private val textEditViewModel: TextEditViewModel by activityViewModels()
    /**
     * Scoped to this fragment alone, unlike the activity-scoped models around it.
     */
    val screenViewModel: ScreenViewModel by viewModels()
    /**
     * Activity-scoped and observed twice in onViewCreated: once to apply the style, once to toggle
     * the toolbar by whether a style is selected.
     */
    private val textStyleViewModel: TextStyleViewModel by activityViewModels()
    private val drawStyleViewModel: DrawStyleViewModel by activityViewModels()
    /**
     * From API 33 (TIRAMISU) the image-only media permission is requested; older versions ask for
     * general external storage read access.
     */
    private val storagePermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES else  Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Assigned in onCreateView and cleared in onDestroyView; callbacks that may outlive the view
     * read it with ?. instead of going through b().
     */
    var binding: EditorBinding? = null

    /**
     * Built in onViewCreated, so it is null until then; the picker, sticker and colour callbacks
     * all reach it through ?.
     */
    var photoEditor: PhotoEditor? = null
    private var backCallback: OnBackPressedCallback? = null

    private var pagerAdapter: EditorPagerAdapter? = null

    private var drawAdapter: EditorDrawPagerAdapter? = null

    private var textStyleAdapter: TextStylePagerAdapter? = null
    private var bgAdapter: ColorFragmentAdapter? = null
    private var stickersAdapter: DecorationFragmentAdapter? = null
    var lastUpdateTime: Long = 0
    /**
     * Links tabLayout to pager for the text style adapter in setupBorderPanel. It is kept so the
     * previous link can be detached before a new adapter is attached.
     */
    private var stickersTabMediator: TabLayoutMediator? = null
    /**
     * Links borderTabLayout to borderPager for the border colour pages.
     */
    private var borderTabMediator: TabLayoutMediator? = null
    /**
     * Links bgTabLayout to bgPager, which holds the DecorationFragmentAdapter.
     */
    private var bgTabMediator: TabLayoutMediator? = null
    /**
     * Links drawTabLayout to drawPager; setupDrawPanel detaches any earlier one first.
     */
    private var drawTabMediator: TabLayoutMediator? = null
    var alertDialog: AlertDialog? = null
    var progressDialog: AlertDialog? = null


    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                photoEditor?.addDefaultImage(it)
            }
        }
    /**
     * Lazy, so the first read needs an attached context; onViewCreated triggers that first read on
     * a background dispatcher.
     */
    private val database by lazy { StickersAppDatabase.getInstance(requireContext()) }
    /**
     * Reached from addPhotoBtn. A grant opens the image picker at once, including when the
     * permission was already held. A denial shows the settings dialog only while
     * shouldShowRequestPermissionRationale returns true; otherwise the denial passes with no
     * feedback.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if(isGranted) {
            imagePickerLauncher.launch("image/*")
        } else {
            if (shouldShowRequestPermissionRationale(storagePermission)) {
                val dialogBuilder = MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog)
                dialogBuilder.setTitle(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        R.string.allow_images_permission_title
                    else
                        R.string.allow_storage_permission_title
                )
                dialogBuilder.setMessage(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        R.string.allow_images_permission_text
                    else
                        R.string.allow_storage_permission_text
                )



                dialogBuilder.setPositiveButton(R.string.settings) { _, _ ->
                    val i = Intent()
                    // The package: uri built from this app's package name points the
                    // details-settings action at this app's own page, where the user can grant the
                    // permission by hand.
                    i.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    i.addCategory(Intent.CATEGORY_DEFAULT)
                    val packageUri = Uri.fromParts("package", requireContext().packageName, null)
                    i.data = packageUri
                    this@EditorFragment.startActivity(i)
                }
                // No action is needed: the dialog closes itself when any of its buttons is
                // pressed.
                dialogBuilder.setNegativeButton(R.string.cancel) { _, _ ->

                }
                dialogBuilder.show()
            }
        }
    }

    /**
     * Throws a NullPointerException outside the onCreateView–onDestroyView window, so it must not
     * be used from callbacks that can fire after the view is gone.
     */
    private fun b(): EditorBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this flag, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true)
        val hostActivity = activity
        if (hostActivity != null) {
            val dispatcher = hostActivity.onBackPressedDispatcher
            // Registered with the fragment as owner, so the callback is active only while the
            // fragment is started. Each press acts on just the first matching branch: drawView,
            // then stickersView, backgroundView and textEditor. Only when none of them is visible
            // does the discard dialog appear.
            backCallback = dispatcher.addCallback(this) {
                when {
                    // hideTextEditor is the function that leaves draw mode and hides drawView.
                    b().drawView.isVisible -> hideTextEditor()
                    b().stickersView.isVisible -> {
                        hideStickersPanel()
                        photoEditor?.clearActiveViews()

                    }
                    b().backgroundView.isVisible -> {
                        hideLoading()
                        b().backgroundView.visibility = View.GONE
                    }
                    // hideDrawPanel is the function that hides textEditor and clears the text
                    // style selection.
                    b().textEditor.isVisible -> {
                        hideDrawPanel()
                        photoEditor?.clearActiveViews()
                    }
                    else  -> showDiscardDialog()
                }
            }
        }
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pack_details_menu, menu)
    }

    /**
     * Returning false leaves every item, including those from pack_details_menu, to other
     * handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to container here; the fragment manager attaches the returned
        // root itself.
        val view = inflater.inflate(R.layout.fragment_editor, container, false)

        // Every child is required; the first missing one aborts the binding.
        fun findRequired(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )

        val addBorderBtn = findRequired(R.id.add_border_btn) as MaterialButton
        val addPhotoBtn = findRequired(R.id.add_photo_btn) as MaterialButton
        val addPhotoBtn2 = findRequired(R.id.add_photo_btn2) as MaterialButton
        // Views that are looked up without being stored are still checked: a missing id throws
        // from findRequired, and a view of another type fails the cast with a ClassCastException.
        findRequired(R.id.adss) as LinearLayout
        val backgroundView = findRequired(R.id.backgroundView) as ConstraintLayout
        val bgLine = findRequired(R.id.bg_line)
        val bgPager = findRequired(R.id.bgPager) as ViewPager2
        val bgTabLayout = findRequired(R.id.bg_tab_layout) as TabLayout
        val borderLine = findRequired(R.id.border_line)
        val borderPager = findRequired(R.id.borderPager) as ViewPager2
        val borderTabLayout = findRequired(R.id.border_tab_layout) as TabLayout
        val borderView = findRequired(R.id.borderView) as ConstraintLayout
        findRequired(R.id.bottom_center_image) as ImageView
        val brush = findRequired(R.id.brush) as BrushDrawingView
        val closeBackgroundBtn = findRequired(R.id.closeBackgroundBtn) as ImageView
        val closeBorderBtn = findRequired(R.id.closeBorderBtn) as ImageView
        val closeBtn = findRequired(R.id.closeBtn) as ImageView
        findRequired(R.id.closeDrawBtn) as ImageView
        val closeStickersBtn = findRequired(R.id.closeStickersBtn) as ImageView
        val colorPreview = findRequired(R.id.color_preview) as DrawColorPreview
        val colorSeekBar2 = findRequired(R.id.color_seek_bar2) as ColorSeekBar
        val doneDrawBtn = findRequired(R.id.done_draw_btn) as ImageView
        val drLine = findRequired(R.id.dr_line)
        val drawPager = findRequired(R.id.drawPager) as ViewPager2
        val drawTabLayout = findRequired(R.id.draw_tab_layout) as TabLayout
        findRequired(R.id.drawToolbar) as ConstraintLayout
        val drawView = findRequired(R.id.drawView) as ConstraintLayout
        val edBtnDraw = findRequired(R.id.ed_btn_draw) as MaterialButton
        val edBtnEmoji = findRequired(R.id.ed_btn_emoji) as MaterialButton
        val edBtnText = findRequired(R.id.ed_btn_text) as MaterialButton
        val editorBack = findRequired(R.id.editor_back) as MaterialButton
        val editorButtons = findRequired(R.id.editorButtons) as HorizontalScrollView
        findRequired(R.id.end_center_image) as ImageView
        findRequired(R.id.guideline4) as Guideline
        findRequired(R.id.guideline40) as Guideline
        findRequired(R.id.guideline_50) as Guideline
        findRequired(R.id.guideline_500) as Guideline
        findRequired(R.id.guideline_5550) as Guideline
        val line = findRequired(R.id.line)
        val lockMove = findRequired(R.id.lockMove) as ImageView
        val pager = findRequired(R.id.pager) as ViewPager2
        val photoEditorView = findRequired(R.id.photoEditorView) as PhotoEditorView
        findRequired(R.id.photoEditorView2) as ImageView
        val redoButton = findRequired(R.id.redoButton) as MaterialButton
        findRequired(R.id.redoDrawButton) as MaterialButton
        val saveButton = findRequired(R.id.save_button) as MaterialButton
        val showKeyboard = findRequired(R.id.showKeyboard) as ImageView
        val sizeImagePreview = findRequired(R.id.size_image_preview) as DrawImageSizePreview
        val ssScroll = findRequired(R.id.ss_scroll) as HorizontalScrollView
        findRequired(R.id.start_center_image) as ImageView
        val stickersLine = findRequired(R.id.stickers_line)
        val stickersPager = findRequired(R.id.stickersPager) as ViewPager2
        val stickersTabLayout = findRequired(R.id.stickers_tab_layout) as TabLayout
        val stickersTabLayout2 = findRequired(R.id.stickers_tab_layout2) as MaterialButtonToggleGroup
        val stickersView = findRequired(R.id.stickersView) as ConstraintLayout
        val tabLayout = findRequired(R.id.tab_layout) as TabLayout
        val textEditor = findRequired(R.id.textEditor) as ConstraintLayout
        val toolbar = findRequired(R.id.toolbar) as ConstraintLayout
        findRequired(R.id.top_center_image) as ImageView
        val undoButton = findRequired(R.id.undoButton) as MaterialButton
        findRequired(R.id.undoDrawButton) as MaterialButton

        // The layout's root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        // The arguments are positional, so their order must match EditorBinding's constructor
        // parameter for parameter. A swap between two views of the same type would compile and
        // bind the wrong view.
        binding = EditorBinding(
            root, addBorderBtn, addPhotoBtn, addPhotoBtn2,
            backgroundView, bgLine, bgPager, bgTabLayout, borderLine,
            borderPager, borderTabLayout, borderView, brush, closeBackgroundBtn,
            closeBorderBtn, closeBtn, closeStickersBtn, colorPreview, colorSeekBar2,
            doneDrawBtn, drLine, drawPager, drawTabLayout, drawView,
            edBtnDraw, edBtnEmoji, edBtnText, editorBack,
            editorButtons, line, lockMove, pager, photoEditorView,
            redoButton, saveButton, showKeyboard, sizeImagePreview,
            ssScroll, stickersLine, stickersPager, stickersTabLayout, stickersTabLayout2,
            stickersView, tabLayout, textEditor, toolbar,
            undoButton
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the destroyed view hierarchy be collected; any later b() call
        // throws.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        b().addPhotoBtn.isSelected= true
        b().edBtnDraw.isSelected=true
        b().edBtnEmoji.isSelected=true
        b().edBtnText.isSelected=true
        b().addBorderBtn.isSelected=true

        b().editorBack.setOnClickListener{
            hideTextEditor()
        }
        val editorContext = context
        // The editor draws into photoEditorView and takes its brush from the builder. For that
        // reason multiTouchEnabled and brushView must be set before PhotoEditor(builder) is
        // constructed.
        val builder = PhotoEditor.PhotoEditorBuilder(b().photoEditorView, editorContext)
        builder.multiTouchEnabled = true
        builder.brushView = b().brush
        photoEditor = PhotoEditor(builder)


        // Toggles whether the current layer takes touches and swaps the icon to match. With no
        // current layer, the tap does nothing.
        b().lockMove.setOnClickListener {
            val current = photoEditor?.currentView
            if (current != null) {
                current.isEnabled = !current.isEnabled
                b().lockMove.setImageResource(
                    if (current.isEnabled) R.drawable.lock_open_variant else R.drawable.lock
                )
            }
        }
        // Each added layer enables undo. binding?. is used because the editor can report an
        // addition after the view has been destroyed.
        photoEditor!!.listener = object : OnPhotoEditorListener {
            override fun onAddViewListener() {
                binding?.undoButton?.isEnabled = true
            }
        }

        // Also called from openTextEditor each time the hidden text panel is opened again, which
        // replaces the adapter.
        setupBorderPanel()
        b().showKeyboard.setOnClickListener{
            // Passes along whatever style the shared model holds at that moment, which may be
            // null.
            findNavController().navigate(EditorToAddTextAction(textStyleViewModel.selectedItem.value))
        }



        b().closeBtn.setOnClickListener{
            hideDrawPanel()
        }

        b().tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {


            }


        })


        // The first observer hands each selection to TextStyleCallback; the second hides the
        // toolbar while a style is selected and shows it again when the selection is cleared.
        textStyleViewModel.selectedItem.observe(viewLifecycleOwner, androidx.lifecycle.Observer(TextStyleCallback(this)))
        textStyleViewModel.selectedItem.observe(viewLifecycleOwner) { style ->
            if (style != null) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        b().doneDrawBtn.setOnClickListener{
            hideTextEditor()

        }
        // The seek bar reports its value as a number; toInt turns it into the packed ARGB int the
        // brush expects.
        b().colorSeekBar2.setOnColorChangeListener { value ->
            photoEditor?.brushView?.setBrushColor(value.toInt())
        }
        // The colour preview shows the picked colour while the bar is dragged, then fades.
        b().colorSeekBar2.setOnColorSeekListener(app.editor.BrushColorListener(this))


        // The selection lives in an activity-scoped model and outlives this view, so it is reset
        // to null before the two observers below are attached.
        drawStyleViewModel.selectItem(null)
        drawStyleViewModel.selectedItem.observe(viewLifecycleOwner){item->
            if(item!=null){
                // A non-null style slides the colour bar in; null slides it back out of view.
                showColorBar()
            }else{
                hideColorBar()
            }
        }
        // The picked draw style (line, blur, image brush, eraser) reaches the brush.
        drawStyleViewModel.selectedItem.observe(viewLifecycleOwner, androidx.lifecycle.Observer(app.editor.DrawStyleHandler(this)))

        b().closeBackgroundBtn.setOnClickListener {
            hideLoading()
            b().backgroundView.visibility = View.GONE
        }
        // The DecorationFragmentAdapter fills bgPager, the pager inside backgroundView.
        stickersAdapter= DecorationFragmentAdapter(this)
        // The colour picked in the background panel becomes the editor's background.
        stickersAdapter!!.decorationSource = app.editor.EditorColorListener(this)
        b().bgPager.adapter=stickersAdapter
        // Old tabs are removed and any earlier mediator is detached first. Otherwise a second
        // mediator would sync the same TabLayout. The configure lambda is empty, so the tabs carry
        // no text.
        b().bgTabLayout.removeAllTabs()
        bgTabMediator?.detach()
        bgTabMediator=TabLayoutMediator(b().bgTabLayout,b().bgPager){_,_->

        }
        bgTabMediator?.attach()

        b().closeBorderBtn.setOnClickListener{
            hideLoading()
            b().borderView.visibility = View.GONE
        }


        bgAdapter= ColorFragmentAdapter(this)
        // The picked colour is stored as borderColor, which createBorderedBitmap reads at save
        // time to tint the outline.
        bgAdapter!!.colorSource = ColorChangeListener { color ->
            photoEditor?.borderColor = color
        }
        b().borderPager.adapter=bgAdapter


        b().borderTabLayout.removeAllTabs()

        borderTabMediator?.detach()
        borderTabMediator=TabLayoutMediator(b().borderTabLayout,b().borderPager){_,_->

        }
        borderTabMediator?.attach()

        setupDrawPanel()
        b().closeStickersBtn.setOnClickListener{
            hideStickersPanel()
        }
        // The emoji button's panel: the emoji page, then the decoration collections stored by
        // HomeActivity (readDecs), as StickerCollectionLoader lays them out.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher. Any failure to read becomes an empty list, so the panel
            // still opens with only its emoji page.
            val collections = try { database.getDao().getAllCollections() } catch (e: Exception) { emptyList() }
            // Views may only be touched on the main thread. If the view is already gone by then,
            // setupStickersPanel returns early.
            launch(Dispatchers.Main) { setupStickersPanel(collections) }
        }

        // Reading the property forces the lazy database instance to be created on a background
        // thread rather than on the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            database
        }

        // Any non-null action from another fragment opens the text style panel.
        textEditViewModel.action.observe(viewLifecycleOwner){action->
            if (action != null) {
                openTextEditor()
            }
        }



        b().edBtnText.isSelected= true
        b().addPhotoBtn.isSelected= true
        b().addPhotoBtn2.isSelected=true
        b().edBtnEmoji.isSelected=true
        b().edBtnDraw.isSelected=true


        // Both buttons start disabled. Undo is enabled by onAddViewListener when a layer is added;
        // redo is enabled only after an undo.
        b().undoButton.isEnabled=false
        b().redoButton.isEnabled=false

        // Animates the button strip's scrollX from 1000 px to 0 over 1000 ms, so the strip starts
        // scrolled and slides back to its start.
        val animation=ObjectAnimator.ofInt(b().editorButtons,"scrollX",1000,0)
        animation.duration=1000
        animation.start()
        // Enables redo without checking whether undo actually removed anything; the redo click
        // leaves both buttons' enabled states as they are.
        b().undoButton.setOnClickListener {
            photoEditor?.undo()
            b().redoButton.isEnabled = true
        }
        b().redoButton.setOnClickListener {
            photoEditor?.redo()
        }
        // The draw panel's own undo and redo (the toolbar with undoButton is hidden while drawing).
        view.findViewById<View>(R.id.undoDrawButton).setOnClickListener(app.editor.EditorUndoClickListener(this, 0))
        view.findViewById<View>(R.id.redoDrawButton).setOnClickListener(com.applovin.impl.mediation.debugger.ui.callbacks.m_2(this, 11))

        // Reverses the offset that hideStickersPanel leaves on the panel, sliding it up into place
        // from below.
        b().edBtnEmoji.setOnClickListener {
            showLoading()
            b().stickersView.visibility = View.VISIBLE
            b().stickersView.animate().translationY(0f).start()
        }

        // A result posted under "settings_tag" brings the toolbar back.
        setFragmentResultListener("settings_tag") { _, _ ->
            hideLoading()
        }

        b().addPhotoBtn2.setOnClickListener {
            showLoading()
            b().backgroundView.visibility = View.VISIBLE
        }

        b().saveButton.setOnClickListener {
            // The screenshot reaches BitmapResultHandler through the screenshot observer above,
            // which borders and encodes it off the main thread and moves on to the pack.
            saveSticker(this)
        }

        b().addPhotoBtn.setOnClickListener {
            // Goes through the permission request first; the picker opens only from the grant
            // branch of permissionLauncher.
            permissionLauncher.launch(storagePermission)
        }

        b().addBorderBtn.setOnClickListener {
            showLoading()
            b().borderView.visibility = View.VISIBLE
        }

        // Enters draw mode: editorBack, save and the lock button are hidden, the brush takes
        // touches and layers stop moving. hideTextEditor undoes each of these steps, so a change
        // here needs its counterpart there.
        b().edBtnDraw.setOnClickListener {
            showLoading()
            b().drawView.visibility = View.VISIBLE
            b().doneDrawBtn.visibility = View.VISIBLE
            b().editorBack.visibility = View.GONE
            b().saveButton.visibility = View.GONE
            b().lockMove.visibility = View.GONE
            photoEditor?.brushView?.brushDrawingMode = true
            photoEditor?.setInteractionLocked(true)
        }
        b().edBtnText.setOnClickListener {
            openTextEditor()
        }

        // Ordinals of the editor mode passed in the navigation arguments
        when (editorArgs.type.ordinal) {
            // The ordinal chooses how the navigation input is loaded: as a default image from uri,
            // as an image sized from its decoded bounds, or from a stored sticker's file, which
            // also relabels the save button.
            22 -> {
                photoEditor?.addDefaultImage(editorArgs.uri)
            }
            23, 24, 26 -> {
                if (editorArgs.uri != null) {
                    val hostActivity = activity
                    if (hostActivity != null) {
                        try {
                            // Only the bounds in the decode options are used here; outWidth and
                            // outHeight give the layer its size.
                            val options = ImageUtils.decodeImageOptions(hostActivity.contentResolver, editorArgs.uri)
                            photoEditor?.addImage(editorArgs.uri, options.outWidth, options.outHeight)

                        } catch (e: Exception) {
                            // Each Crashlytics call sits in its own try, so a failure to log still
                            // lets the exception be recorded and the failure toast be shown.
                            val message = "decodeImageForOption ${editorArgs.uri}"
                            try {
                                FirebaseCrashlytics.getInstance().log(message)
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                            try {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                            context?.showToast(R.string.toast_failed)

                        }
                    }
                }
            }
            25 -> {
                // sticker must be present for this ordinal; fileUri is parsed and added as the
                // starting image.
                photoEditor?.addDefaultImage(Uri.parse(editorArgs.sticker!!.fileUri))
                b().saveButton.setText(R.string.editor_save)
            }
            else -> {
            }
        }

        // A text sticker argument starts the current layer locked; without one, the layer can be
        // moved. The lock icon below mirrors the same choice.
        photoEditor?.let { editor ->
            val hasTextSticker = editorArgs.textSticker != null
            editor.currentView?.isEnabled = !hasTextSticker
        }


        if(editorArgs.textSticker==null) {
            b().lockMove.setImageResource(R.drawable.lock_open_variant)
        }else {
            b().lockMove.setImageResource(R.drawable.lock)

        }
        if (editorArgs.textSticker != null) {
            // This branch runs when arguments carry a text sticker but the navigation controller
            // is no longer on this destination; it pops the back stack instead of building the
            // sticker.
            if (findNavController().currentDestination?.id != R.id.editorFragment) {
                findNavController().popBackStack()
            } else {
                val textSticker = editorArgs.textSticker
                val viewSize = ImageUtils.getDefaultViewSize()
                if (textSticker != null) {
                    // Any id other than "0" rebuilds the sticker's full style; "0" skips to
                    // opening the text screen with no style.
                    if (textSticker.iD != "0") {
                        val textEditorStyle = EditorTextStyle()
                        textEditorStyle.setShadowStyle(
                            textSticker.textType,
                            requireContext()
                        )
                        // Only the first text entry is used. Literal backslash-n pairs become real
                        // line breaks, so "Hi\nthere" stored with a backslash shows as two lines.
                        textEditorStyle.text = (
                            textSticker.textList?.get(0)
                                ?.replace("\\n", System.getProperty("line.separator")!!)
                        )
                        // fontColors must be non-null or this throws. One colour gives a solid
                        // fill; two or more give a horizontal gradient of the first two, so
                        // ["#FF0000","#0000FF","#00FF00"] fades from red to blue and the third
                        // colour is dropped. Color.parseColor throws IllegalArgumentException for
                        // an unknown colour string, and nothing here catches it.
                        val colors = textSticker.fontColors!!
                        if (colors.isNotEmpty()) {
                            var colorModel = ColorModel(
                                ColorType.ONE,
                                *intArrayOf(Color.parseColor(textSticker.fontColors!![0]))
                            )
                            if (textSticker.fontColors!!.size > 1) {
                                colorModel = ColorModel(
                                    ColorType.GRADIENT_HORIZONTAL,
                                    *intArrayOf(
                                        Color.parseColor(textSticker.fontColors!![0]),
                                        Color.parseColor(textSticker.fontColors!![1])
                                    )
                                )
                            }
                            textEditorStyle.textColor = colorModel
                        }
                        // borderSize, shadowX and shadowY are dereferenced with !!, so a missing
                        // value throws a NullPointerException before the sticker is built.
                        val bdSize = textSticker.borderSize
                        val shadowY = textSticker.shadowY
                        textEditorStyle.shadow_y = shadowY!!.toFloat()
                        val shadowX = textSticker.shadowX
                        textEditorStyle.shadow = shadowX!!.toFloat()

                        textEditorStyle.setBorderWidth(bdSize!!.toFloat())
                        textEditorStyle.borderColor = (
                            ColorModel(
                                ColorType.ONE,
                                *intArrayOf(
                                    Color.parseColor(
                                        textSticker.borderColor!!
                                    )
                                )
                            )
                        )
                        textEditorStyle.shadowColor = (
                            ColorModel(
                                ColorType.ONE,
                                *intArrayOf(
                                    Color.parseColor(
                                        textSticker.shadowColor!!
                                    )
                                )
                            )
                        )

                        // A linear search compares the lowercased font name with each style's
                        // lowercased display string, so "Roboto" matches "roboto". A null or
                        // unknown name leaves index equal to the list size, and the style keeps
                        // its default font.
                        var index = 0
                        for (it in FontPickerAdapter.fontStyles) {
                            val fontName = textSticker.fontName?.lowercase(Locale.ROOT)
                            val fontText = getString(it.fontText).lowercase(Locale.ROOT)
                            if (fontName.equals(fontText, false))
                                break
                            index++
                        }
                        if (index < FontPickerAdapter.fontStyles.size) {
                            textEditorStyle.textFont = (
                                FontModel(
                                    FontPickerAdapter.fontStyles[index]
                                )
                            )
                        }
                        val uri = Uri.parse(textSticker.imageUri)

                        textEditorStyle.textSize = textSticker.fontSize!!.toFloat()
                        val bdSize2 = textSticker.borderSize
                        textEditorStyle.setBorderWidth(bdSize2!!.toFloat())

                        // The text sticker's rendered image becomes its own layer, set up by hand.
                        // The view is inflated and its uri recorded in imagePaths. It gets a
                        // drag-enabled touch handler, is centred at the default view size and
                        // registered in addedViews, and made current. The listener call enables
                        // undo just as a normal addition would.
                        photoEditor?.let { editor ->
                            val stickerView = editor.inflateView(ViewType.TEXT_STICKER) as DrawImageDraweeView
                            stickerView.setImageURI(uri, editor.context)
                            editor.imagePaths.add(uri.toString())
                            val touchListener: MultiPointerTouchListener = editor.createTouchHandler()
                            touchListener.dragEnabled = true
                            touchListener.tapCallback = StickerGestureListener(editor)
                            stickerView.setOnTouchListener(touchListener)
                            val params = RelativeLayout.LayoutParams(viewSize, viewSize)
                            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                            editor.editorView.addView(stickerView, params)
                            editor.addedViews.add(stickerView)
                            editor.listener?.onAddViewListener()
                            editor.currentView = stickerView
                            stickerView.z = 0.0f
                        }
                        // The text is added with the rebuilt style, and the image layer is
                        // deselected and locked. The toolbar is hidden, and the text screen opens
                        // with the same style. The return keeps the null-style navigation below
                        // from also running.
                        photoEditor?.addText(textEditorStyle)
                        photoEditor?.clearActiveViews()
                        photoEditor?.currentView?.isEnabled = false
                        b().lockMove.setImageResource(R.drawable.lock)
                        showLoading()
                        findNavController().navigate(EditorToAddTextAction(textEditorStyle))
                        return
                    }
                    findNavController().navigate(EditorToAddTextAction(null))
                }
            }
        }
    }

    /**
     * Produces a square bitmap whose side is the longer edge plus the margin. The original sits
     * centred over an enlarged, border-coloured copy of itself. Example: 200×100 with a 16 px
     * margin gives width 216 and height round(216 / 2) = 108. The result is 216×216, with the copy
     * at (0, 54) and the original at (8, 58), so the outline shows 8 px at the sides and 4 px
     * above and below.
     */
    internal fun createBorderedBitmap(bitmap: Bitmap): Bitmap {
        val margin = resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)
        var width = Math.max(bitmap.width, bitmap.height) + margin
        val height: Int
        if (bitmap.width >= bitmap.height) {
            height = Math.round(width / (bitmap.width.toFloat() / bitmap.height))
        } else {
            // For a portrait bitmap the roles swap: the height gets the margin and the width is
            // scaled down by the aspect ratio. For 100×200 with 16 px that gives 108×216.
            val scaledWidth = Math.round(width / (bitmap.height.toFloat() / bitmap.width))
            height = width
            width = scaledWidth
        }
        // filter is false, so the enlarged copy uses nearest-neighbour sampling and its edges are
        // not smoothed.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
        val size = Math.max(scaledBitmap.width, scaledBitmap.height) * 1
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        // photoEditor must already exist, and only the first colour of the border model is used,
        // even for a gradient.
        val borderColor = photoEditor!!.borderColor.colors[0]
        // SRC_IN keeps the copy's alpha and replaces its colour, so every non-transparent pixel
        // becomes the border colour (none shows while the border colour is transparent).
        paint.colorFilter = PorterDuffColorFilter(borderColor, PorterDuff.Mode.SRC_IN)
        paint.isAntiAlias = true
        paint.isDither = true
        Math.max(bitmap.width, bitmap.height)
        // The tinted, enlarged copy is drawn first so it shows as an outline behind the original
        canvas.drawBitmap(
            scaledBitmap,
            ((result.width - scaledBitmap.width) / 2).toFloat(),
            ((result.height - scaledBitmap.height) / 2).toFloat(),
            paint
        )
        canvas.drawBitmap(
            bitmap,
            ((result.width - bitmap.width) / 2).toFloat(),
            ((result.height - bitmap.height) / 2).toFloat(),
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        return result
    }

    /**
     * Returns a cache file holding a 512×512 WebP under 102400 bytes, or null. The input is
     * centred on a transparent square of its longer side, so a 400×200 bitmap sits at y = 100 on a
     * 400×400 square before the scale. Quality steps down from 100 in fives and stops at 5. If the
     * result is still too large, or any exception or OutOfMemoryError occurs, no file is written
     * and null is returned.
     */
    internal fun saveStickerImage(bitmap: Bitmap): File? {
        var file: File? = null
        try {
            val width = bitmap.width
            val height = bitmap.height
            val max = Math.max(height, width)
            var stream = ByteArrayOutputStream()
            val squareBitmap = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_4444)
            Canvas(squareBitmap).drawBitmap(bitmap, ((max - width) / 2).toFloat(), ((max - height) / 2).toFloat(), null)
            val scaledBitmap = Bitmap.createScaledBitmap(squareBitmap, 512, 512, false)
            var quality = 100
            // The first attempt is at full quality; the loop below only runs while the encoded
            // size is 102400 bytes or more.
            scaledBitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream)
            var length = stream.toByteArray().size
            // Lower the quality until the sticker fits under 100 KB
            while (length >= 102400 && quality > 5) {
                stream.close()
                stream = ByteArrayOutputStream()
                quality -= 5
                scaledBitmap.compress(Bitmap.CompressFormat.WEBP, quality, stream)
                length = stream.toByteArray().size
            }
            try {
                try {
                    // Both bitmaps can be recycled at this point because the encoded bytes already
                    // sit in the stream.
                    squareBitmap.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                scaledBitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (length >= 102400) {
                stream.close()
            } else {
                // Each save creates a new uniquely named TEMP_*.webp file in the images folder of
                // the cache directory.
                val dir = File(activity?.cacheDir, "images")
                dir.mkdirs()
                val tempFile = File.createTempFile("TEMP_", ".webp", dir)
                val output = FileOutputStream(tempFile)
                output.write(stream.toByteArray())
                try {
                    output.close()
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                file = tempFile
            }
        } catch (e: Exception) {
            System.gc()
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }
        return file
    }

    /**
     * The text style pager is rebuilt only when the panel was hidden, so opening it again while it
     * is visible keeps the current page.
     */
    private fun openTextEditor() {
        showLoading()
        if (b().textEditor.visibility != View.VISIBLE) {
            setupBorderPanel()
        }
        b().textEditor.visibility = View.VISIBLE
    }

    /**
     * Replaces the draw pager's adapter and tab link. Its listener drives the size preview: it
     * fades in over 100 ms when a slider drag starts and out over 500 ms when the drag stops. The
     * alpha checks keep a running fade from being restarted.
     */
    private fun setupDrawPanel() {
        drawAdapter = EditorDrawPagerAdapter(this)
        drawAdapter!!.editorListener = object : EditorDrawListener {
            override fun onSliderDragStop() {
                if (b().sizeImagePreview.alpha != 0.0f) {
                    b().sizeImagePreview.animate().alpha(0.0f).setDuration(500L).start()
                }
            }

            override fun onSizeChanged(size: Float) {
                // Slider sizes are in dp and the preview works in pixels; on a density-2.0 screen
                // a size of 10 becomes 20 px.
                val applyDimension =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, resources.displayMetrics)
                b().sizeImagePreview.setDrawSize(applyDimension)
            }

            override fun onSliderDragStart() {
                if (b().sizeImagePreview.alpha != 1.0f) {
                    b().sizeImagePreview.animate().alpha(1.0f).setDuration(100L).start()
                }
            }
        }
        b().drawPager.adapter = drawAdapter
        b().drawTabLayout.removeAllTabs()
        drawTabMediator?.detach()
        drawTabMediator = TabLayoutMediator(b().drawTabLayout, b().drawPager) { _, _ ->

        }
        drawTabMediator?.attach()
    }

    private fun setupStickersPanel(collections: List<StickersCollection>) {
        // Runs after the background load finishes, when the view may already be destroyed, so a
        // null binding ends the call.
        val binding = binding ?: return
        val items = ArrayList<StickersCollection>(collections)
        // Placeholder collection in front of the stored ones: packageID "0" is the emoji page.
        items.add(0, StickersCollection(1L, 1L, 1L, 3L, 1L, 1L, 1L, 1L, 1.0, true, true, false, 0L,
            "", "0", "", "", "", "", "", "", "", emptyList(), emptyList(), emptyList(), "", Date()))
        pagerAdapter = EditorPagerAdapter(this)
        pagerAdapter!!.collections = items
        // A decoration or an emoji becomes an image layer on the canvas.
        pagerAdapter!!.onStickerClickListener = object : OnStickerClickListener {
            // A chosen sticker's uri string becomes a new image layer.
            override fun onStickerSelected(uri: String) {
                photoEditor?.addDefaultImage(Uri.parse(uri))
            }
        }
        pagerAdapter!!.onPackClickListener = object : OnPackClickListener {
            override fun onEmojiSelected(emoji: String) {
                // The emoji is its drawable's resource id, loaded through a res: uri.
                photoEditor?.addDefaultImage(Uri.Builder().scheme("res").path(emoji).build())
            }
        }
        binding.stickersPager.adapter = pagerAdapter
        binding.stickersTabLayout.removeAllTabs()
        // Tab titles come from the same list given to the adapter, so tab position i shows
        // items[i].title. This mediator is not stored, unlike the other four.
        TabLayoutMediator(binding.stickersTabLayout, binding.stickersPager) { tab, position ->
            tab.text = items[position].title
        }.attach()
    }

    /**
     * Gives pager a new TextStylePagerAdapter and links tabLayout to it. The previous mediator is
     * detached first so the tab layout is never driven by two mediators.
     */
    private fun setupBorderPanel() {
        textStyleAdapter = TextStylePagerAdapter(this)
        b().pager.adapter = textStyleAdapter
        b().tabLayout.removeAllTabs()
        stickersTabMediator?.detach()
        stickersTabMediator = TabLayoutMediator(b().tabLayout, b().pager) { _, _ ->

        }
        stickersTabMediator?.attach()
    }

    /**
     * Plays the up_rotate3 animator on the button and sets its rotation back to 0 when the
     * animation ends, so each run starts from rest.
     */
    fun rotateButton(button: MaterialButton) {
        val animator = AnimatorInflater.loadAnimator(requireContext(), R.animator.up_rotate3)
        animator.setTarget(button)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                button.rotation = 0f
            }
        })
        animator.start()
    }

    /**
     * Slides the colour bar sideways by the color_bar_x dimension; showColorBar brings it back to
     * 0 with an overshoot.
     */
    fun hideColorBar() {
        val offset = resources.getDimensionPixelSize(R.dimen.color_bar_x)
        b().colorSeekBar2.animate().translationX(offset.toFloat()).start()
    }

    /**
     * Leaves draw mode by reversing each step of the edBtnDraw click and hiding the colour bar. It
     * also brings the toolbar back, and is used by the back button, editorBack and doneDrawBtn.
     */
    fun hideTextEditor() {
        hideLoading()
        b().drawView.visibility = View.GONE
        b().doneDrawBtn.visibility = View.GONE
        b().editorBack.visibility = View.VISIBLE
        b().saveButton.visibility = View.VISIBLE
        hideColorBar()
        b().lockMove.visibility = View.VISIBLE
        photoEditor?.brushView?.brushDrawingMode = false
        photoEditor?.setInteractionLocked(false)
    }

    /**
     * Parks the hidden panel below its place at 1.2 times its height; a 500 px panel ends at 600
     * px, and edBtnEmoji animates it back to 0. A panel that was never laid out has height 0 and
     * gets no offset.
     */
    fun hideStickersPanel() {
        hideLoading()
        b().stickersView.visibility = View.GONE
        val height = b().stickersView.height.toFloat()
        b().stickersView.translationY = 0.2f * height + height
    }

    /**
     * Only acts when textEditor is visible. Clearing the selection also fires the selectedItem
     * observer, which shows the toolbar again.
     */
    private fun hideDrawPanel() {
        if (b().textEditor.visibility == View.VISIBLE) {
            b().textEditor.visibility = View.GONE
            textStyleViewModel.selectedItem.value = null
        }
    }

    /**
     * Only hides the toolbar. Panels call it when they open and call hideLoading, which shows the
     * toolbar, when they close.
     */
    fun showLoading() {
        b().toolbar.visibility = View.GONE
    }

    /**
     * Writes the bitmap as a full-quality PNG to a new TEMP_*.png file in the cache images folder.
     * It then recycles the bitmap, so the caller must not use it afterwards. The FileProvider uri
     * uses the authority "<package>.provider", and any failure returns null.
     */
    private fun saveImageUri(bitmap: Bitmap): Uri? {
        try {
            val dir = File(requireContext().cacheDir, "images")
            dir.mkdirs()
            val file = File.createTempFile("TEMP_", ".png", dir)
            val stream = FileOutputStream(file)
            stream.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            }
            try {
                bitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val appContext = requireContext()
            return FileProvider.getUriForFile(appContext, "${appContext.packageName}.provider", file)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun showColorBar() {
        b().colorSeekBar2.animate().setInterpolator(AnticipateOvershootInterpolator()).translationX(0.0f).start()
    }

    /**
     * Leaving goes through popBackStack and cancel just dismisses the dialog. With no host
     * activity, the dialog stays null and nothing is shown.
     */
    private fun showDiscardDialog() {
        val dialog: Dialog?
        if (activity != null) {
            val builder = MaterialAlertDialogBuilder(requireContext(), R.style.App_MaterialAlertDialog)
            builder.setTitle(R.string.alert_discard_photo1)
            builder.setMessage(R.string.alert_discard_photo2)
            builder.setPositiveButton(R.string.discard) { _, _ ->
                findNavController().popBackStack()
            }
            builder.setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            dialog = builder.create()
        } else {
            dialog = null
        }
        dialog?.show()
    }

    /**
     * Counterpart of showLoading, called from each panel's close path and from the "settings_tag"
     * result.
     */
    private fun hideLoading() {
        b().toolbar.visibility = View.VISIBLE
    }

}
