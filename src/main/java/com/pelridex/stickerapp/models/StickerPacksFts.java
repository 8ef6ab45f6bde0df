/*
 * Plain row holder: an int rowid plus identifier, name and search term strings.
 */
package com.pelridex.stickerapp.models;

public class StickerPacksFts {
    public int rowid;
    public String identifier;
    public String name;
    public String searchTerm;
}
