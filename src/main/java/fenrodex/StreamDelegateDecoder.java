/*
 * Passes an InputStream source straight to FenroDex.decode with the requested size and options.
 * handles reads DISABLE_ANIMATION and then answers false for every input.
 */
package fenrodex;

import decode.Options;
import decode.ResourceDecoder;

import resource.Resource;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream adapter that passes decoding through to FenroDex.
 */
public final class StreamDelegateDecoder implements ResourceDecoder {
    public final FenroDex decoder;

    public StreamDelegateDecoder(FenroDex fenroDex, pool.BitmapPool bitmapPool) {
        this.decoder = fenroDex;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        FenroDex fenroDex = this.decoder;
        fenroDex.getClass();
        ((Boolean) options.get(FenroDex.DISABLE_ANIMATION)).booleanValue();
        return false;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // decode does not call handles first, so it runs on whatever stream it receives.
        return decoder.decode(inputStream, width, height, options);
    }
}
