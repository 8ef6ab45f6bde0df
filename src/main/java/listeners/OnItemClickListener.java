package listeners;

import com.pelridex.stickerapp.util.Actions;

/** Click on a list item: its adapter position and what was asked for. */
public interface OnItemClickListener {
    void onItemClick(int position, Actions action);
}
