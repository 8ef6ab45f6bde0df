/*
 * A dialog fragment that fills a six-column grid from one Firestore query and forwards a pick to
 * whichever caller listener is set. onCreateView builds the grid and routes both the adapter's
 * clicks and the text field's search action to send, then starts load. Query results arrive later
 * on the main thread and are appended to the emojis list the adapter shows. stickerBG is read only
 * when the view is created, so it must be set before showing; the listener fields are read at each
 * send.
 */
package stickers.app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.models.EmojiModel;

import java.util.ArrayList;
import java.util.List;

import sticker.app.core.ListItem;

/**
 * Emoji search of the legacy screens: the emojis of Firestore "Emojis" (shown ones, most used
 * first) in a grid, and a field to type one. The chosen emoji goes to the listener the caller set
 * (listener, onSearchListener or emojiListener) as onStatusChanged(position, 0, emoji).
 * stickerBG: the grid's cells get the sticker background (the editor turns it off).
 */
public class EmojiSearchDialog extends DialogFragment {

    public StickerClickListener listener;
    public StickerClickListener onSearchListener;
    public StickerClickListener emojiListener;
    public boolean stickerBG = true;

    /**
     * This is the adapter's backing list; load appends to it, so the adapter is told about exactly
     * the inserted range.
     */
    public final List<ListItem> emojis = new ArrayList<>();
    public StickerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.legacy_emoji_search, container, false);
        RecyclerView list = view.findViewById(R.id.emoji_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 6));
        // This only clears the list's background; with the default true the layout's own
        // background stays.
        if (!stickerBG) {
            list.setBackground(null);
        }
        adapter = new StickerAdapter(emojis);
        // Grid taps arrive as onStatusChanged with the cell's position; the index argument is
        // dropped and send always passes 0.
        adapter.clickListener = new StickerClickListener() {
            @Override
            public void onStatusChanged(int position, int index, String emoji) {
                send(position, emoji);
            }
        };
        list.setAdapter(adapter);
        EditText field = view.findViewById(R.id.emoji_field);
        field.setOnEditorActionListener((v, actionId, event) -> {
            String text = v.getText().toString().trim();
            // Only the IME search action with non-blank text sends; other actions return false so
            // the field handles them normally. Typed text goes out with position -2 instead of a
            // grid position, which is 0 or more.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !text.isEmpty()) {
                send(-2, text);
                return true;
            }
            return false;
        });
        load();
        return view;
    }

    private void load() {
        FirebaseFirestore.getInstance().collection("Emojis")
                .whereEqualTo("show", Boolean.TRUE)
                .orderBy("uses_count", Query.Direction.DESCENDING)
                .get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> {
                    // New items are appended after the current size and only that range is
                    // notified. For example, 0 existing items and 12 documents with an emoji give
                    // notifyItemRangeInserted(0, 12). Documents without an emoji string are
                    // skipped, so the count can be below the result size.
                    int start = emojis.size();
                    for (QueryDocumentSnapshot document : result) {
                        String emoji = document.getString("emoji");
                        if (emoji != null) {
                            emojis.add(new EmojiModel(emoji));
                        }
                    }
                    adapter.notifyItemRangeInserted(start, emojis.size() - start);
                });
    }

    /**
     * Hands the emoji to the caller's listener; the caller dismisses the dialog.
     */
    public void send(int position, String emoji) {
        // The listeners are tried in order: listener, then onSearchListener, then emojiListener.
        // Only the first non-null one is called; with none set, the pick is dropped.
        StickerClickListener target = listener != null ? listener : onSearchListener != null ? onSearchListener : emojiListener;
        if (target != null) {
            target.onStatusChanged(position, 0, emoji);
        }
    }
}
