/*
 * Stream counterpart of the ByteBuffer adapter. handles checks DISABLE_BITMAP and the type code
 * that c_2.b returns for the stream and the decoder's bitmap pool. decode turns the stream into a
 * byte array and decodes it through AnimatedFenroDex.
 */
package fenrodex;

import androidx.activity.s_2;

import decode.Options;
import decode.ResourceDecoder;

import resource.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Bitmap-path adapter over AnimatedFenroDex for InputStream sources.
 */
public final class AnimatedWebpStreamDecoder implements ResourceDecoder {
    public final AnimatedFenroDex decoder;

    public AnimatedWebpStreamDecoder(AnimatedFenroDex animatedFenroDex) {
        this.decoder = animatedFenroDex;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        AnimatedFenroDex animatedFenroDex = this.decoder;
        // getClass throws NullPointerException here if decoder is null.
        animatedFenroDex.getClass();
        boolean handles = false;
        // Accepts only when the option is false and the code equals 6; otherwise handles stays
        // false.
        if (!((Boolean) options.get(AnimatedFenroDex.DISABLE_BITMAP)).booleanValue()
                && com.bumptech.glide.integration.webp.c_2.b(inputStream, animatedFenroDex.bitmapPool) == 6) {
            handles = true;
        }
        return handles;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        AnimatedFenroDex animatedFenroDex = this.decoder;
        animatedFenroDex.getClass();
        byte[] readBytes = s_2.r(inputStream);
        // A null array from s_2.r yields a null resource rather than an exception.
        if (readBytes == null) {
            return null;
        }
        // ByteBuffer.wrap does not copy the array; AnimatedFenroDex then copies the remaining
        // bytes out of it.
        return animatedFenroDex.decode(ByteBuffer.wrap(readBytes), width, height);
    }
}
