/*
 * Click listener for the crop screen whose type code picks one of two actions on the same
 * fragment: 0 acts on the navigation controller, and any other value acts on the crop image view.
 */
package app.sticker.ui;

import android.view.View;

import com.pelridex.stickerapp.frg.CropFragment;

import databinding.CropBinding;
import math.MathUtil;

public final class CropClickListener implements View.OnClickListener {
    public final int type;
    public final CropFragment fragment;

    public CropClickListener(CropFragment cropFragment, int i) {
        this.type = i;
        this.fragment = cropFragment;
    }

    @Override
    public final void onClick(View view) {
        CropFragment cropFragment = this.fragment;
        switch (this.type) {
            case 0:
                int backCompanion = CropFragment.COMPANION;
                oh.i_2.f(cropFragment, "this$0");
                // Calls s() on the controller that MathUtil finds for this fragment.
                MathUtil.findNavController(cropFragment).s();
                return;
            default:
                int rotateCompanion = CropFragment.COMPANION;
                oh.i_2.f(cropFragment, "this$0");
                CropBinding cropBinding = cropFragment.binding;
                oh.i_2.c(cropBinding);
                // Passes 90 to the crop image view's e method. The binding must exist, or the
                // check above throws.
                cropBinding.cropImageView.e(90);
                return;
        }
    }
}
