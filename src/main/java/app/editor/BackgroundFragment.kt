/*
 * Shows a four-column grid of default colors for picking a background and passes the chosen color
 * to a ColorChangeListener. onCreateView inflates the view binding, and onViewCreated adds the
 * margin decoration and calls setupRecyclerView. That method builds the color list, gives it to a
 * ColorListAdapter and registers this fragment as the adapter's click callback. When the adapter
 * reports a tap, onColorSelected moves the isSelected flag from the previous color to the new one
 * in the shared colors list, asks the adapter to redraw both cells, then tells colorListener. The
 * binding exists only between onCreateView and onDestroyView, so view code must run inside that
 * window.
 */
package app.editor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.editor.databinding.FragmentBackgroundBinding
import listeners.ColorChangeListener
import app.editor.picker.ColorListAdapter
import app.editor.picker.ColorPickerAdapter
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.MarginItemDecoration3
import com.pelridex.stickerapp.data.SpacesItemDecoration2
import com.pelridex.stickerapp.maker.models.ColorModel
import com.pelridex.stickerapp.maker.models.ColorType
import com.pelridex.stickerapp.maker.models.PatternGradientModel

/**
 * Implements ColorPickerAdapter.ColorSelectListener so the adapter can call onColorSelected with
 * the tapped ColorModel.
 */
class BackgroundFragment : Fragment(), ColorPickerAdapter.ColorSelectListener {

    /**
     * Non-null only from onCreateView until onDestroyView, and every binding!! access in this
     * class assumes that window.
     */
    var binding: FragmentBackgroundBinding? = null
    /**
     * Starts as a single transparent ColorModel of type ONE; onColorSelected compares against it
     * to ignore repeat taps and to find the cell to deselect.
     */
    var selectedColor: ColorModel? = ColorModel(ColorType.ONE, *intArrayOf(Color.TRANSPARENT))
    var colorAdapter: ColorListAdapter? = null
    /**
     * Assigned in setupRecyclerView; because it is lateinit, reading it before onViewCreated has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var colors: List<ColorModel>
    /**
     * When null, a selection still updates the grid, but no one is told about it.
     */
    var colorListener: ColorChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentBackgroundBinding.inflate(inflater, parent, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy while the fragment
        // itself outlives its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any exception while reading dimensions or setting up the grid is printed and swallowed,
        // which can leave the fragment showing an empty or partly set up list.
        try {

            val spacing = resources.getDimensionPixelSize(R.dimen.color_spacing)
            val rightOffset = resources.getDimensionPixelSize(R.dimen.remove_color_spacing)
            // Add margins around items
            val borderDecoration = MarginItemDecoration3(
                spacing,
                spacing,
                rightOffset,
                spacing
            )
            // rightOffset goes in the third argument and spacing in the other three; this
            // decoration is added before the per-item SpacesItemDecoration2 from
            // setupRecyclerView.
            binding!!.recyclerView.addItemDecoration(borderDecoration)

            // A fixed size lets RecyclerView skip measuring itself again when items change, which
            // fits the in-place notifyItemChanged updates in onColorSelected.
            binding!!.recyclerView.setHasFixedSize(true)
            setupRecyclerView()

        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Marks the new color, redraws its cell, clears the old flag, redraws that cell, then notifies
     * colorListener and stores the new color. Example: with the third color selected and the fifth
     * tapped, newIndex is 4 and oldIndex is 2, so cells 4 and 2 are rebound.
     */
    override fun onColorSelected(color: ColorModel?) {
        // Tapping the color that is already selected does nothing, so the listener is never called
        // twice for the same choice.
        if (selectedColor == color) {
            return
        }

        // The flag is set on the passed object and again on the list entry that indexOf finds
        // through equals().
        color?.isSelected = true
        val newIndex = colors.indexOf(color)
        val oldIndex = colors.indexOf(selectedColor)

        //set new selected color
        colors[newIndex].isSelected = true
        // Passing the model as a payload asks the adapter for a partial rebind of just that cell.
        colorAdapter?.notifyItemChanged(newIndex, color)

        //deselect old color
        selectedColor?.isSelected = false
        colorAdapter?.notifyItemChanged(oldIndex, selectedColor)
        colors[oldIndex].isSelected = false

        // The listener runs before selectedColor is reassigned, so during the callback
        // selectedColor still holds the previous choice.
        colorListener?.onColorChanged(color)
        selectedColor = color
    }

    /**
     * colors is reassigned here, and onColorSelected indexes into that same list object, so the
     * adapter and the selection logic share one list.
     */
    private fun setupRecyclerView() {

        colors = ColorPickerAdapter.buildDefaultColors(requireContext())

        // Four columns per row, so the default colors wrap into rows of four.
        val layoutManager = GridLayoutManager(requireContext(), 4)

        binding!!.recyclerView.layoutManager = layoutManager
        colorAdapter = ColorListAdapter()
        val decorationSize = resources.getDimensionPixelSize(R.dimen.decoration_spacing)
        // This is added on top of the margin decoration from onViewCreated, and RecyclerView adds
        // the offsets of both around each item.
        binding!!.recyclerView.addItemDecoration(SpacesItemDecoration2(decorationSize))
        // The adapter receives the same list object that onColorSelected later changes in place.
        colorAdapter?.submitList(colors)

        // The callback is set before the adapter is attached, so no tap can arrive while it is
        // still null.
        colorAdapter?.onColorPickerClickListener = this
        binding!!.recyclerView.adapter = colorAdapter
    }


    /**
     * Preset gradient backgrounds: 23 PatternGradientModel entries, each pairing a
     * GradientDrawable orientation with two or three color stops that toColorInt parses from
     * #RRGGBB strings. Because it lives in the companion object, the list is built once and shared
     * by every instance, and any change to this ArrayList is seen by all of them.
     */
    companion object {
        val gradientList = arrayListOf(
            PatternGradientModel(
                GradientDrawable.Orientation.BL_TR,
                intArrayOf(
                    "#EAF599".toColorInt(),
                    "#7BF6F5".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    "#63C1FE".toColorInt(),
                    "#FBC1F2".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    "#6FE9D3".toColorInt(),
                    "#9082E6".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    "#FED3FE".toColorInt(),
                    "#FBCBBF".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    "#9DF1EC".toColorInt(),
                    "#4ACBC3".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    "#FFB983".toColorInt(),
                    "#FE6DE5".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    "#C9FEBE".toColorInt(),
                    "#FEADBA".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    "#FA7491".toColorInt(),
                    "#FF9A88".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    "#FD7096".toColorInt(),
                    "#FEE331".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    "#00A9C1".toColorInt(),
                    "#E6F97E".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    "#19D2E5".toColorInt(),
                    "#4326CA".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    "#FCAC39".toColorInt(),
                    "#FF4A86".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    "#FECF08".toColorInt(),
                    "#FE18BD".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    "#31D9FF".toColorInt(),
                    "#F08887".toColorInt(),
                    "#FF5E4F".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    "#42C14A".toColorInt(),
                    "#00AB81".toColorInt(),
                    "#003B8E".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    "#004ABF".toColorInt(),
                    "#CB33A5".toColorInt(),
                    "#F76061".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.BL_TR,
                intArrayOf(
                    "#9BEFE1".toColorInt(),
                    "#4925F4".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.BL_TR,
                intArrayOf(
                    "#FF7BF5".toColorInt(),
                    "#5A86FF".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    "#FAC8FC".toColorInt(),
                    "#D100E0".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    "#36D08E".toColorInt(),
                    "#C8E077".toColorInt(),
                    "#FF54CE".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    "#8977EB".toColorInt(),
                    "#35F4FB".toColorInt(),
                    "#F5FE7E".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    "#634EF4".toColorInt(),
                    "#EBC7FA".toColorInt(),
                    "#5FE9C9".toColorInt()
                )
            ),
            PatternGradientModel(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    "#6DCDD0".toColorInt(),
                    "#BDD7B9".toColorInt(),
                    "#FFA86D".toColorInt()
                )
            )
        )
    }
}
