/*
 * Shows a text color panel for the EditorTextStyle held by the activity-scoped TextStyleViewModel.
 * onViewCreated reads the current style, starts observing selectedItem through
 * TextStyleColorUpdater, then wires the shadow-angle ball, the picker list spacing, the opacity
 * slider and the two toggle groups, calling initViews in between to enter text color mode. Picking
 * a color edits the selected style in place and hands it back through selectItem, which is how the
 * change reaches other observers. The binding exists only between onCreateView and onDestroyView,
 * and the setup code dereferences it with !!.
 */
package app.editor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.editor.picker.ColorPickerAdapter
import app.stickers.ColorTarget
import app.ui.ListenerAdapter
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.MarginItemDecoration3
import com.pelridex.stickerapp.maker.models.ColorModel
import com.pelridex.stickerapp.maker.models.EditorTextStyle
import com.pelridex.stickerapp.maker.models.PatternGradientModel
import com.pelridex.stickerapp.maker.models.TextStyleViewModel
import app.databinding.TextColorBinding
import kotlin.math.roundToInt

class TextColorFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment shares one view model instance, and its selected
     * style, with other fragments of that activity.
     */
    val viewModel: TextStyleViewModel by activityViewModels()

    @JvmField
    var binding: TextColorBinding? = null

    /**
     * Holds the same object as the view model's current item, so the picker listener edits it in
     * place; while it is null, color picks and the slider restore are skipped.
     */
    @JvmField
    var selectedStyle: EditorTextStyle? = null
    var isInitialLoad = true
    /**
     * Replaced by a new adapter on each initViews call.
     */
    @JvmField
    var colorAdapter: ColorPickerAdapter? = null
    // State
    @JvmField
    var editMode = ColorTarget.TEXT



    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Built once when the companion object initializes and shared by all instances; each entry
         * pairs a gradient orientation with two or three color stops parsed by Color.parseColor.
         */
        val patternGradientList = listOf(
        PatternGradientModel(
            GradientDrawable.Orientation.BL_TR,
            intArrayOf(Color.parseColor("#EAF599"), Color.parseColor("#7BF6F5"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#63C1FE"), Color.parseColor("#FBC1F2"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#6FE9D3"), Color.parseColor("#9082E6"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#FED3FE"), Color.parseColor("#FBCBBF"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#9DF1EC"), Color.parseColor("#4ACBC3"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(Color.parseColor("#FFB983"), Color.parseColor("#FE6DE5"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(Color.parseColor("#C9FEBE"), Color.parseColor("#FEADBA"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#FA7491"), Color.parseColor("#FF9A88"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#FD7096"), Color.parseColor("#FEE331"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(Color.parseColor("#00A9C1"), Color.parseColor("#E6F97E"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(Color.parseColor("#19D2E5"), Color.parseColor("#4326CA"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(Color.parseColor("#FCAC39"), Color.parseColor("#FF4A86"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(Color.parseColor("#FECF08"), Color.parseColor("#FE18BD"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#31D9FF"),
                Color.parseColor("#F08887"),
                Color.parseColor("#FF5E4F")
            )
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#42C14A"),
                Color.parseColor("#00AB81"),
                Color.parseColor("#003B8E")
            )
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#004ABF"),
                Color.parseColor("#CB33A5"),
                Color.parseColor("#F76061")
            )
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.BL_TR,
            intArrayOf(Color.parseColor("#9BEFE1"), Color.parseColor("#4925F4"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.BL_TR,
            intArrayOf(Color.parseColor("#FF7BF5"), Color.parseColor("#5A86FF"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(Color.parseColor("#FAC8FC"), Color.parseColor("#D100E0"))
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(
                Color.parseColor("#36D08E"),
                Color.parseColor("#C8E077"),
                Color.parseColor("#FF54CE")
            )
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(
                Color.parseColor("#8977EB"),
                Color.parseColor("#35F4FB"),
                Color.parseColor("#F5FE7E")
            )
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(
                Color.parseColor("#634EF4"),
                Color.parseColor("#EBC7FA"),
                Color.parseColor("#5FE9C9")
            )
        ),
        PatternGradientModel(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#6DCDD0"),
                Color.parseColor("#BDD7B9"),
                Color.parseColor("#FFA86D")
            )
        ),
    )}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_text_color, container, false)
        // Binds to the view inflated just above, so the root returned here is the same one the
        // binding holds.
        binding = TextColorBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Order matters: selectedStyle is read before initViews runs further down, because initViews
     * uses it to preselect the color and set the slider. The observer is tied to
     * viewLifecycleOwner, so it stops with the view rather than with the fragment. An exception in
     * this first block, such as a ClassCastException from the cast, is swallowed, leaving
     * selectedStyle unchanged and the observer unregistered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // --- Retrieval ---
            // The current style may still be null here.
            selectedStyle = viewModel.selectedItem.value as EditorTextStyle?

            // --- Start Observation ---
            viewModel.selectedItem.observe(viewLifecycleOwner, TextStyleColorUpdater(this)::invoke)

        } catch (e: Exception) {
        }
        super.onViewCreated(view, savedInstanceState)
        try {
            // 1. Shadow angle listener
            binding!!.shadowBall.shadowAngleListener = ListenerAdapter(this)

            binding!!.borderColorBtn.visibility = View.VISIBLE

            // 2. Setup RecyclerView
            val sizeSmall = resources.getDimensionPixelSize(R.dimen.color_spacing)
            val sizeMedium = resources.getDimensionPixelSize(R.dimen.remove_color_spacing)
            val decoration3 = MarginItemDecoration3(sizeSmall, sizeSmall, sizeMedium, sizeSmall)
            // Added here once per view rather than in initViews, because addItemDecoration
            // accumulates and each extra call would stack more spacing.
            binding!!.addTextColorPickerRecyclerView.addItemDecoration(decoration3)

            // Start in text color mode
            initViews()

            // Opacity slider setup
            binding!!.seekBar.addOnChangeListener(TextStyleSliderListener(this@TextColorFragment))

            // --- Color target toggle listener ---
            binding!!.toggleButton.addOnButtonCheckedListener(TextStyleTypeToggleListener(this))

            // --- SHADOW TYPE LISTENER ---
            binding!!.shadowPanel2.addOnButtonCheckedListener(ShadowStyleToggleListener(this))

        } catch (ex: Exception) {
            // Only logged; statements after the one that threw are skipped, so later listeners may
            // stay unattached.
            ex.printStackTrace()
        }
    }

    /**
     * Returns the panel to text color mode: resets editMode, hides the shadow controls, shows the
     * opacity row, and gives the list a fresh layout manager and adapter preloaded with the
     * style's text color and opacity.
     */
    fun initViews() {
        editMode = ColorTarget.TEXT; binding!!.shadowBall.visibility = View.GONE; binding!!.shadowPanel2.visibility = View.GONE

        // --- SETUP LAYOUT MANAGER ---
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.addTextColorPickerRecyclerView.layoutManager = layoutManager

        colorAdapter = ColorPickerAdapter(requireActivity(), 1)
        binding!!.seekImage.setImageResource(R.drawable.ic_opacity_24px)
        binding!!.seekImage.visibility = View.VISIBLE
        binding!!.seekBar.visibility = View.VISIBLE
        binding!!.seekValueText.visibility = View.VISIBLE
        // --- Set Current Color from Style ---
        if(selectedStyle != null){
            // Marks the style's current text color before the adapter is attached, so the matching
            // swatch is drawn selected.
            colorAdapter!!.setSelected(selectedStyle!!.textColor)
        }
        // --- Set Listener on Color Picker Adapter ---
        colorAdapter?.listener = object : ColorPickerAdapter.ColorSelectListener {
            // Does nothing when no style is selected. The ColorModel passed in by the adapter is
            // itself given the slider's current value, truncated to an Int, as its alpha, so a new
            // color carries over the slider setting instead of its own alpha; selectItem then
            // receives the same mutated style object.
            override fun onColorSelected(colorCode: ColorModel) {
                selectedStyle?.let { style ->
                    // 1. Update Data Model
                    style.textColor = colorCode
                    // Set alpha
                    style.textColor?.alpha = binding!!.seekBar.value.toInt()
                    // 2. Sync ViewModel (UPDATE SHARED STATE)
                    viewModel.selectItem(selectedStyle!!)
                }
            }
        }

        // 2. Set Adapter
        binding!!.addTextColorPickerRecyclerView.adapter = colorAdapter

        // --- Slider Setup ---
        // Only try to set the value if the style exists
        selectedStyle?.let { style ->
            val alphaInt = style.textColor!!.alpha
            // Turns the stored 0..255 alpha into a rounded percentage for the slider: 255 gives
            // 100, and 128 gives 50 because 128 / 255 * 100 is about 50.2. textColor!! throws when
            // the style has no text color, and onViewCreated catches that, skipping the rest of
            // initViews and its own remaining setup.
            val alpha = ((alphaInt / 255f) * 100).roundToInt()
            binding!!.seekBar.value = alpha.toFloat()
            binding!!.seekValueText.text = alpha.toString()
        }

        // B. Restore Color Selection (Visuals)
        val targetIndex = colorAdapter!!.findSelectedIndex()

        // findSelectedIndex is negative when no swatch is selected, and then no scroll happens;
        // otherwise the list jumps so the selected swatch is visible.
        if (targetIndex >= 0) {
            layoutManager.scrollToPosition(targetIndex)
        }
    }
}
