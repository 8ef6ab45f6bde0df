package stickers.app.core.editor.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * A picture of a view as it is drawn now, at its laid-out size, transparent where it draws
 * nothing.
 */
public final class SnapshotUtils {

    private SnapshotUtils() {
    }

    public static Bitmap takeSnapshot(View view, Activity activity) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
