/*
 * List item holding a Uri and a path string, both null until assigned.
 */
package com.pelridex.stickerapp.models;

import android.net.Uri;

import sticker.app.core.ListItem;

import java.util.List;

public class LocalImageModel implements ListItem {
    public Uri uri;
    public String path;
    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
