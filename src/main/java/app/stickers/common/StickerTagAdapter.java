/*
 * Shows the public stickers list as a row of plain TextViews, each with one sticker's emojis
 * joined by spaces. The list is read on every bind and count, so callers that change it must
 * notify the adapter.
 */
package app.stickers.common;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridex.stickerapp.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the stickers' emoji tags: one cell a sticker, showing its emojis.
 */
public class StickerTagAdapter extends RecyclerView.Adapter<StickerTagAdapter.TagHolder> {
    public List<Sticker> stickers = new ArrayList<>();

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is created in code, with no layout resource.
        return new TagHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        // A null emojis list gives an empty cell. For example, emojis ["a", "b"] shows "a b".
        List<String> emojis = stickers.get(position).emojis;
        ((TextView) holder.itemView).setText(emojis == null ? "" : String.join(" ", emojis));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        TagHolder(TextView view) {
            super(view);
        }
    }
}
