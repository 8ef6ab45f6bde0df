/*
 * Describes one brush for stamping images along a stroke, along with the settings a drawing view
 * reads: spacing, thickness, size, and random or finger-driven scale and rotation. Its images come
 * either from an int array or from file paths relative to the app's files directory, and
 * getNextImage or getNextImageUri hands them out in turn. Both methods share the one nextImage
 * cursor. updateImagesUrls must run before getNextImageUri on models whose imagesUri is empty or
 * null. The download flags and counts are plain state for callers to set and read.
 */
package com.pelridex.stickerapp.maker.models;

import android.content.Context;

import com.pelridex.stickerapp.data.RecyclerItem;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DrawImageModel implements RecyclerItem, ItemSelection {

    /**
     * Image ids cycled by getNextImage. Set by the int constructors or by setImage.
     */
    public int[] images;
    /**
     * Paths relative to the app files directory, cycled by getNextImageUri and rebuilt by
     * updateImagesUrls. Null after the no-arg and int constructors.
     */
    public List<String> imagesUri;
    public String icon;
    public String packId = "0";
    public boolean showInTab = false;
    public int orderInTab = -1;
    /**
     * Shared position for both getNext methods. Switching between them carries the position
     * across, and it wraps back to 0 once it reaches the current source's size.
     */
    int nextImage = 0;

    private int iconRes;
    private String iconUri;
    private boolean isResource = true;

    private boolean downloaded = false, downloading = false;
    private boolean selected = false;
    private boolean randomScale;
    private boolean randomRotation = false, fingerRotation = false;
    private float spacing = 0.9f;
    private float thickness = 1.6f;
    private int size = 50;
    private int order = 0;
    private int count = 0;


    public DrawImageModel() {
    }

    /**
     * Starts with an empty path list, so updateImagesUrls must fill it before images can be taken
     * from it.
     */
    public DrawImageModel(String packId, Context context) {
        this.setPackId(packId);
        imagesUri = new ArrayList<>();
    }

    public DrawImageModel(int icon, int... images) {
        this.images = images;
        setIconRes(icon);
    }

    public DrawImageModel(boolean randomScale, boolean randomRotation, int icon, int... images) {
        this.images = images;
        setIconRes(icon);
        this.randomScale = randomScale;
        this.randomRotation = randomRotation;
    }

    public DrawImageModel(boolean randomRotation, int icon, int... images) {
        this.images = images;
        setIconRes(icon);
        this.randomRotation = randomRotation;
    }

    public DrawImageModel(boolean randomScale, boolean randomRotation, float spacing, int icon, int... images) {
        this.images = images;
        setIconRes(icon);
        this.randomScale = randomScale;
        this.randomRotation = randomRotation;
        this.setSpacing(spacing);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public float getThickness() {
        return thickness;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setResource(boolean resource) {
        isResource = resource;
    }

    public boolean isResource() {
        return isResource;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getIconUri() {
        return iconUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public void setImage(int... images) {
        this.images = images;
    }

    /**
     * Round-robin: with three images, calls return images[0], images[1], images[2], then images[0]
     * again. A null or empty images array throws.
     */
    public int getNextImage() {
        if (nextImage >= images.length) nextImage = 0;
        return images[nextImage++];
    }

    /**
     * Works like getNextImage over the path list. An empty list throws IndexOutOfBoundsException,
     * and a null list throws NullPointerException.
     */
    public String getNextImageUri() {
        if (nextImage >= imagesUri.size()) nextImage = 0;
        return imagesUri.get(nextImage++);
    }

    public boolean isRandomScale() {
        return randomScale;
    }

    public void setRandomScale(boolean randomScale) {
        this.randomScale = randomScale;
    }

    public boolean isRandomRotation() {
        return randomRotation;
    }

    public void setRandomRotation(boolean randomRotation) {
        this.randomRotation = randomRotation;
    }

    public boolean isFingerRotation() {
        return fingerRotation;
    }

    public void setFingerRotation(boolean fingerRotation) {
        this.fingerRotation = fingerRotation;
    }

    public void updateImagesUrls(Context context) {
        try {
            // Files are read from <filesDir>/brush/<packId>/items.
            File folder = new File(context.getFilesDir().getAbsolutePath(), "brush/" + packId + "/items");

            // Matches by a case-sensitive name suffix, so "star.png" is listed and "star.PNG" is
            // not.
            FilenameFilter filter = (file, name) -> name.endsWith(".png") || name.endsWith(".webp");

            if (imagesUri != null) imagesUri.clear();
            imagesUri = new ArrayList<>();

            // listFiles returns null when the folder is missing or is not a directory.
            // requireNonNull then throws, the catch logs it, and imagesUri stays the new empty
            // list. File.listFiles does not guarantee any order.
            for (File file : Objects.requireNonNull(folder.listFiles(filter))) {
                if (file.isFile()) {
                    // Stores the path relative to the files directory: with packId "7" and the
                    // file star.png, the entry is "brush/7/items/star.png".
                    imagesUri.add("brush/" + packId + "/items/" + file.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
