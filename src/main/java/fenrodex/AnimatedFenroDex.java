/*
 * Decodes WebP bytes from a ByteBuffer into a single Bitmap resource. The bytes are copied out,
 * parsed into a WebpImage, and handed to a FrameDecoder that yields the frame.
 * AnimatedWebpByteBufferDecoder and AnimatedWebpStreamDecoder gate on DISABLE_BITMAP and then call
 * decode.
 */
package fenrodex;

import androidx.activity.s_2;

import com.bumptech.glide.integration.webp.WebpImage;

import decode.Option;

import pool.ArrayPool;
import pool.BitmapPool;

import bitmap.BitmapResource;

import provider.BitmapProvider;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AnimatedFenroDex {
    /**
     * In-memory option that is false by default; when it is true, the adapters' handles returns
     * false.
     */
    public static final Option<Boolean> DISABLE_BITMAP = Option.memory(Boolean.valueOf(false), "com.bumptech.glide.integration.webp.decoder.AnimatedWebpBitmapDecoder.DisableBitmap");
    public final BitmapPool bitmapPool;
    public final ArrayPool arrayPool;

    public final BitmapProvider bitmapProvider;

    public AnimatedFenroDex(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
        this.bitmapProvider = new BitmapProvider(bitmapPool, arrayPool);
    }

    public final BitmapResource decode(ByteBuffer byteBuffer, int width, int height) throws IOException {
        int remaining = byteBuffer.remaining();
        byte[] bytes = new byte[remaining];
        // Copies every remaining byte and advances the buffer's position to its limit.
        byteBuffer.get(bytes, 0, remaining);
        WebpImage image = WebpImage.create(bytes);
        // The result of s_2.o over the image size and the requested size is passed to FrameDecoder
        // as its sample size.
        int sampleSize = s_2.o(image.getWidth(), image.getHeight(), width, height);
        FrameDecoder frameDecoder = new FrameDecoder(this.bitmapProvider, image, byteBuffer, sampleSize, DecodeFormat.DEFAULT);
        try {
            frameDecoder.prepare();
            // Only the frame returned by getNextFrame after prepare is kept, wrapped together with
            // the bitmap pool.
            BitmapResource obtain = BitmapResource.obtain(frameDecoder.getNextFrame(), this.bitmapPool);
            frameDecoder.clear();
            return obtain;
        } catch (Throwable throwable) {
            // The frame decoder is cleared on both paths, and the error is then rethrown
            // unchanged.
            frameDecoder.clear();
            throw throwable;
        }
    }
}
