/*
 * load() reads every stored collection through the fragment's DAO, builds an EditorPagerAdapter
 * whose click callbacks are the two nested select listeners, puts a placeholder collection in
 * front, and then, on the main thread, attaches the adapter to the pager and rebuilds the
 * TabLayoutMediator. The emoji callback inflates a SimpleDraweeView fed from a res: URI and adds
 * it centred to the editor view by hand, while the photo callback inflates a DrawImageDraweeView
 * and passes it to addStickerView. TabIconLoadListener appends a tab button to iconContainer once
 * its icon drawable arrives. All parts share state through fragment fields: photoEditor,
 * pagerAdapter, binding and stickersTabMediator.
 */
package app.editor

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.editor.picker.EditorPagerAdapter
import app.listeners.EmojiSelectListener
import app.listeners.PhotoSelectListener
import app.photoeditor.BorderToggleCallback
import app.photoeditor.ControlsVisibilityListener
import app.photoeditor.EditorTouchListener
import app.photoeditor.FlipOnClickListener
import app.photoeditor.SimpleImageFlipListener
import app.photoeditor.StickerTouchCallback
import app.photoeditor.ViewFrontOrderListener
import app.photoeditor.ViewInvalidateCallback
import app.photoeditor.ViewRemoveClickListener
import app.util.ContentUriHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayoutMediator
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.frg.EditorFragment
import com.pelridex.stickerapp.maker.models.StickersCollection
import com.pelridex.stickerapp.maker.models.ViewType
import com.pelridex.stickerapp.maker.views.DrawImageDraweeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Date

// Loads sticker collections from the database
// and wires them into the tab/pager stack.
internal class StickerCollectionLoader(private val fragment: EditorFragment) {

    // Adds a tab button with the loaded icon to the icon container.
    class TabIconLoadListener(
        private val fragment: EditorFragment,
        private val inflater: LayoutInflater,
        private val position: Int,
    ) : v4.h_2<Drawable> {
        /**
         * Button creation is posted to Main on the view lifecycle scope, so it runs on the UI
         * thread and is cancelled with the view; this try only covers scheduling, not failures
         * inside the launched block.
         */
        override fun a(drawable: Drawable) {
            try {
                if (fragment.binding != null) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        val tab = inflater.inflate(
                            R.layout.tab_item2, null,
                        ) as MaterialButton
                        // The position is kept both in the click listener and in the tag, so the
                        // button can be matched to its pager page.
                        tab.setOnClickListener(EditorTabClickListenerAlt(fragment, position))
                        tab.setIcon(drawable)
                        tab.tag = position
                        // Index -1 appends, so buttons appear in the order the load callbacks
                        // fire.
                        fragment.binding!!.iconContainer.addView(tab, -1)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * A failed icon load is ignored and no button is added for that position.
         */
        override fun b(exception: g4.r) {}
    }

    class EmojiStickerCallback(private val fragment: EditorFragment) : EmojiSelectListener {
        override fun onEmojiSelected(emoji: String) {
            fragment.photoEditor?.clearActiveViewsQuietly()
            val editor = fragment.photoEditor ?: return
            // The emoji string must hold a numeric resource id; non-numeric text throws
            // NumberFormatException here.
            val codePoint = emoji.toInt()
            val layoutId = R.layout.editor_emoji_image_view
            val emojiView = editor.inflater.inflate(layoutId, null)
            // Set image
            val imgPhotoEditorSticker: SimpleDraweeView =
                emojiView.findViewById(R.id.imgPhotoEditorSticker)
            // A zero fade shows the image at once instead of animating it in.
            imgPhotoEditorSticker.hierarchy.setFadeDuration(0)

            // Resource URI built from the numeric resource id
            val imagePath = Uri.Builder().scheme("res").path(codePoint.toString()).build()
            imgPhotoEditorSticker.setImageRequest(
                ImageRequestBuilder.newBuilderWithSource(imagePath).build(),
            )
            val ctx = editor.context
            val density = ctx.resources.displayMetrics.density
            // This is 30dp in pixels, rounded by the added 0.5; with density 2.0 it gives 60.5f.
            val dThreshold = density * 30f + 0.5f
            val touch = EditorTouchListener(dThreshold)
            touch.context = ctx
            ViewConfiguration.get(ctx).scaledTouchSlop
            touch.toggler = ControlsVisibilityListener(
                editor,
                emojiView,
            )
            touch.callback = ViewFrontOrderListener()
            touch.transformListener = editor.guideListener
            emojiView.setOnTouchListener(touch)
            val imgPhotoEditorClose: ImageView =
                emojiView.findViewById(R.id.imgPhotoEditorClose)
            val imgPhotoEditorEdit: ImageView =
                emojiView.findViewById(R.id.imgPhotoEditorEdit)
            val flip =
                SimpleImageFlipListener(imgPhotoEditorSticker)
            imgPhotoEditorEdit.setOnClickListener(flip)
            imgPhotoEditorClose.setOnClickListener(
                ViewRemoveClickListener(editor, emojiView),
            )
            val type = ViewType.BRUSH_DRAWING
            // -2 is WRAP_CONTENT, and rule 13 with -1 is CENTER_IN_PARENT set to TRUE, so the
            // emoji starts centred.
            val params = RelativeLayout.LayoutParams(-2, -2)
            params.addRule(13, -1)
            editor.editorView.addView(emojiView, params)
            // The view is registered in addedViews by hand, because this path does not go through
            // addStickerView as the photo path does.
            editor.addedViews.add(emojiView)
            val listener = editor.listener
            // With no listener, the view stays added and only the notification is skipped.
            if (listener == null) return
            editor.addedViews.size
            listener.onDuplicate()
        }
    }

    class PhotoStickerCallback(private val fragment: EditorFragment) : PhotoSelectListener {
        override fun onPhotoSelected(photoPath: String) {
            fragment.photoEditor?.clearActiveViewsQuietly()
            ContentUriHelper.resolve(
                fragment.context?.contentResolver,
                Uri.parse(photoPath),
            )
            // The active views are cleared before this null check, so a missing editor still
            // leaves that call made on a null-safe basis.
            val editor = fragment.photoEditor ?: return
            val imageUri = Uri.parse(photoPath)
            val layoutId = R.layout.editor_photo_view
            val photoView = editor.inflater.inflate(layoutId, null)
            // Set image
            val imgPhotoEditorSticker: DrawImageDraweeView =
                photoView.findViewById(R.id.imgPhotoEditorSticker)
            val imgPhotoEditorClose: ImageView = photoView.findViewById(R.id.imgPhotoEditorClose)
            val imgPhotoEditorEdit: ImageView = photoView.findViewById(R.id.imgPhotoEditorEdit)
            val imgPhotoEditorDrag: ImageView = photoView.findViewById(R.id.imgPhotoEditorDrag)
            val imgBorder: View = photoView.findViewById(R.id.frmBorder)

            imgPhotoEditorSticker.loadImageListener = ViewInvalidateCallback(photoView)
            imgPhotoEditorSticker.hierarchy.setFadeDuration(0)

            // Set image
            val ctx = editor.context
            imgPhotoEditorSticker.setImageUri(imageUri, ctx)
            val density = ctx.resources.displayMetrics.density
            val dThreshold = density * 30f + 0.5f
            val touch = EditorTouchListener(dThreshold)
            touch.context = ctx
            ViewConfiguration.get(ctx).scaledTouchSlop
            // Photos use a border toggle and a StickerTouchCallback, where emoji use
            // ControlsVisibilityListener and ViewFrontOrderListener.
            touch.toggler = BorderToggleCallback(
                editor,
                photoView,
            )
            touch.callback = StickerTouchCallback(editor, photoView)
            touch.transformListener = editor.guideListener
            photoView.setOnTouchListener(touch)
            val flip =
                FlipOnClickListener(imgPhotoEditorSticker)
            imgPhotoEditorEdit.setOnClickListener(flip)
            val type = ViewType.STICKER

            // addStickerView does the adding and tracking that the emoji path does inline.
            editor.addStickerView(photoView, type)
        }
    }

    /**
     * The DAO calls run on the caller's dispatcher, and only the view work switches to Main; a
     * null DAO makes the !! throw, which the catch prints, leaving the pager unset.
     */
    suspend fun load() {
        try {
            fragment.database.getDao()!!.getStickerCollection("pride")
            fragment.database.getDao()!!
                .getStickerCollection("photo.editor.photoeditor.photoeditorpro.love_wins")
            // A null result leaves the new adapter stored in the fragment but never attached to
            // the pager.
            val collections = fragment.database.getDao()?.getAllCollections()

            // Setup view pager
            val pagerCompat = EditorPagerAdapter(fragment)
            // fragment.pagerAdapter is replaced before the null check, even when no collections
            // are loaded.
            fragment.pagerAdapter = pagerCompat
            pagerCompat.onStickerClickListener = PhotoStickerCallback(fragment)
            pagerCompat.onPackClickListener = EmojiStickerCallback(fragment)
            if (collections != null) {
                val items = ArrayList<StickersCollection>()
                items.addAll(collections)
                // Placeholder collection in front of the stored ones
                items.add(
                    0,
                    StickersCollection(
                        1L,
                        1L,
                        1L,
                        3L,
                        1L,
                        1L,
                        1L,
                        1L,
                        1.0,
                        true,
                        true,
                        false,
                        0L,
                        "",
                        "0",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        "",
                        Date(),
                    ),
                )
                // The list is set before the adapter is attached, so the pager reads it complete
                // on its first layout.
                fragment.pagerAdapter!!.stickersCollection = items
                withContext(Dispatchers.Main) {
                    fragment.binding!!.pager.adapter = fragment.pagerAdapter
                    fragment.binding!!.tabLayout.j()
                    // The previous mediator is detached first, so a repeated load does not leave
                    // two mediators driving the same TabLayout and pager.
                    fragment.stickersTabMediator?.detach()
                    val mediator = TabLayoutMediator(
                        fragment.binding!!.tabLayout,
                        fragment.binding!!.pager,
                    ) { tab, position -> fragment.onConfigureStickerTab(tab, position) }
                    fragment.stickersTabMediator = mediator
                    // Attaching fills the TabLayout from the adapter's current item count.
                    fragment.stickersTabMediator?.attach()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
