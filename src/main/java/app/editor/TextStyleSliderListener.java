/*
 * Writes a user's slider value into the selected text style according to the fragment's edit mode,
 * then republishes the style through the view model. Mode ordinal 0 sets the text color alpha, 1
 * sets the border width and 2 sets the label color alpha. Any other ordinal only updates the value
 * text and republishes.
 */
package app.editor;

import com.google.android.material.slider.Slider;
import com.pelridex.stickerapp.maker.models.ColorModel;
import com.pelridex.stickerapp.maker.models.EditorTextStyle;
import com.pelridex.stickerapp.maker.models.TextStyleViewModel;

import app.databinding.TextColorBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TextStyleSliderListener implements Slider.OnChangeListener {
    public final TextColorFragment owner;

    public TextStyleSliderListener(TextColorFragment textColorFragment) {
        this.owner = textColorFragment;
    }

    @Override
    public final void onValueChange(Slider obj, float f2, boolean z) {
        Slider slider = (Slider) obj;
        int i = TextColorFragment.DEFAULT_INDEX;
        TextColorFragment textColorFragment = this.owner;
        Intrinsics.checkNotNullParameter(textColorFragment, "this$0");
        Intrinsics.checkNotNullParameter(slider, "slider");
        // Only react to changes made by the user.
        if (z) {
            TextColorBinding textColorBinding = textColorFragment.binding;
            Intrinsics.checkNotNull(textColorBinding);
            // The label shows the rounded value, while the alpha below truncates it. For example,
            // 42.6 shows as 43 but is stored as alpha 42.
            String valueOf = String.valueOf(Math.round(f2));
            textColorBinding.valueText.setText(valueOf);
            // Depends on the declaration order of editMode's enum, so reordering its constants
            // changes which property the slider edits.
            int ordinal = textColorFragment.editMode.ordinal();
            if (ordinal == 0) {
                EditorTextStyle editorTextStyle = textColorFragment.selectedStyle;
                Object colorModel = editorTextStyle != null ? editorTextStyle.getTextColor() : null;
                if (colorModel != null) {
                    ((ColorModel) colorModel).setAlpha((int) f2);
                }
            } else if (ordinal == 1) {
                EditorTextStyle editorTextStyle2 = textColorFragment.selectedStyle;
                if (editorTextStyle2 != null) {
                    // The border width takes the raw float without rounding.
                    editorTextStyle2.setBorderWidth(f2);
                }
            } else if (ordinal == 2) {
                EditorTextStyle editorTextStyle3 = textColorFragment.selectedStyle;
                Object labelColor = editorTextStyle3 != null ? editorTextStyle3.getLabelColor() : null;
                if (labelColor != null) {
                    ((ColorModel) labelColor).setAlpha((int) f2);
                }
            }
            TextStyleViewModel viewModel = textColorFragment.getViewModel();
            EditorTextStyle editorTextStyle4 = textColorFragment.selectedStyle;
            // A null selectedStyle passes the branches above but throws here, so it must be set
            // before the user drags the slider.
            Intrinsics.checkNotNull(editorTextStyle4);
            viewModel.selectItem(editorTextStyle4);
        }
    }
}
