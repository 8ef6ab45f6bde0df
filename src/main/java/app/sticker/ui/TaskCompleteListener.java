/*
 * When a task completes with a list of query snapshots, turns every document into a sticker, sorts
 * them with StickerDateComparator, and shows them in the search fragment's RecyclerView. The
 * binding is checked repeatedly because the view can be destroyed before the task finishes; a null
 * binding ends the work with nothing shown. A failed task, or a fragment being removed, leaves the
 * screen as it was.
 */
package app.sticker.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.data.SpacesItemDecoration;
import com.pelridex.stickerapp.frg.SearchByEmojiFragment;

import java.util.ArrayList;
import java.util.List;

import bindings.SearchBinding;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;

/**
 * The kind value decides both the action and the type that target is cast to, so they must be
 * passed as a matching pair. Kind 0 fills SearchByEmojiFragment results; any other kind does
 * nothing (its PackState screen is not in the app).
 */
public final class TaskCompleteListener<T> implements OnCompleteListener<T> {
    /**
     * Only 0 is acted on, and target must then be a SearchByEmojiFragment, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public TaskCompleteListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0: {
                SearchByEmojiFragment fragment = (SearchByEmojiFragment) target;
                int flag = SearchByEmojiFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(task, "it1");
                // When this is false, everything below is skipped, so the progress bar stays
                // visible.
                if (task.isSuccessful() && !fragment.isRemoving()) {
                    ArrayList list = new ArrayList<>();
                    new ArrayList<>();
                    // The task's result must be a List of QuerySnapshot; documents from all of
                    // them are merged into one list.
                    for (QuerySnapshot querySnapshot : (List<QuerySnapshot>) task.getResult()) {
                        querySnapshot.getDocuments().size();
                        for (DocumentSnapshot document : (List<DocumentSnapshot>) querySnapshot.getDocuments()) {
                            // Checked for each document. If the view goes away mid-loop, the
                            // method returns and none of the documents collected so far are shown.
                            if (fragment.binding == null) {
                                return;
                            }
                            // A document that fails to convert is printed and skipped, so one bad
                            // document does not drop the others.
                            try {
                                Intrinsics.checkNotNullExpressionValue(document, "document");
                                list.add(SearchByEmojiFragment.stickerFromDocument(document));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Sorting happens after all snapshots are merged, so the final order comes
                    // only from the comparator, not from query order.
                    Collections.sort(list, new StickerDateComparator<>());
                    SearchBinding binding = fragment.binding;
                    if (binding == null) {
                        return;
                    }
                    RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                    GridLayoutManager layoutManager = fragment.getGridLayoutManager();
                    // If the layout manager is unset, this throws the uninitialized-property
                    // exception for stickersLayoutManager rather than returning quietly.
                    if (layoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stickersLayoutManager");
                        throw null;
                    }
                    recyclerView.setLayoutManager(layoutManager);
                    SearchBinding countBinding = fragment.binding;
                    Intrinsics.checkNotNull(countBinding);
                    // At most the first decoration is removed before a new spacing one is added.
                    // For example, a second completion finds the one decoration the first added,
                    // removes it and adds a fresh one, so the count stays 1.
                    if (((RecyclerView) countBinding.recyclerView).getItemDecorationCount() > 0) {
                        SearchBinding decorationBinding = fragment.binding;
                        Intrinsics.checkNotNull(decorationBinding);
                        RecyclerView decoratedView = (RecyclerView) decorationBinding.recyclerView;
                        // Removes the first item decoration, with the index checks of removeItemDecorationAt(0)
                        int itemDecorationCount = decoratedView.getItemDecorationCount();
                        if (itemDecorationCount <= 0) {
                            throw new IndexOutOfBoundsException("0 is an invalid index for size " + itemDecorationCount);
                        }
                        int currentDecorationCount = decoratedView.getItemDecorationCount();
                        if (currentDecorationCount <= 0) {
                            throw new IndexOutOfBoundsException("0 is an invalid index for size " + currentDecorationCount);
                        }
                        decoratedView.removeItemDecoration(decoratedView.getItemDecorationAt(0));
                    }
                    // The spacing in pixels comes from the sticker_item_space dimension, which
                    // getDimensionPixelSize converts for the screen density.
                    SearchBinding spacingBinding = fragment.binding;
                    Intrinsics.checkNotNull(spacingBinding);
                    ((RecyclerView) spacingBinding.recyclerView).addItemDecoration(new SpacesItemDecoration(fragment.getResources()
                            .getDimensionPixelSize(R.dimen.sticker_item_space)));
                    // The same stickersAdapter instance is reattached on each completion and then
                    // given the new sorted list.
                    SearchBinding adapterBinding = fragment.binding;
                    Intrinsics.checkNotNull(adapterBinding);
                    ((RecyclerView) adapterBinding.recyclerView).setAdapter(fragment.stickersAdapter);
                    fragment.stickersAdapter.submitList(list);
                    // These updates run only while a binding exists. Visibility 0 (VISIBLE) shows
                    // noPacksText for an empty result, and 4 (INVISIBLE) hides it but keeps its
                    // layout space.
                    if (fragment.binding != null) {
                        if (list.isEmpty()) {
                            SearchBinding emptyBinding = fragment.binding;
                            Intrinsics.checkNotNull(emptyBinding);
                            ((TextView) emptyBinding.noPacksText).setVisibility(0);
                        } else {
                            SearchBinding filledBinding = fragment.binding;
                            Intrinsics.checkNotNull(filledBinding);
                            ((TextView) filledBinding.noPacksText).setVisibility(4);
                        }
                        // The progress bar is hidden only once a successful result has been handed
                        // to the adapter.
                        SearchBinding progressBinding = fragment.binding;
                        Intrinsics.checkNotNull(progressBinding);
                        ((ProgressBar) progressBinding.progressBar).setVisibility(4);
                        break;
                    }
                }
                break;
            }
            // Any kind other than 0 returns without touching the task or the target.
            default: {
                break;
            }
        }
    }
}
