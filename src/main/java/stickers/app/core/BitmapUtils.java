/*
 * Static helpers around BitmapFactory and the display. One pair decodes a file path into a full
 * bitmap. The other pair reads only an image's header, from a path or a content URI, into a
 * BitmapFactory.Options with its size and type, without allocating pixels. No state is shared
 * between calls.
 */
package stickers.app.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers of the legacy screens.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static int getScreenWidth() {
        // The system Resources give the width of the whole display in pixels without needing an
        // activity or Context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Redraws the screen.
     */
    public static void refresh(Activity activity) {
        // This only marks the window's root view for redraw; the drawing happens on a later frame,
        // not during this call.
        activity.getWindow().getDecorView().invalidate();
    }

    public static Bitmap decodeBitmap(String path) {
        // Returns null when the file is missing or can't be decoded; loadBitmap below does exactly
        // the same.
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The size and type of an image file, without decoding its pixels.
     */
    public static BitmapFactory.Options readImageBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag, decodeFile returns no bitmap and only fills the out fields of options,
        // such as outWidth, outHeight and outMimeType.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static BitmapFactory.Options getBitmapOptions(ContentResolver resolver, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            // openInputStream can yield null for some providers, so that case becomes
            // FileNotFoundException. Try-with-resources closes the stream on every path.
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            BitmapFactory.decodeStream(in, null, options);
        }
        return options;
    }
}
