/*
 * Immutable holder that hands four shared services around as one value: a Scheduler, a Repository,
 * and two Registry instances, one keyed to StickerModel and one to ImageModel. Each is set once by
 * the constructor, without null checks.
 */
package app.cache;

import image.ImageModel;

import sticker.StickerModel;

import registry.Registry;

import scheduler.Scheduler;

import repository.Repository;

/**
 * Public final fields give readers direct access. The references cannot change after construction,
 * but the objects they point to can.
 */
public final class CacheBundle {
    public final Scheduler config;
    public final Repository store;
    public final Registry<StickerModel> primaryCache;
    public final Registry<ImageModel> secondaryCache;

    public CacheBundle(
            final Scheduler config,
            final Repository store,
            final Registry<StickerModel> primaryCache,
            final Registry<ImageModel> secondaryCache) {
        this.config = config;
        this.store = store;
        this.primaryCache = primaryCache;
        this.secondaryCache = secondaryCache;
    }
}
