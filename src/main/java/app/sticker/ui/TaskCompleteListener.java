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

import bindings.StickerListBinding;
import state.PackState;

/**
 * The kind value decides both the action and the type that target is cast to, so they must be
 * passed as a matching pair. Kind 0 fills SearchByEmojiFragment results; any other kind reports a
 * PackState task outcome.
 */
public final class TaskCompleteListener implements OnCompleteListener {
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
                int flag = SearchByEmojiFragment.defaultFlag;
                oh.i_2.f(fragment, "this$0");
                oh.i_2.f(task, "it1");
                // A failed task, or a set fragment.M, leaves the screen unchanged.
                if (task.isSuccessful() && !fragment.M) {
                    ArrayList list = new ArrayList<>();
                    new ArrayList<>();
                    for (cd.q_2 querySnapshot : (List<cd.q_2>) task.getResult()) {
                        querySnapshot.b().size();
                        // A document that fails to convert is printed and skipped, and the rest
                        // are kept. If binding becomes null partway through the loop, the whole
                        // update is dropped.
                        for (cd.d_2 document : (ArrayList<cd.d_2>) querySnapshot.b()) {
                            if (fragment.binding == null) {
                                return;
                            }
                            try {
                                oh.i_2.e(document, "document");
                                list.add(SearchByEmojiFragment.fromDocument(document));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    bh.t_2.z0(new StickerDateComparator<>(), list);
                    StickerListBinding binding = fragment.binding;
                    if (binding == null) {
                        return;
                    }
                    RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                    GridLayoutManager layoutManager = fragment.stickersLayoutManager;
                    if (layoutManager == null) {
                        oh.i_2.l("stickersLayoutManager");
                        throw null;
                    }
                    recyclerView.setLayoutManager(layoutManager);
                    StickerListBinding countBinding = fragment.binding;
                    oh.i_2.c(countBinding);
                    // Only the first existing decoration is removed before the new spacing
                    // decoration is added, so a single spacing decoration doesn't stack across
                    // repeated results.
                    if (((RecyclerView) countBinding.recyclerView).getItemDecorationCount() > 0) {
                        StickerListBinding decorationBinding = fragment.binding;
                        oh.i_2.c(decorationBinding);
                        RecyclerView decoratedView = (RecyclerView) decorationBinding.recyclerView;
                        // Removes the first item decoration, with the index checks of removeItemDecorationAt(0)
                        int itemDecorationCount = decoratedView.getItemDecorationCount();
                        if (itemDecorationCount <= 0) {
                            throw new IndexOutOfBoundsException(g.b_2.b("0 is an invalid index for size ",
                                    itemDecorationCount));
                        }
                        int currentDecorationCount = decoratedView.getItemDecorationCount();
                        if (currentDecorationCount <= 0) {
                            throw new IndexOutOfBoundsException(g.b_2.b("0 is an invalid index for size ",
                                    currentDecorationCount));
                        }
                        decoratedView.a0(decoratedView.y.get(0));
                    }
                    StickerListBinding spacingBinding = fragment.binding;
                    oh.i_2.c(spacingBinding);
                    ((RecyclerView) spacingBinding.recyclerView).g(new SpacesItemDecoration(fragment.v()
                            .getDimensionPixelSize(R.dimen.sticker_item_space)));
                    StickerListBinding adapterBinding = fragment.binding;
                    oh.i_2.c(adapterBinding);
                    ((RecyclerView) adapterBinding.recyclerView).setAdapter(fragment.stickersAdapter);
                    fragment.stickersAdapter.submitList(list);
                    // If binding was cleared while results were being applied, the visibility
                    // updates are skipped.
                    if (fragment.binding != null) {
                        // An empty result list shows emptyView (0 is VISIBLE). Otherwise emptyView
                        // is set to INVISIBLE (4), which keeps its layout space.
                        if (list.isEmpty()) {
                            StickerListBinding emptyBinding = fragment.binding;
                            oh.i_2.c(emptyBinding);
                            ((TextView) emptyBinding.emptyView).setVisibility(0);
                        } else {
                            StickerListBinding filledBinding = fragment.binding;
                            oh.i_2.c(filledBinding);
                            ((TextView) filledBinding.emptyView).setVisibility(4);
                        }
                        StickerListBinding progressBinding = fragment.binding;
                        oh.i_2.c(progressBinding);
                        ((ProgressBar) progressBinding.progressBar).setVisibility(4);
                        break;
                    }
                }
                break;
            }
            default: {
                PackState packState = (PackState) target;
                oh.i_2.f(packState, "this$0");
                oh.i_2.f(task, "task");
                if (task.isSuccessful()) {
                    packState.onTaskSuccess();
                } else {
                    // A generic "Error" state is posted first. It is replaced by the exception
                    // message only when both the exception and its message are non-null.
                    jk.t0_2 uiState = packState.uiState;
                    uiState.setValue(new PackState.State.Error("Error"));
                    Exception exception = task.getException();
                    if (exception != null) {
                        String message = exception.getMessage();
                        if (message != null) {
                            uiState.setValue(new PackState.State.Error(message));
                            break;
                        }
                    }
                }
                break;
            }
        }
    }
}
