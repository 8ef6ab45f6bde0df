/*
 * Applies one of three shadow styles to the fragment's selected text style when a toggle button
 * becomes checked, then republishes the style with selectItem. The button id picks the style:
 * no_shadow2 gives PLAIN, shadow_12 gives OUTLINE and shadow_22 gives TEXT_3D. Unchecked events
 * and other ids do nothing. For the two shadow styles, the border color is also passed to the
 * color adapter, so colorAdapter must be non-null in those cases.
 */
package app.editor;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.models.EditorTextStyle;
import com.pelridex.stickerapp.maker.models.TextStyleViewModel;

import app.editor.picker.ColorPickerAdapter;
import styles.ShadowStyle;
import kotlin.jvm.internal.Intrinsics;

public final class ShadowStyleToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final TextColorFragment owner;

    public ShadowStyleToggleListener(TextColorFragment textColorFragment) {
        this.owner = textColorFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z) {
        int checkedId = i;
        boolean isChecked = z;
        TextColorFragment textColorFragment = this.owner;
        int i2 = TextColorFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(textColorFragment, "this$0");
        EditorTextStyle editorTextStyle = textColorFragment.selectedStyle;
        // With no selected style, every event is ignored.
        if (editorTextStyle != null) {
            // The toggle group also reports buttons that become unchecked, so each branch requires
            // isChecked and only the newly checked button applies its style.
            if (checkedId != R.id.no_shadow2) {
                if (checkedId != R.id.shadow_12) {
                    if (checkedId == R.id.shadow_22 && isChecked) {
                        editorTextStyle.setShadowStyle(ShadowStyle.TEXT_3D, textColorFragment.requireContext());
                        ColorPickerAdapter colorPickerAdapter = textColorFragment.colorAdapter;
                        Intrinsics.checkNotNull(colorPickerAdapter);
                        EditorTextStyle editorTextStyle2 = textColorFragment.selectedStyle;
                        Intrinsics.checkNotNull(editorTextStyle2);
                        // The adapter receives the border color read back after setShadowStyle.
                        // Since requireContext was called, the fragment must be attached.
                        colorPickerAdapter.setSelected(editorTextStyle2.getBorderColor());
                        TextStyleViewModel viewModel = textColorFragment.getViewModel();
                        EditorTextStyle editorTextStyle3 = textColorFragment.selectedStyle;
                        Intrinsics.checkNotNull(editorTextStyle3);
                        viewModel.selectItem(editorTextStyle3);
                    }
                } else if (isChecked) {
                    editorTextStyle.setShadowStyle(ShadowStyle.OUTLINE, textColorFragment.requireContext());
                    ColorPickerAdapter colorPickerAdapter2 = textColorFragment.colorAdapter;
                    Intrinsics.checkNotNull(colorPickerAdapter2);
                    EditorTextStyle editorTextStyle4 = textColorFragment.selectedStyle;
                    Intrinsics.checkNotNull(editorTextStyle4);
                    colorPickerAdapter2.setSelected(editorTextStyle4.getBorderColor());
                    TextStyleViewModel viewModel2 = textColorFragment.getViewModel();
                    EditorTextStyle editorTextStyle5 = textColorFragment.selectedStyle;
                    Intrinsics.checkNotNull(editorTextStyle5);
                    viewModel2.selectItem(editorTextStyle5);
                }
            } else if (isChecked) {
                // PLAIN skips the adapter update and leaves the adapter's selected color
                // unchanged.
                editorTextStyle.setShadowStyle(ShadowStyle.PLAIN, textColorFragment.requireContext());
                TextStyleViewModel viewModel3 = textColorFragment.getViewModel();
                EditorTextStyle editorTextStyle6 = textColorFragment.selectedStyle;
                Intrinsics.checkNotNull(editorTextStyle6);
                viewModel3.selectItem(editorTextStyle6);
            }
        }
    }
}
