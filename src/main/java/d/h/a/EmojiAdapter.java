/*
 * Binds a list of stickers to plain TextView cells, one per sticker, each showing that sticker's
 * emojis joined by spaces; every bind reads the public items list directly.
 */
package d.h.a;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridex.stickerapp.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the stickers' emojis: one cell a sticker, showing its emojis.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {
    /**
     * Callers fill or replace this list themselves; RecyclerView shows the change only after one
     * of the adapter's notify methods is called.
     */
    public List<Sticker> items = new ArrayList<>();

    @NonNull
    @Override
    public EmojiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmojiHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiHolder holder, int position) {
        // A sticker whose emojis list is null shows an empty cell; a list of "a" and "b" shows "a
        // b".
        List<String> emojis = items.get(position).emojis;
        ((TextView) holder.itemView).setText(emojis == null ? "" : String.join(" ", emojis));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class EmojiHolder extends RecyclerView.ViewHolder {
        EmojiHolder(TextView view) {
            super(view);
        }
    }
}
