package stickers.app.core;

/**
 * Kind of the packs d.f.d.m.h.c_2.C0 lists. PERSONAL: the packs the user made (MyStickerPack rows).
 */
public enum PackType {
    PERSONAL
}
