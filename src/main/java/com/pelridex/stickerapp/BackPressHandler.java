package com.pelridex.stickerapp;

import stickers.app.core.AdManager;

/**
 * Back on a legacy screen: the interstitial ad, when one is loaded, shows over the screen in front.
 */
public final class BackPressHandler {

    private BackPressHandler() {
    }

    public static void handle() {
        AdManager.instance.showAd();
    }
}
