/*
 * Reconfigures the text color screen when one of its three mode buttons becomes checked. The label
 * button sets ColorTarget.LABEL, hides the style group and installs a horizontal list with a new
 * ColorPickerAdapter built with 3 and wired to a LabelColorListener. It also shows the opacity
 * slider at the label alpha as a percentage. The border button sets ColorTarget.BORDER, hides the
 * slider row and installs an adapter built with 2 and wired to a BorderColorListener, with the
 * slider at the border width. The font button delegates to initViews. The label and border paths
 * then scroll to the adapter's selected index when one is found.
 */
package app.editor;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.models.EditorTextStyle;

import app.databinding.TextColorBinding;
import app.editor.picker.ColorPickerAdapter;
import app.stickers.ColorTarget;
import kotlin.jvm.internal.Intrinsics;

public final class TextStyleTypeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * Fragment whose edit mode, color adapter and bound views are replaced in place on each
     * switch.
     */
    public final TextColorFragment owner;

    public TextStyleTypeToggleListener(TextColorFragment textColorFragment) {
        this.owner = textColorFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z) {
        ColorPickerAdapter adapter;
        int selectedIndex;
        TextStyleTypeToggleListener textStyleTypeToggleListener = this;
        TextColorFragment textColorFragment = textStyleTypeToggleListener.owner;
        int i3 = TextColorFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(textColorFragment, "this$0");
        // Only a newly checked button (z true) acts; unchecked events from the group fall through
        // every branch.
        if (i != R.id.border_color_btn) {
            if (i != R.id.font_color_btn) {
                if (i == R.id.label_color_btn && z) {
                    // editMode is set first; TextStyleSliderListener branches on its ordinal to
                    // choose the property the slider edits.
                    textColorFragment.editMode = ColorTarget.LABEL;
                    TextColorBinding textColorBinding = textColorFragment.binding;
                    Intrinsics.checkNotNull(textColorBinding);
                    textColorBinding.styleGroup.setVisibility(8);
                    TextColorBinding textColorBinding2 = textColorFragment.binding;
                    Intrinsics.checkNotNull(textColorBinding2);
                    textColorBinding2.styleGroupTitle.setVisibility(8);
                    // The result of requireActivity is dropped, but the call still throws when the
                    // fragment is detached.
                    textColorFragment.requireActivity();
                    // A new horizontal, non-reversed layout manager replaces the previous one on
                    // every switch.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(textColorFragment.requireContext(), LinearLayoutManager.HORIZONTAL, false);
                    TextColorBinding textColorBinding3 = textColorFragment.binding;
                    Intrinsics.checkNotNull(textColorBinding3);
                    textColorBinding3.colorList.setLayoutManager(linearLayoutManager);
                    ColorPickerAdapter labelAdapter = new ColorPickerAdapter(textColorFragment.requireActivity(), 3);
                    textColorFragment.colorAdapter = labelAdapter;
                    EditorTextStyle editorTextStyle = textColorFragment.selectedStyle;
                    if (editorTextStyle != null) {
                        // The current label color is passed to setSelected before the adapter is
                        // attached to the list.
                        labelAdapter.setSelected(editorTextStyle.getLabelColor());
                    }
                    TextColorBinding textColorBinding4 = textColorFragment.binding;
                    Intrinsics.checkNotNull(textColorBinding4);
                    textColorBinding4.valueIcon.setImageResource(R.drawable.ic_opacity_24px);
                    TextColorBinding textColorBinding5 = textColorFragment.binding;
                    Intrinsics.checkNotNull(textColorBinding5);
                    textColorBinding5.valueIcon.setVisibility(0);
                    TextColorBinding textColorBinding6 = textColorFragment.binding;
                    Intrinsics.checkNotNull(textColorBinding6);
                    textColorBinding6.valueSlider.setVisibility(0);
                    TextColorBinding textColorBinding7 = textColorFragment.binding;
                    Intrinsics.checkNotNull(textColorBinding7);
                    textColorBinding7.valueText.setVisibility(0);
                    ColorPickerAdapter colorPickerAdapter = textColorFragment.colorAdapter;
                    if (colorPickerAdapter != null) {
                        // The listener is assigned before setAdapter, so the list is never bound
                        // to this adapter without it.
                        colorPickerAdapter.listener = new LabelColorListener(textColorFragment);
                    }
                    TextColorBinding textColorBinding8 = textColorFragment.binding;
                    Intrinsics.checkNotNull(textColorBinding8);
                    textColorBinding8.colorList.setAdapter(textColorFragment.colorAdapter);
                    EditorTextStyle editorTextStyle2 = textColorFragment.selectedStyle;
                    if (editorTextStyle2 != null) {
                        // Label alpha (0-255) shown as a percentage.
                        int round = Math.round((((float) editorTextStyle2.getLabelColor().getAlpha()) / 255.0f) * 100);
                        TextColorBinding textColorBinding9 = textColorFragment.binding;
                        Intrinsics.checkNotNull(textColorBinding9);
                        // For example, alpha 128 gives 128 / 255 * 100 = 50.2, which rounds to 50
                        // for both the slider and the text.
                        textColorBinding9.valueSlider.setValue((float) round);
                        TextColorBinding textColorBinding10 = textColorFragment.binding;
                        Intrinsics.checkNotNull(textColorBinding10);
                        textColorBinding10.valueText.setText(String.valueOf(round));
                    }
                    adapter = textColorFragment.colorAdapter;
                    Intrinsics.checkNotNull(adapter);
                    // A negative index means no match, so no scroll happens.
                    int findSelectedIndex = adapter.findSelectedIndex();
                    if (findSelectedIndex >= 0) {
                        TextColorBinding textColorBinding11 = textColorFragment.binding;
                        Intrinsics.checkNotNull(textColorBinding11);
                        // The label path scrolls with animation, while the border path jumps with
                        // scrollToPosition on its layout manager.
                        textColorBinding11.colorList.smoothScrollToPosition(findSelectedIndex);
                    }
                }
            } else if (z) {
                // The font button rebuilds the whole screen through initViews instead of editing
                // views here.
                textColorFragment.initViews();
            }
        } else if (z) {
            textColorFragment.editMode = ColorTarget.BORDER;
            TextColorBinding textColorBinding12 = textColorFragment.binding;
            Intrinsics.checkNotNull(textColorBinding12);
            // Border mode hides the value row with GONE (8), while label mode shows it.
            textColorBinding12.valueSlider.setVisibility(8);
            TextColorBinding textColorBinding13 = textColorFragment.binding;
            Intrinsics.checkNotNull(textColorBinding13);
            textColorBinding13.valueIcon.setVisibility(8);
            TextColorBinding textColorBinding14 = textColorFragment.binding;
            Intrinsics.checkNotNull(textColorBinding14);
            textColorBinding14.valueText.setVisibility(8);
            textColorFragment.requireActivity();
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(textColorFragment.requireContext(), LinearLayoutManager.HORIZONTAL, false);
            TextColorBinding textColorBinding15 = textColorFragment.binding;
            Intrinsics.checkNotNull(textColorBinding15);
            textColorBinding15.colorList.setLayoutManager(linearLayoutManager2);
            // Built with 2, not the 3 used for the label adapter.
            ColorPickerAdapter borderAdapter = new ColorPickerAdapter(textColorFragment.requireActivity(), 2);
            textColorFragment.colorAdapter = borderAdapter;
            EditorTextStyle editorTextStyle3 = textColorFragment.selectedStyle;
            if (editorTextStyle3 != null) {
                borderAdapter.setSelected(editorTextStyle3.getBorderColor());
            }
            TextColorBinding textColorBinding16 = textColorFragment.binding;
            Intrinsics.checkNotNull(textColorBinding16);
            // The icon is set while its row is hidden, so it is already in place if the row is
            // shown again.
            textColorBinding16.valueIcon.setImageResource(R.drawable.format_text_variant_outline);
            ColorPickerAdapter colorPickerAdapter2 = textColorFragment.colorAdapter;
            Intrinsics.checkNotNull(colorPickerAdapter2);
            colorPickerAdapter2.listener = new BorderColorListener(textColorFragment);
            TextColorBinding textColorBinding17 = textColorFragment.binding;
            Intrinsics.checkNotNull(textColorBinding17);
            textColorBinding17.colorList.setAdapter(textColorFragment.colorAdapter);
            if (textColorFragment.selectedStyle != null) {
                TextColorBinding textColorBinding18 = textColorFragment.binding;
                Intrinsics.checkNotNull(textColorBinding18);
                EditorTextStyle editorTextStyle4 = textColorFragment.selectedStyle;
                Intrinsics.checkNotNull(editorTextStyle4);
                // The slider receives the raw border width, while the text below shows it rounded.
                textColorBinding18.valueSlider.setValue(editorTextStyle4.getBorderWidth());
                TextColorBinding textColorBinding19 = textColorFragment.binding;
                Intrinsics.checkNotNull(textColorBinding19);
                EditorTextStyle editorTextStyle5 = textColorFragment.selectedStyle;
                Intrinsics.checkNotNull(editorTextStyle5);
                double borderWidth = editorTextStyle5.getBorderWidth();
                // Math.round would return 0 for NaN, so this check turns a NaN width into an
                // exception instead.
                if (Double.isNaN(borderWidth)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                // For example, a width of 4.5 rounds half up to 5 and shows as "5".
                textColorBinding19.valueText.setText(String.valueOf(Math.round(borderWidth)));
            }
            adapter = textColorFragment.colorAdapter;
            Intrinsics.checkNotNull(adapter);
            selectedIndex = adapter.findSelectedIndex();
            if (selectedIndex >= 0) {
                // Jumps without animation, using the layout manager created in this branch.
                linearLayoutManager2.scrollToPosition(selectedIndex);
            }
        }
    }
}
