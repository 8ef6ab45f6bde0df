/*
 * Sets Glide's caches when Glide starts up for the app. Disk caching goes to the app's internal
 * cache directory, capped at 30 MiB. The memory cache Glide keeps is the last one set, and it is
 * sized by Glide's memory calculator for four screens of pixels.
 */
package com.pelridex.stickerapp.data;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public class StickersAppGlideModule2 extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 1024 * 1024 * 30 = 31,457,280 bytes, so the disk cache holds at most 30 MiB.
        final long defaultMaxDiskCacheSize = 1024 * 1024 * 30;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, defaultMaxDiskCacheSize));
        LruResourceCache resourceCache = new LruResourceCache(defaultMaxDiskCacheSize);
        builder.setMemoryCache(resourceCache);
        // Setting four memory-cache screens makes the calculated size about four full-screen
        // bitmaps at the device's display size.
        final MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(4)
                .build();
        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
    }
}
