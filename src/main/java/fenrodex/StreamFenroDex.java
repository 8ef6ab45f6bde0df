/*
 * Accepts an InputStream of WebP data when DISABLE_ANIMATION is off and c_2.b returns 6 for the
 * stream and the pool. It then converts the stream to a byte array with s_2.r and hands it,
 * wrapped in a ByteBuffer, to the ByteBufferFenroDex given at construction. This option uses a
 * separate key from ByteBufferFenroDex's, so each must be set on its own.
 */
package fenrodex;

import androidx.activity.s_2;

import decode.Option;
import decode.Options;
import decode.ResourceDecoder;

import resource.Resource;

import pool.BitmapPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StreamFenroDex implements ResourceDecoder {
    public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(Boolean.valueOf(false), "com.bumptech.glide.integration.webp.decoder.StreamFenroDex.DisableAnimation");

    public final ResourceDecoder<ByteBuffer, WebpDrawable> byteBufferDecoder;
    public final BitmapPool bitmapPool;

    public StreamFenroDex(ByteBufferFenroDex byteBufferFenroDex, BitmapPool bitmapPool) {
        this.byteBufferDecoder = byteBufferFenroDex;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;

        // The option is checked first, so a disabled option skips reading the stream.
        return !((Boolean) options.get(DISABLE_ANIMATION)).booleanValue()
                && com.bumptech.glide.integration.webp.c_2.b(inputStream, bitmapPool) == 6;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        byte[] readBytes = s_2.r(inputStream);
        // A null array returns null. Otherwise the same width, height and options go to the buffer
        // decoder, whose decode does not repeat its own handles check.
        return readBytes == null ? null : byteBufferDecoder.decode(ByteBuffer.wrap(readBytes), width, height, options);
    }
}
