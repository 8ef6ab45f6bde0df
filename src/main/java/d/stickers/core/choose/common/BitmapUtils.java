package d.stickers.core.choose.common;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers of the chooser.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Reads only the bounds of the image at uri: outWidth and outHeight, without decoding pixels.
     */
    public static BitmapFactory.Options getBitmapOptions(ContentResolver cr, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = cr.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return options;
    }
}
