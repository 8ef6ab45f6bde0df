/*
 * Maps each ListItem to one of ten view types by its class, inflates one of five layouts for them
 * and binds each row by its type. Click handlers are set once per holder in onCreateViewHolder and
 * look up the item through the holder's adapter position at tap time, so recycled or moved rows
 * report the right index. Category rows nest a second StickerAdapter in a horizontal list, and its
 * taps are sent on with the outer row's position. The grid and image-row setters rebind every row,
 * but only when a value changes.
 */
package stickers.app.core;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.StickerPack;
import com.pelridex.stickerapp.models.CatsModel;
import com.pelridex.stickerapp.models.EmojiModel;
import com.pelridex.stickerapp.models.LocalImageModel;
import com.pelridex.stickerapp.models.MoreModel;
import com.pelridex.stickerapp.models.TabModel;
import com.pelridex.stickerapp.models.TeleModel;
import com.pelridex.stickerapp.models.TitleModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sticker.app.core.ListItem;

/**
 * The one adapter of the legacy lists: each row is drawn after its kind (pack, sticker, local
 * image, category tab, emoji row, emoji, More, title, Telegram promo). Taps go to the listener
 * (clickListener, listener, stickerPackClickListener or setListener: the screens name it
 * differently; the first one set is used) as StickerClickListener calls: (position, action) for
 * a row (1 the row, 6 its add button, 7/8 its first/second emoji), (position, index, emoji) for an
 * emoji.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerPackViewHolder> {

    /**
     * These values come from typeOf, where the order of the instanceof checks decides the type of
     * an item that matches more than one class.
     */
    public static final int TYPE_PACK = 0;
    public static final int TYPE_STICKER = 1;
    public static final int TYPE_TAB = 2;
    public static final int TYPE_CATS = 3;
    public static final int TYPE_EMOJI = 4;
    public static final int TYPE_MORE = 5;
    public static final int TYPE_TITLE = 6;
    public static final int TYPE_TELE = 7;
    public static final int TYPE_IMAGE = 8;
    public static final int TYPE_OTHER = 9;

    /**
     * The list constructor stores the caller's list itself. getItemCount treats null as empty, but
     * getItemViewType, binding and taps read the list directly.
     */
    public List<? extends ListItem> items = new ArrayList<>();
    public StickerClickListener clickListener;
    public StickerClickListener listener;
    public StickerClickListener stickerPackClickListener;

    /** Columns of the grid and the gap between its cells, in px (setGrid). */
    public int columns;
    /**
     * Spacing is used only when it is above zero: onBindViewHolder then gives half to each side of
     * a row, e.g. 8 px gives 4 px left and 4 px right.
     */
    public int spacing;
    /** Preview images shown in a pack row and the gap between them, in px (setImageRowSpec). */
    public int imageRowColumns = 4;
    /**
     * Every preview image but the first gets this as its left margin, so 4 images with 6 px have 3
     * gaps of 6 px.
     */
    public int imagePadding;

    public StickerAdapter() {
    }

    public StickerAdapter(List<? extends ListItem> items) {
        this.items = items;
    }

    /**
     * This fills listener, which is second in target's order, so a clickListener that is already
     * set still receives the taps.
     */
    public void setListener(StickerClickListener listener) {
        this.listener = listener;
    }

    /**
     * If neither value changes, nothing is rebound. A change to either one rebinds every row,
     * because the padding is applied in onBindViewHolder.
     */
    public void setGrid(int columns, int spacing) {
        if (this.columns != columns || this.spacing != spacing) {
            this.columns = columns;
            this.spacing = spacing;
            notifyDataSetChanged();
        }
    }

    public void setImageRowSpec(int numCols, int padding) {
        if (imageRowColumns != numCols || imagePadding != padding) {
            imageRowColumns = numCols;
            imagePadding = padding;
            notifyDataSetChanged();
        }
    }

    public void setColumns(int numCols, int padding) {
        setImageRowSpec(numCols, padding);
    }

    /**
     * The listener is resolved on every tap, not stored in the holder, so a listener set after the
     * holders were created still receives taps.
     */
    StickerClickListener target() {
        return clickListener != null ? clickListener : listener != null ? listener : stickerPackClickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return typeOf(items.get(position));
    }

    public static int typeOf(ListItem item) {
        if (item instanceof StickerPack) return TYPE_PACK;
        if (item instanceof Sticker) return TYPE_STICKER;
        if (item instanceof TabModel) return TYPE_TAB;
        if (item instanceof CatsModel) return TYPE_CATS;
        if (item instanceof EmojiModel) return TYPE_EMOJI;
        if (item instanceof MoreModel) return TYPE_MORE;
        if (item instanceof TitleModel) return TYPE_TITLE;
        if (item instanceof TeleModel) return TYPE_TELE;
        if (item instanceof LocalImageModel) return TYPE_IMAGE;
        // Any item that matches none of the known classes gets the text layout and an empty title.
        return TYPE_OTHER;
    }

    @NonNull
    @Override
    public StickerPackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case TYPE_PACK:
                layout = R.layout.legacy_pack_item;
                break;
            case TYPE_STICKER:
            case TYPE_IMAGE:
                layout = R.layout.legacy_sticker_item;
                break;
            case TYPE_TAB:
                layout = R.layout.legacy_tab_item;
                break;
            case TYPE_CATS:
                layout = R.layout.legacy_cats_item;
                break;
            // Emoji, More, title, promo and unknown rows share the text layout. Stickers and local
            // images share the sticker layout, which is why a local image hides its add button
            // when bound.
            default:
                layout = R.layout.legacy_text_item;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        final StickerPackViewHolder holder = new StickerPackViewHolder(view);
        // Action 1 is bound to the whole row view. The add button and the two emoji views have
        // their own listeners, so taps on them send 6, 7 or 8 instead.
        view.setOnClickListener(v -> onRowClick(holder, 1));
        if (holder.addButton != null) {
            holder.addButton.setOnClickListener(v -> onRowClick(holder, 6));
        }
        if (holder.emoji1 != null) {
            holder.emoji1.setOnClickListener(v -> onRowClick(holder, 7));
        }
        if (holder.emoji2 != null) {
            holder.emoji2.setOnClickListener(v -> onRowClick(holder, 8));
        }
        // Only holders that have a list view get a horizontal layout manager, once per holder;
        // binding a category row later only swaps the adapter.
        if (holder.listView != null) {
            holder.listView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        return holder;
    }

    private void onRowClick(StickerPackViewHolder holder, int action) {
        StickerClickListener target = target();
        // The position is read at tap time. A holder that is no longer bound gives NO_POSITION,
        // and that tap is dropped.
        int position = holder.getBindingAdapterPosition();
        if (target == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        ListItem item = items.get(position);
        // An emoji row always reports an emoji tap with index 0 and the row's text, whatever
        // action the tapped view carried.
        if (item instanceof EmojiModel) {
            target.onStatusChanged(position, 0, ((EmojiModel) item).text);
        } else {
            target.onItemClick(position, action);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull StickerPackViewHolder holder, int position) {
        ListItem item = items.get(position);
        // Only the left and right padding are overwritten; the top and bottom keep the layout's
        // values.
        if (spacing > 0) {
            holder.itemView.setPadding(spacing / 2, holder.itemView.getPaddingTop(), spacing / 2, holder.itemView.getPaddingBottom());
        }
        switch (typeOf(item)) {
            case TYPE_PACK: {
                StickerPack pack = (StickerPack) item;
                holder.titleView.setText(pack.name);
                holder.subtitleView.setText(pack.publisher);
                bindImageRow(holder, pack);
                break;
            }
            case TYPE_STICKER: {
                Sticker sticker = (Sticker) item;
                load(holder.imageView, sticker.getImage());
                List<String> emojis = sticker.emojis;
                // A missing or short emoji list gives empty text. For example, one emoji fills
                // emoji1 and clears emoji2, so a recycled view shows no old emoji.
                holder.emoji1.setText(emojis != null && emojis.size() > 0 ? emojis.get(0) : "");
                holder.emoji2.setText(emojis != null && emojis.size() > 1 ? emojis.get(1) : "");
                break;
            }
            case TYPE_IMAGE: {
                LocalImageModel image = (LocalImageModel) item;
                // A set uri is used before path. load then makes a File for strings that start
                // with "/" and parses anything else as a URI.
                load(holder.imageView, image.uri != null ? image.uri.toString() : image.path);
                holder.addButton.setVisibility(View.GONE);
                holder.emoji1.setText("");
                holder.emoji2.setText("");
                break;
            }
            case TYPE_TAB: {
                TabModel tab = (TabModel) item;
                holder.titleView.setText(tab.title);
                load(holder.imageView, tab.icon);
                break;
            }
            case TYPE_CATS: {
                CatsModel cats = (CatsModel) item;
                holder.titleView.setText(cats.name);
                holder.titleView.setVisibility(cats.name == null || cats.name.isEmpty() ? View.GONE : View.VISIBLE);
                // A new inner adapter is made on each bind. row captures this bind's position, and
                // that is the position the outer listener receives; for emoji taps, the inner
                // index is passed on as the index.
                StickerAdapter inner = new StickerAdapter(cats.items);
                final int row = position;
                inner.clickListener = new StickerClickListener() {
                    @Override
                    public void onStatusChanged(int index, int action, String emoji) {
                        StickerClickListener target = target();
                        if (target != null) {
                            target.onStatusChanged(row, index, emoji);
                        }
                    }

                    @Override
                    public void onItemClick(int index, int action) {
                        StickerClickListener target = target();
                        if (target != null) {
                            target.onItemClick(row, action);
                        }
                    }
                };
                holder.listView.setAdapter(inner);
                break;
            }
            case TYPE_EMOJI:
                holder.titleView.setText(((EmojiModel) item).text);
                break;
            case TYPE_MORE:
                holder.titleView.setText(R.string.more);
                break;
            case TYPE_TITLE:
                holder.titleView.setText(((TitleModel) item).title);
                break;
            case TYPE_TELE:
                holder.titleView.setText(R.string.telegram_stickers);
                break;
            default:
                holder.titleView.setText("");
        }
    }

    private void bindImageRow(StickerPackViewHolder holder, StickerPack pack) {
        LinearLayout row = holder.imageRowView;
        // The old views are removed first because holders are recycled; otherwise an earlier
        // pack's images would stay in the row.
        row.removeAllViews();
        List<String> images = new ArrayList<>();
        if (pack.stickers != null) {
            for (Sticker sticker : pack.stickers) {
                images.add(sticker.getImage());
            }
        }
        // The tray is used only when the pack has no stickers, so a row shows its first stickers
        // or only the tray.
        if (images.isEmpty() && pack.trayImageUri != null) {
            images.add(pack.trayImageUri);
        }
        int size = row.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // The loop adds the smaller of imageRowColumns and the number of images, e.g. 4 columns
        // and 2 stickers add 2 image views.
        for (int i = 0; i < Math.min(imageRowColumns, images.size()); i++) {
            ImageView image = new ImageView(row.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = imagePadding;
            }
            row.addView(image, params);
            load(image, images.get(i));
        }
    }

    private static void load(ImageView view, String image) {
        // Null, empty and "0" clear the view instead of loading, so a recycled view never keeps
        // the previous image.
        if (image == null || image.isEmpty() || image.equals("0")) {
            view.setImageDrawable(null);
            return;
        }
        Object model = image.startsWith("/") ? new File(image) : Uri.parse(image);
        Glide.with(view).load(model).into(view);
    }
}
