/*
 * Fresco drawee view that loads an image from a URI with the pipeline's disk and memory caches
 * disabled, and resizes itself to the loaded image's aspect ratio. setImageURI builds a new
 * controller wired to controllerListener. That listener updates the aspect ratio when an
 * intermediate or final image arrives, and it reports success or failure to the LoadImageListener
 * registered through setLoadImageListener. The callbacks read the listener field at the moment
 * they fire, so a listener set after the load starts is still notified.
 */
package com.pelridex.stickerapp.maker.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.facebook.drawee.view.SimpleDraweeView;

import loading.LoadImageListener;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import com.facebook.imagepipeline.image.ImageInfo;

public class DrawImageDraweeView extends SimpleDraweeView {

    /**
     * Optional; the callbacks skip notification while it is null.
     */
    public LoadImageListener loadImageListener;
    public final ControllerListener<Object> controllerListener = new BaseControllerListener<Object>() {
        @Override
        public final void onRelease(String id) {
        }

        @Override
        public final void onIntermediateImageSet(String id, Object info) {
            // The aspect ratio is width over height, e.g. 800 by 600 gives about 1.333; a null
            // info leaves the current ratio unchanged.
            ImageInfo imageInfo = (ImageInfo) info;
            DrawImageDraweeView.this.getClass();
            if (imageInfo != null) {
                DrawImageDraweeView.this.setAspectRatio(((float) imageInfo.getWidth()) / ((float) imageInfo.getHeight()));
            }
        }

        @Override
        public final void onFinalImageSet(String id, Object info, Animatable animatable) {
            ImageInfo imageInfo = (ImageInfo) info;
            DrawImageDraweeView.this.getClass();
            if (imageInfo != null) {
                DrawImageDraweeView.this.setAspectRatio(((float) imageInfo.getWidth()) / ((float) imageInfo.getHeight()));
            }
            // Success is reported only after the final image is set, passing null for both the
            // first argument and the error message.
            if (loadImageListener != null) {
                loadImageListener.onLoaded(null, true, null);
            }
        }

        @Override
        public final void onFailure(String id, Throwable throwable) {
            if (loadImageListener != null) {
                // The throwable's message is forwarded as is, so it may be null.
                loadImageListener.onLoaded(null, false, throwable.getMessage());
            }
        }
    };

    public DrawImageDraweeView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    public final void setImageURI(Uri uri, Object callerContext) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        ImageRequestBuilder imageRequestBuilder2 = imageRequestBuilder;
        // Both caches are disabled on the request, so each call goes back to the source URI
        // instead of reusing a cached result.
        imageRequestBuilder2.disableDiskCache().disableMemoryCache();
        ImageRequest imageRequest = imageRequestBuilder2.build();
        PipelineDraweeControllerBuilder controllerBuilder = (PipelineDraweeControllerBuilder) getControllerBuilder();
        // Attaching the shared listener on every build is what connects load events to the aspect
        // ratio updates and to loadImageListener.
        controllerBuilder.setControllerListener(this.controllerListener);
        controllerBuilder.setCallerContext(callerContext);
        controllerBuilder.setImageRequest(imageRequest);
        // Passing the current controller lets the builder reuse it rather than always creating a
        // new one.
        controllerBuilder.setOldController(getController());
        setController(controllerBuilder.build());
    }

    public void setLoadImageListener(LoadImageListener loadImageListener) {
        this.loadImageListener = loadImageListener;
    }

}
