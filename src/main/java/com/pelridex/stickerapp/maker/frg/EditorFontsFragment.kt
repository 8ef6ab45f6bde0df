/*
 * Shows a two-column grid of fonts and five shadow-style preview images for the text style held in
 * an activity-scoped view model. onCreateView inflates the layout and builds the binding, checking
 * each required child view. onViewCreated fills the font list from FontPickerAdapter.fontStyles,
 * sets this fragment as the adapter's font listener, and observes the view model's selected item
 * into selectedTextStyle. onFontSelected and onShadowStyleSelected both change the current style
 * and update the isSelected flags in fonts. They then notify the adapter for the changed rows and
 * publish the style back through viewModel.selectItem.
 */
package com.pelridex.stickerapp.maker.frg

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.picker.FontItemAdapter
import app.editor.picker.FontPickerAdapter
import app.sticker.ui.ActionClickListener
import app.sticker.ui.ViewClickListener
import com.applovin.impl.a.a.b_2
import com.applovin.impl.mediation.debugger.ui.callbacks.m_2
import com.applovin.mediation.nativeAds.a_2
import com.facebook.drawee.view.SimpleDraweeView
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.maker.models.EditorTextStyle
import com.pelridex.stickerapp.maker.models.FontModel
import com.pelridex.stickerapp.maker.models.TextStyleViewModel
import com.pelridex.stickerapp.maker.views.DrawImageDraweeView
import databinding.FragmentTextFontBinding
import listeners.StyleClickListener
import styles.ShadowStyle
import tasks.DelayedAction
import androidx.viewbinding.ViewBindings

/**
 * Implements FontSelectListener so FontItemAdapter can call onFontSelected when a grid item is
 * tapped.
 */
class EditorFontsFragment : Fragment(), FontPickerAdapter.FontSelectListener {

    /**
     * Scoped to the activity, so every fragment of that activity reads and writes the same
     * selectedItem.
     */
    val viewModel: TextStyleViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated, and reading it earlier throws. Entries follow
     * FontPickerAdapter.fontStyles in order, so an index here is also the adapter position passed
     * to notifyItemChanged.
     */
    lateinit var fonts: MutableList<FontModel>
    private var fontsAdapter: FontItemAdapter? = null
    /**
     * Local copy of the view model's selected item, kept current by the observer in onViewCreated.
     * While it is null, both selection handlers return without changing anything.
     */
    var selectedTextStyle: EditorTextStyle? = null
    private var layoutManager: GridLayoutManager? = null
    // Valid only between onCreateView and onDestroyView.
    var binding: FragmentTextFontBinding?=null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_text_font, container, false)
        // id tracks the view being looked up, for the error message below
        var id = R.id.fonts_styles_scroll
        // Each level sets id before its lookup, so the first null leaves id naming that view for
        // the exception. For example, if temp_style_3 is absent, the throw reports temp_style_3.
        // fonts_styles_scroll and stickers_panel are only checked for presence and are not stored
        // in the binding.
        if ((ViewBindings.findChildViewById<View>(view, R.id.fonts_styles_scroll) as HorizontalScrollView?) != null) {
            id = R.id.guideline5
            val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline5) as Guideline?
            if (guideline != null) {
                id = R.id.stickers_panel
                if ((ViewBindings.findChildViewById<View>(view, R.id.stickers_panel) as ConstraintLayout?) != null) {
                    id = R.id.temp_style_1
                    val tempStyle1 = ViewBindings.findChildViewById<View>(view, R.id.temp_style_1) as SimpleDraweeView?
                    if (tempStyle1 != null) {
                        id = R.id.temp_style_2
                        val tempStyle2 = ViewBindings.findChildViewById<View>(view, R.id.temp_style_2) as DrawImageDraweeView?
                        if (tempStyle2 != null) {
                            id = R.id.temp_style_3
                            val tempStyle3 = ViewBindings.findChildViewById<View>(view, R.id.temp_style_3) as DrawImageDraweeView?
                            if (tempStyle3 != null) {
                                id = R.id.temp_style_4
                                val tempStyle4 = ViewBindings.findChildViewById<View>(view, R.id.temp_style_4) as DrawImageDraweeView?
                                if (tempStyle4 != null) {
                                    id = R.id.temp_style_5
                                    val tempStyle5 = ViewBindings.findChildViewById<View>(view, R.id.temp_style_5) as DrawImageDraweeView?
                                    if (tempStyle5 != null) {
                                        id = R.id.temp_style_cancel
                                        val tempStyleCancel = ViewBindings.findChildViewById<View>(view, R.id.temp_style_cancel) as ImageView?
                                        if (tempStyleCancel != null) {
                                            id = R.id.text_fonts_recycler_view
                                            val textFontsRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.text_fonts_recycler_view) as RecyclerView?
                                            if (textFontsRecyclerView != null) {
                                                // Casting assumes the inflated layout's root is a
                                                // ConstraintLayout; any other root type throws
                                                // ClassCastException.
                                                val root = view as ConstraintLayout
                                                binding = FragmentTextFontBinding(root, guideline, tempStyle1, tempStyle2,
                                                    tempStyle3, tempStyle4, tempStyle5, tempStyleCancel, textFontsRecyclerView)
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Removes the observer that onViewCreated registered against this view lifecycle, so it
        // cannot fire after the view is gone.
        viewModel.selectedItem.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // If the item is not an EditorTextStyle, the failed cast is swallowed and
            // selectedTextStyle keeps its previous value, which is null on first creation.
            selectedTextStyle = viewModel.selectedItem.value as EditorTextStyle?
        } catch (e: Exception) {

        }

        try {
            // Builds a fresh FontModel for each style, so the isSelected flags belong to this list
            // only. None is marked selected at this point.
            val editorFontStyles = ArrayList<FontModel>()
            for (fontStyle in FontPickerAdapter.fontStyles) editorFontStyles.add(FontModel(fontStyle))
            fonts = editorFontStyles
            // A span count of 2 lays the fonts out in two columns.
            layoutManager =  GridLayoutManager(requireActivity(),2)
            // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
            // relayout on item updates.
            binding!!.textFontsRecyclerView.setHasFixedSize(true)
            binding!!.textFontsRecyclerView.setLayoutManager(layoutManager);
            fontsAdapter = FontItemAdapter()
            fontsAdapter!!.submitList(fonts)
            fontsAdapter?.onFontPickerClickListener = this
            binding!!.textFontsRecyclerView.setAdapter(fontsAdapter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // From here on, every change to the shared selected item replaces selectedTextStyle,
        // including the change this fragment makes itself through selectItem.
        viewModel.selectedItem.observe(viewLifecycleOwner) { item ->
            selectedTextStyle = item as EditorTextStyle?
        }
        binding!!.tempStyle1.setImageURI(Uri.parse("asset:///temp_text_style/temp_c1_prev.webp"), requireContext())
        binding!!.tempStyle2.setImageURI(Uri.parse("asset:///temp_text_style/temp_c2.webp"), requireContext())
        binding!!.tempStyle3.setImageURI(Uri.parse("asset:///temp_text_style/temp_c3.webp"), requireContext())
        binding!!.tempStyle4.setImageURI(Uri.parse("asset:///temp_text_style/temp_c4.webp"), requireContext())
        binding!!.tempStyle5.setImageURI(Uri.parse("asset:///temp_text_style/temp_c5.webp"), requireContext())
       binding!!.tempStyleCancel.setOnClickListener(m_2(this, 10))
        binding!!.tempStyle1.setOnClickListener(ViewClickListener(this, 9))
        binding!!.tempStyle5.setOnClickListener(ActionClickListener(this, 9))
        binding!!.tempStyle2.setOnClickListener(b_2(this, 14))
        binding!!.tempStyle3.setOnClickListener(a_2(this, 13))
        binding!!.tempStyle4.setOnClickListener(StyleClickListener(this, 7))
    }


    override fun onFontSelected(fontModel: FontModel?) {
        // With no text style being edited, a font tap does nothing.
        if (selectedTextStyle == null) return
        try {
            // Keeps the old font before it is replaced, so its highlight can be cleared
            // afterwards.
            val editorFontStyle = selectedTextStyle!!.textFont
            selectedTextStyle!!.textFont = fontModel!!
            fontModel!!.isSelected = true
            // Looks up the row by FontModel equality. If the font is not in fonts, indexOf gives
            // -1, fonts[-1] throws, and the catch logs it before selectItem runs.
            var i = fonts.indexOf(fontModel)
            fonts[i].isSelected = true
            // Passing the model as the payload lets the adapter do a partial rebind of just that
            // row.
            fontsAdapter!!.notifyItemChanged(i , fontModel)
            // A text style with no font has no old highlight to clear, and tapping the current
            // font keeps it highlighted.
            if (editorFontStyle != null && editorFontStyle != fontModel) {
                editorFontStyle!!.isSelected = false
                i = fonts.indexOf(editorFontStyle)
                fonts[i].isSelected = false
                fontsAdapter!!.notifyItemChanged(i , editorFontStyle)
            }
            // Publishes only after both rows are updated, so observers receive the style with its
            // new font.
            viewModel.selectItem(selectedTextStyle!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Highlights the preview matching the shadow style; ordinals 0 and 1 clear all.
    fun updateStyleActivation( style: ShadowStyle?) {
        try {
            // A null style throws here and the exception is caught below. Mapping: 2 activates
            // preview 5, 5 activates 1, 6 activates 2, 7 activates 3 and 8 activates 4. Ordinals
            // 3, 4 and anything above 8 match no branch and leave the activation states as they
            // are.
            when (style!!.ordinal) {
                0, 1 -> {
                    binding!!.tempStyle1.isActivated = false
                    binding!!.tempStyle2.isActivated = false
                    binding!!.tempStyle3.isActivated = false
                    binding!!.tempStyle4.isActivated = false
                    binding!!.tempStyle5.isActivated = false
                }
                2 -> {
                    binding!!.tempStyle1.isActivated = false
                    binding!!.tempStyle2.isActivated = false
                    binding!!.tempStyle3.isActivated = false
                    binding!!.tempStyle4.isActivated = false
                    binding!!.tempStyle5.isActivated = true
                }
                5 -> {
                    binding!!.tempStyle1.isActivated = true
                    binding!!.tempStyle2.isActivated = false
                    binding!!.tempStyle3.isActivated = false
                    binding!!.tempStyle4.isActivated = false
                    binding!!.tempStyle5.isActivated = false
                }
                6 -> {
                    binding!!.tempStyle1.isActivated = false
                    binding!!.tempStyle2.isActivated = true
                    binding!!.tempStyle3.isActivated = false
                    binding!!.tempStyle4.isActivated = false
                    binding!!.tempStyle5.isActivated = false
                }
                7 -> {
                    binding!!.tempStyle1.isActivated = false
                    binding!!.tempStyle2.isActivated = false
                    binding!!.tempStyle3.isActivated = true
                    binding!!.tempStyle4.isActivated = false
                    binding!!.tempStyle5.isActivated = false
                }
                8 -> {
                    binding!!.tempStyle1.isActivated = false
                    binding!!.tempStyle2.isActivated = false
                    binding!!.tempStyle3.isActivated = false
                    binding!!.tempStyle4.isActivated = true
                    binding!!.tempStyle5.isActivated = false
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onShadowStyleSelected(style: ShadowStyle) {
        try {
            // Runs before the null check, so the preview highlight follows the chosen style even
            // when no text style is selected.
            updateStyleActivation(style)
            if (selectedTextStyle == null) return
            val font = selectedTextStyle!!.textFont
            // Records the font before setShadowStyle, because applying a shadow style may replace
            // textFont. A null font yields a FontModel built from a null style.
            val previous = FontModel(font?.fontStyle)
            selectedTextStyle?.setShadowStyle(style, requireContext())
            val editorFontStyle = selectedTextStyle?.textFont
            // fonts.indexOf finds entries by FontModel equality, so these fresh wrappers locate
            // list entries only when that equality compares content.
            val selected = FontModel(editorFontStyle?.fontStyle)
            viewModel.selectItem(selectedTextStyle!!)
            selected.isSelected = true
            // Swaps the list entry for the new, selected wrapper instead of changing the existing
            // object.
            fonts[fonts.indexOf(selected)] = selected
            fontsAdapter!!.notifyItemChanged(fonts.indexOf(selected), selected)
            // If the shadow style left the font unchanged, previous equals selected and that row
            // stays highlighted.
            if (previous != selected) {
                previous.isSelected = false
                fonts[fonts.indexOf(previous)] = previous
                fontsAdapter!!.notifyItemChanged(fonts.indexOf(previous), previous)
            }
            // Posts DelayedAction, built with this fragment and the selected font, to run 100 ms
            // later on the recycler view's message queue.
            binding!!.textFontsRecyclerView.postDelayed(DelayedAction(9,this,selected), 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
