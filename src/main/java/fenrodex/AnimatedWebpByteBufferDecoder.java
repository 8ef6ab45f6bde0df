/*
 * Lets a ByteBuffer source be decoded by AnimatedFenroDex. handles accepts the buffer only when
 * DISABLE_BITMAP is off and the buffer's type code equals 6, and decode passes the buffer through
 * with the requested size.
 */
package fenrodex;

import decode.Options;
import decode.ResourceDecoder;

import resource.Resource;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Bitmap-path adapter over AnimatedFenroDex for ByteBuffer sources.
 */
public final class AnimatedWebpByteBufferDecoder implements ResourceDecoder {
    public final AnimatedFenroDex decoder;

    public AnimatedWebpByteBufferDecoder(AnimatedFenroDex decoder) {
        this.decoder = decoder;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) source;
        AnimatedFenroDex decoder = this.decoder;
        decoder.getClass();
        // The option is checked first; a null buffer maps to 7 instead of being inspected, so it
        // is never accepted.
        return !((Boolean) options.get(AnimatedFenroDex.DISABLE_BITMAP)).booleanValue()
                && (byteBuffer == null ? 7
                : com.bumptech.glide.integration.webp.c_2.a(new com.bumptech.glide.integration.webp.c_2.b_2(byteBuffer))) == 6;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) source;
        return decoder.decode(byteBuffer, width, height);
    }
}
