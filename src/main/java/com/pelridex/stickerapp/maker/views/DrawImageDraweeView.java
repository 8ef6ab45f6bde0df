package com.pelridex.stickerapp.maker.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import imagerequest.ImageRequest;
import imagerequest.ImageRequestBuilder;

import com.facebook.drawee.view.SimpleDraweeView;

import loading.LoadImageListener;

import controller.ControllerBuilder;
import controller.ControllerListener;

import pipeline.PipelineDraweeControllerBuilder;

import image.ImageInfo;

/**
 * Drawee view that resizes itself to the aspect ratio of each loaded image and reports when the
 * final image arrives.
 */
public class DrawImageDraweeView extends SimpleDraweeView {

    public LoadImageListener loadImageListener;
    public final ControllerListener controllerListener = new ControllerListener() {
        @Override
        public final void onRelease(String id) {
        }

        @Override
        public final void onUpdate(Object info, String id) {
            // Intermediate images also update the ratio, so the view can resize before the final
            // image arrives.
            ImageInfo imageInfo = (ImageInfo) info;
            DrawImageDraweeView.this.getClass();
            if (imageInfo != null) {
                // Ratio is width over height: 800 x 400 gives 2.0. A zero height yields an
                // infinite or NaN ratio.
                DrawImageDraweeView.this.setAspectRatio(((float) imageInfo.getWidth()) / ((float) imageInfo.getHeight()));
            }
        }

        @Override
        public final void onFinalImage(String id, Object info, Animatable animatable) {
            ImageInfo imageInfo = (ImageInfo) info;
            DrawImageDraweeView.this.getClass();
            if (imageInfo != null) {
                DrawImageDraweeView.this.setAspectRatio(((float) imageInfo.getWidth()) / ((float) imageInfo.getHeight()));
            }
            // The ratio is applied before the listener runs, so the listener sees the final layout
            // ratio. The listener may be null.
            if (loadImageListener != null) {
                loadImageListener.onLoaded();
            }
        }
    };

    public DrawImageDraweeView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    public final void setImageURI(Uri uri, Object callerContext) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.fromUri(uri);
        ImageRequestBuilder imageRequestBuilder2 = imageRequestBuilder;
        imageRequestBuilder2.flags |= 15;
        ImageRequest imageRequest = imageRequestBuilder2.build();
        // Passing the current controller as oldController lets the builder reuse it instead of
        // creating a fresh one. The listener must be attached before build() for its callbacks to
        // fire.
        ControllerBuilder controllerBuilder = (PipelineDraweeControllerBuilder) getControllerBuilder();
        controllerBuilder.controllerListener = this.controllerListener;
        controllerBuilder.callerContext = callerContext;
        controllerBuilder.imageRequest = imageRequest;
        controllerBuilder.oldController = getController();
        setController(controllerBuilder.build());
    }

    public void setLoadImageListener(LoadImageListener loadImageListener) {
        this.loadImageListener = loadImageListener;
    }

}
