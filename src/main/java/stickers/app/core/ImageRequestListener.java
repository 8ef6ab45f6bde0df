/*
 * A Fresco request listener whose only override passes each failed image request to c_2.g,
 * together with the request's source URI as text.
 */
package stickers.app.core;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import d.f.d.m.h.c_2;

/**
 * Logs the images Fresco fails to load.
 */
public class ImageRequestListener extends BaseRequestListener {

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        // String.valueOf turns a null source URI into the text "null" instead of throwing.
        c_2.g("image failed", String.valueOf(request.getSourceUri()));
    }
}
