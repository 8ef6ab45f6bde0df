/*
 * Interface constants id and pack are implicitly static final and are always null.
 */
package com.pelridex.stickerapp.models;

public interface StickerInt {
    String id = null;
    String pack = null;
}
