package d.sticker.editor.text.render;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;

import com.pelridex.stickerapp.maker.models.ColorType;

/**
 * The gradient of the older maker's text over an area of the given size, in the direction its
 * ColorType names. ONE gives no shader (the solid colour is used).
 */
public class GradientHelper {
    public Context context;
    public Point size;
    public int[] colors;

    public GradientHelper(Context context, Point size, int[] colors) {
        this.context = context;
        this.size = size;
        this.colors = colors;
    }

    public Shader createShader(ColorType colorType) {
        if (colorType == null || colorType == ColorType.ONE || colors == null || colors.length < 2) {
            return null;
        }
        float w = size.x;
        float h = size.y;
        switch (colorType) {
            case GRADIENT_HORIZONTAL:
                return new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP);
            case GRADIENT_VERTICAL:
                return new LinearGradient(0, 0, 0, h, colors, null, Shader.TileMode.CLAMP);
            default:
                return new LinearGradient(0, 0, w, h, colors, null, Shader.TileMode.CLAMP);
        }
    }
}
