/*
 * Chains an optional inner TransformationMethod. getTransformation returns the text untouched
 * while the view is in edit mode; otherwise it applies the inner method first. Focus changes are
 * forwarded to the inner method only when one is set.
 */
package androidx.emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod transformationMethod;

    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        this.transformationMethod = transformationMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        if (view.isInEditMode()) {
            return charSequence;
        }
        // A null inner method is allowed; in that case the text passes on as given.
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }

        // A null result from the inner method is returned as null.
        if (charSequence != null) {
            EmojiCompat.get();
            throw null;
        }

        return charSequence;
    }

    @Override
    public void onFocusChanged(View view, CharSequence charSequence, boolean b, int i,
            Rect rect) {
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, b, i, rect);
        }
    }
}
