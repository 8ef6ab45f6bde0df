/*
 * Turns a ByteBuffer of WebP bytes into a WebpDrawableResource. decode copies the bytes into a
 * WebpImage, prepares a FrameDecoder and takes its first frame. It then builds a FrameLoader and a
 * WebpDrawable around them. handles gates on DISABLE_ANIMATION and on a type code from c_2.a equal
 * to 6. StreamFenroDex reuses this decoder after reading a stream into a buffer.
 */
package fenrodex;

import android.content.Context;

import androidx.activity.s_2;

import com.bumptech.glide.integration.webp.WebpImage;

import decode.Option;
import decode.Options;
import decode.ResourceDecoder;

import resource.Resource;

import pool.ArrayPool;
import pool.BitmapPool;

import transform.Transformation;

import provider.BitmapProvider;

import android.graphics.Bitmap;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFenroDex implements ResourceDecoder {
    public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(Boolean.valueOf(false), "com.bumptech.glide.integration.webp.decoder.ByteBufferFenroDex.DisableAnimation");

    public final Context appContext;
    public final ArrayPool arrayPool;
    public final BitmapProvider bitmapProvider;

    public ByteBufferFenroDex(Context context, BitmapPool bitmapPool, ArrayPool arrayPool) {
        // Only the application context is kept; decode later passes it to c_2.a.
        this.appContext = context.getApplicationContext();
        this.arrayPool = arrayPool;
        // The provider built from both pools is shared by every FrameDecoder this instance
        // creates.
        this.bitmapProvider = new BitmapProvider(bitmapPool, arrayPool);
    }


    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) source;

        // A set DISABLE_ANIMATION rejects before the buffer is inspected, and a null buffer maps
        // to 7 and is rejected.
        return !((Boolean) options.get(DISABLE_ANIMATION)).booleanValue()
                && (byteBuffer == null ? 7
                : com.bumptech.glide.integration.webp.c_2.a(new com.bumptech.glide.integration.webp.c_2.b_2(byteBuffer))) == 6;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) source;
        int remaining = byteBuffer.remaining();
        byte[] bytes = new byte[remaining];
        // Copies the remaining bytes and moves the buffer's position to its limit.
        byteBuffer.get(bytes, 0, remaining);
        WebpImage image = WebpImage.create(bytes);
        // Unlike AnimatedFenroDex, the decode format comes from the FrameLoader.DECODE_FORMAT
        // option; the sample size comes from s_2.o over the source and requested sizes.
        FrameDecoder frameDecoder = new FrameDecoder(this.bitmapProvider, image, byteBuffer, s_2.o(image.getWidth(), image.getHeight(), width, height), (DecodeFormat) options.get(FrameLoader.DECODE_FORMAT));
        frameDecoder.prepare();
        // The first frame is decoded up front. The frame decoder is not cleared here; both are
        // handed to FrameLoader.
        Bitmap nextFrame = frameDecoder.getNextFrame();
        // The identity transformation leaves frames as decoded.
        Transformation transformation = Transformation.IDENTITY;

        com.bumptech.glide.c_2 glide = com.bumptech.glide.c_2.a(this.appContext);
        return new WebpDrawableResource(new WebpDrawable(new WebpDrawable.State(this.arrayPool, new FrameLoader(glide, frameDecoder, width, height, transformation, nextFrame))));
    }
}
