/*
 * Frame cache keyed by frame index that returns each Bitmap leaving the cache to the bitmap pool
 * of its FrameDecoder's provider.
 */
package fenrodex;

import android.graphics.Bitmap;
import android.util.LruCache;

import provider.BitmapProvider;

public final class BitmapLruCache extends LruCache {
    public final FrameDecoder frameDecoder;

    public BitmapLruCache(FrameDecoder frameDecoder, int size) {
        // sizeOf is not overridden, so size counts entries; a size of 3 holds at most three
        // frames.
        super(size);
        this.frameDecoder = frameDecoder;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        Integer frameIndex = (Integer) key;
        Bitmap bitmap = (Bitmap) oldValue;
        Bitmap newBitmap = (Bitmap) newValue;
        if (bitmap != null) {
            // Hand the removed frame back to the pool for reuse
            ((BitmapProvider) this.frameDecoder.bitmapProvider).bitmapPool.put(bitmap);
        }
    }
}
