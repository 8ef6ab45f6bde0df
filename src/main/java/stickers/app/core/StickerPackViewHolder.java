package stickers.app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridex.stickerapp.R;

/**
 * A row of StickerAdapter; which views it has depends on the row's kind (pack, sticker, tab,
 * emoji row, text). imageRowView (alias previewLayout) holds a pack's preview images.
 */
public class StickerPackViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final View addButton;
    public final TextView emoji1;
    public final TextView emoji2;
    public final LinearLayout imageRowView;
    public final LinearLayout previewLayout;
    public final RecyclerView listView;

    public StickerPackViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_title);
        subtitleView = itemView.findViewById(R.id.item_subtitle);
        imageView = itemView.findViewById(R.id.item_image);
        addButton = itemView.findViewById(R.id.item_add);
        emoji1 = itemView.findViewById(R.id.item_emoji1);
        emoji2 = itemView.findViewById(R.id.item_emoji2);
        imageRowView = itemView.findViewById(R.id.item_image_row);
        previewLayout = imageRowView;
        listView = itemView.findViewById(R.id.item_list);
    }
}
