/*
 * Adapts a ByteBuffer source to FenroDex by wrapping it in a ByteBufferSources stream, then
 * delegates decode with the same size and options.
 */
package fenrodex;

import decode.Options;
import decode.ResourceDecoder;

import resource.Resource;

import buffer.ByteBufferSources;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * ByteBuffer adapter for FenroDex.
 */
public final class BufferDecoder implements ResourceDecoder {
    public final FenroDex decoder;

    public BufferDecoder(FenroDex fenroDex) {
        this.decoder = fenroDex;
    }


    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) source;
        FenroDex fenroDex = this.decoder;
        fenroDex.getClass();
        ((Boolean) options.get(FenroDex.DISABLE_ANIMATION)).booleanValue();
        // Reads the DISABLE_ANIMATION option but returns false whatever its value or the buffer's
        // contents.
        return false;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) source;
        AtomicReference reference = ByteBufferSources.BUFFER_REFERENCE;
        ByteBufferSources.ByteBufferStream stream = new ByteBufferSources.ByteBufferStream(byteBuffer);
        // decode does not consult handles, so it runs on whatever buffer the caller passes.
        return decoder.decode(stream, width, height, options);
    }
}
