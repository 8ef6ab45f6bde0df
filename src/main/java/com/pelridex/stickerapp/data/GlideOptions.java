package com.pelridex.stickerapp.data;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options Glide's annotation processor generates for {@link StickersAppGlideModule2}.
 */
public final class GlideOptions extends RequestOptions {
}
