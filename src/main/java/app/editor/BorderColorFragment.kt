/*
 * Shows a four-column grid of color swatches for the border color, and a switch that gates whether
 * taps take effect. onCreateView inflates the layout and wraps the recycler and switch in a
 * BorderColorBinding, which stays valid until onDestroyView clears it. onViewCreated disables the
 * list, attaches the switch listener and a margin decoration, then calls setupRecyclerView. That
 * method loads the default colors, builds the adapter and registers this fragment as its click
 * listener. Each accepted tap reaches onColorSelected, which moves the selected flag from the old
 * entry to the new one, refreshes both cells and forwards the model to colorChangeListener.
 */
package app.editor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable.Orientation.BL_TR
import android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT
import android.graphics.drawable.GradientDrawable.Orientation.TL_BR
import android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.editor.picker.ColorListAdapter
import app.editor.picker.ColorPickerAdapter
import listeners.ColorChangeListener
import app.paging.BorderColorBinding
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.MarginItemDecoration3
import com.pelridex.stickerapp.data.SpacesItemDecoration2
import com.pelridex.stickerapp.maker.models.ColorModel
import com.pelridex.stickerapp.maker.models.ColorType
import com.pelridex.stickerapp.maker.models.PatternGradientModel

/**
 * Implements ColorSelectListener so the adapter can report taps straight to onColorSelected.
 */
class BorderColorFragment : Fragment(), ColorPickerAdapter.ColorSelectListener {

    companion object {

        /**
         * Passed as the sole color value of the initial selection below, not used as a list
         * position.
         */
        const val DEFAULT_INDEX = 0
        /**
         * Preset gradients built once when the companion is first loaded, each an orientation plus
         * two or three color stops; Color.parseColor throws IllegalArgumentException on a
         * malformed string, which would fail that initialization.
         */
        private val patterns = ArrayList<PatternGradientModel>().apply {

            add(
                PatternGradientModel(
                    BL_TR,
                    intArrayOf(
                        Color.parseColor("#EAF599"),
                        Color.parseColor("#7BF6F5")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#63C1FE"),
                        Color.parseColor("#FBC1F2")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#6FE9D3"),
                        Color.parseColor("#9082E6")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#FED3FE"),
                        Color.parseColor("#FBCBBF")
                    )
                )
            )

            add(
                PatternGradientModel(
                    LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor("#9DF1EC"),
                        Color.parseColor("#4ACBC3")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TL_BR,
                    intArrayOf(
                        Color.parseColor("#FFB983"),
                        Color.parseColor("#FE6DE5")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TL_BR,
                    intArrayOf(
                        Color.parseColor("#C9FEBE"),
                        Color.parseColor("#FEADBA")
                    )
                )
            )

            add(
                PatternGradientModel(
                    LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor("#FA7491"),
                        Color.parseColor("#FF9A88")
                    )
                )
            )

            add(
                PatternGradientModel(
                    LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor("#FD7096"),
                        Color.parseColor("#FEE331")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TL_BR,
                    intArrayOf(
                        Color.parseColor("#00A9C1"),
                        Color.parseColor("#E6F97E")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TL_BR,
                    intArrayOf(
                        Color.parseColor("#19D2E5"),
                        Color.parseColor("#4326CA")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TL_BR,
                    intArrayOf(
                        Color.parseColor("#FCAC39"),
                        Color.parseColor("#FF4A86")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TL_BR,
                    intArrayOf(
                        Color.parseColor("#FECF08"),
                        Color.parseColor("#FE18BD")
                    )
                )
            )

            // three color
            add(
                PatternGradientModel(
                    TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#31D9FF"),
                        Color.parseColor("#F08887"),
                        Color.parseColor("#FF5E4F")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#42C14A"),
                        Color.parseColor("#00AB81"),
                        Color.parseColor("#003B8E")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#004ABF"),
                        Color.parseColor("#CB33A5"),
                        Color.parseColor("#F76061")
                    )
                )
            )

            // Two-stop entries follow the three-stop ones here, so the list mixes stop counts and
            // nothing can assume a fixed length for the colors array.
            add(
                PatternGradientModel(
                    BL_TR,
                    intArrayOf(
                        Color.parseColor("#9BEFE1"),
                        Color.parseColor("#4925F4")
                    )
                )
            )

            add(
                PatternGradientModel(
                    BL_TR,
                    intArrayOf(
                        Color.parseColor("#FF7BF5"),
                        Color.parseColor("#5A86FF")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TL_BR,
                    intArrayOf(
                        Color.parseColor("#FAC8FC"),
                        Color.parseColor("#D100E0")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TL_BR,
                    intArrayOf(
                        Color.parseColor("#36D08E"),
                        Color.parseColor("#C8E077"),
                        Color.parseColor("#FF54CE")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TL_BR,
                    intArrayOf(
                        Color.parseColor("#8977EB"),
                        Color.parseColor("#35F4FB"),
                        Color.parseColor("#F5FE7E")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TL_BR,
                    intArrayOf(
                        Color.parseColor("#634EF4"),
                        Color.parseColor("#EBC7FA"),
                        Color.parseColor("#5FE9C9")
                    )
                )
            )

            add(
                PatternGradientModel(
                    TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#6DCDD0"),
                        Color.parseColor("#BDD7B9"),
                        Color.parseColor("#FFA86D")
                    )
                )
            )
        }
    }

    /**
     * Exposed as a plain Java field; non-null only between onCreateView and onDestroyView, so
     * every binding!! below throws NullPointerException outside that window.
     */
    @JvmField
    var binding: BorderColorBinding? = null
    /**
     * Assigned only in setupRecyclerView; reading it earlier, as onColorSelected does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var colors: List<ColorModel>
    /**
     * Stays null until setupRecyclerView runs, which is why the adapter is always called with ?.
     * here.
     */
    private var adapter: ColorListAdapter? = null
    /**
     * Starts as a one-color model instead of null; onColorSelected compares against it with ==,
     * which goes through ColorModel.equals.
     */
    private var selectedColor: ColorModel? = ColorModel(ColorType.ONE, *intArrayOf(DEFAULT_INDEX))
    /**
     * Receives every selection that passes the checks in onColorSelected; it is assigned from
     * outside this class.
     */
    @JvmField
    var colorChangeListener: ColorChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_border, container, false)
        // id is reassigned before each lookup so that the error below names the view that was
        // missing; if the recycler is found but the switch is not, it reports borderSwitch.
        var id = R.id.border_color_recycler_view
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.borderSwitch
            val borderSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, id)
            if (borderSwitch != null) {
                // Assumes the layout's root is a ConstraintLayout; any other root throws
                // ClassCastException here.
                val root = view as ConstraintLayout
                binding = BorderColorBinding(root, recyclerView, borderSwitch)
                return root
            }
        }
        // Reached only when one of the two required child views is absent from the inflated
        // layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive while the fragment
        // itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The list starts disabled, and the switch listener is given this fragment.
            binding!!.borderRecyclerView.isEnabled = false
            binding!!.borderSwitch.setOnCheckedChangeListener(RecyclerToggleCheckListener(this))
        } catch (ex: Exception) {
        }

        try {
            // Both sizes are read in pixels; dp4px1 fills three of the decoration's four arguments
            // and dp4px2 the third.
            val dp4px1: Int =
                this.resources.getDimensionPixelSize(R.dimen.color_spacing)
            val dp4px2: Int =
                this.resources.getDimensionPixelSize(R.dimen.remove_color_spacing)
            binding!!.borderRecyclerView.addItemDecoration(
                MarginItemDecoration3(
                    dp4px1,
                    dp4px1,
                    dp4px2,
                    dp4px1
                )
            )
            // Tells RecyclerView its own size does not depend on adapter contents, so item updates
            // need no full relayout.
            binding!!.borderRecyclerView.setHasFixedSize(true)
            // Adds a second spacing decoration on top of the margin one, so both offsets apply to
            // every cell.
            setupRecyclerView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles a swatch tap: flags the new entry, unflags the old one, redraws both and notifies
     * the listener. For example, tapping the entry at index 5 while index 2 is selected marks 5,
     * notifies position 5, clears 2, notifies position 2, then passes the new model on.
     */
    override fun onColorSelected(newSelectedColor: ColorModel?) {
        // A tap on the current selection, or any tap while the switch is off, changes nothing.
        if (selectedColor == newSelectedColor || !binding!!.borderSwitch.isChecked) return
        newSelectedColor?.isSelected = true
        // indexOf matches by equals and returns -1 for a model that is not in colors; the indexing
        // below then throws IndexOutOfBoundsException.
        val newSelectedIndex: Int =
            colors.indexOf(
                newSelectedColor
            )
        val oldSelectedIndex: Int =
            colors.indexOf(
                selectedColor
            )
        // The flag is set both on the passed model and on the list entry, since these may be
        // separate but equal objects.
        colors[newSelectedIndex].isSelected = true
        // The model is passed as a payload so the adapter can do a partial rebind of that one
        // cell.
        adapter?.notifyItemChanged(newSelectedIndex, newSelectedColor)
        selectedColor?.isSelected = false
        adapter?.notifyItemChanged(oldSelectedIndex, selectedColor)
        colors[oldSelectedIndex].isSelected = false
        // The listener runs before selectedColor is updated, so during the callback this field
        // still holds the previous model.
        colorChangeListener?.onColorChanged(newSelectedColor)
        selectedColor = newSelectedColor
    }

    /**
     * Builds the grid, decorations and adapter; it relies on binding being set, so it may only run
     * after onCreateView.
     */
    private fun setupRecyclerView() {
        // Reloaded from the context each time the view is created, so selection flags from an
        // earlier view do not carry over.
        colors = ColorPickerAdapter.buildDefaultColors(requireContext())

        // Recycler View Setup
        val layoutManager = GridLayoutManager(requireActivity(), 4)
        binding!!.borderRecyclerView.layoutManager = layoutManager
        adapter = ColorListAdapter()
        val itemSpacing: Int =
            this.resources.getDimensionPixelSize(R.dimen.decoration_spacing)
        val decoration =
            SpacesItemDecoration2(
                itemSpacing
            )
        binding!!.borderRecyclerView.addItemDecoration(decoration)
        // The list is submitted and the click listener set before the adapter is attached to the
        // recycler.
        adapter?.submitList(colors)
        adapter?.onColorPickerClickListener = this
        binding!!.borderRecyclerView.adapter = adapter
    }

}
