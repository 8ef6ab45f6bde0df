/*
 * Kinds of colour fill a ColorModel can hold: one solid colour or one of three gradient kinds.
 */
package com.pelridex.stickerapp.maker.models;

public enum ColorType {
    ONE,
    GRADIENT_HORIZONTAL,
    GRADIENT_VERTICAL,
    GRADIENT_X_AND_Y
}
