package app.sticker.maker.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.pelridex.stickerapp.maker.ChooseActivity;

/**
 * Runs just after a lasso stroke ends on the chooser: the part of the shown image inside the
 * closed stroke is cut out (transparent outside), saved and handed to the editor. A stroke too
 * small to enclose anything cuts nothing. The drawing and the start point are then cleared for the
 * next stroke.
 */
public class DelayedClearTask implements Runnable {
    private final ChooseActivity activity;

    public DelayedClearTask(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Path path = new Path(activity.drawView.getDrawPath());
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        bounds.intersect(0, 0, activity.cropView.getWidth(), activity.cropView.getHeight());
        int minSide = (int) (24 * activity.getResources().getDisplayMetrics().density);
        if (bounds.width() >= minSide && bounds.height() >= minSide) {
            Bitmap shown = Bitmap.createBitmap(activity.cropView.getWidth(), activity.cropView.getHeight(), Bitmap.Config.ARGB_8888);
            activity.cropView.draw(new Canvas(shown));
            Bitmap cut = Bitmap.createBitmap(Math.round(bounds.width()), Math.round(bounds.height()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cut);
            canvas.translate(-bounds.left, -bounds.top);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(shown, 0, 0, paint);
            String tempPath = ChooseActivity.saveBitmapToTemp(activity, cut);
            if (tempPath != null) {
                ChooseActivity.openEditor(activity, tempPath, cut);
            }
        }
        activity.pointsX.clear();
        activity.pointsY.clear();
        activity.drawView.resetBitmap();
    }
}
