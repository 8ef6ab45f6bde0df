package app.sticker.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelridex.stickerapp.data.Sticker;
import com.pelridex.stickerapp.frg.TrendingFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import databinding.TrendingBinding;

/**
 * Builds the trending list and carries over favorite flags from the locally saved stickers.
 */
public final class TrendingFavoriteMergeListener implements OnCompleteListener {
    public final TrendingFragment fragment;
    public final List savedStickers;

    public TrendingFavoriteMergeListener(TrendingFragment trendingFragment, List list) {
        this.fragment = trendingFragment;
        this.savedStickers = list;
    }

    @Override
    public final void onComplete(Task task) {
        int companion = TrendingFragment.COMPANION;
        TrendingFragment trendingFragment = this.fragment;
        oh.i_2.f(trendingFragment, "this$0");
        List list = this.savedStickers;
        oh.i_2.f(list, "$slist");
        oh.i_2.f(task, "it");
        // On failure the error panel shows. On success with no binding the result is dropped.
        if (!task.isSuccessful()) {
            trendingFragment.showErrorPanel();
        } else if (trendingFragment.binding != null) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            Iterator<cd.p_2> it = ((cd.q_2) task.getResult()).iterator();
            while (true) {
                cd.q_2.a_2 snapshotIterator = (cd.q_2.a_2) it;
                if (snapshotIterator.hasNext()) {
                    cd.p_2 document = (cd.p_2) snapshotIterator.next();
                    // A document that fails to convert is printed and skipped; the rest still
                    // load.
                    try {
                        Sticker sticker = TrendingFragment.toSticker(document);
                        // Carry the favorite flag over from the locally saved copy.
                        Iterator it2 = list.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            Object next = it2.next();
                            Sticker savedSticker = (Sticker) next;
                            // A match needs the same file name and pack id, and the first match
                            // wins. Unmatched stickers keep the flag from conversion.
                            if (oh.i_2.a(sticker.getFileName(), savedSticker.getFileName()) && oh.i_2.a(sticker.getPackId(), savedSticker.getPackId())) {
                                sticker.setFavorite(savedSticker.isFavorite());
                                break;
                            }
                        }
                        arrayList.add(sticker);
                        arrayList2.add(sticker);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (arrayList.size() > 1) {
                            bh.o_2.R(arrayList, new ShowOrderComparator());
                        }
                        trendingFragment.adapter.submitList(arrayList);
                        TrendingBinding binding = trendingFragment.binding;
                        oh.i_2.c(binding);
                        // INVISIBLE keeps the loading view's space in the layout, unlike GONE.
                        binding.loadingView.setVisibility(4);
                        TrendingBinding binding2 = trendingFragment.binding;
                        oh.i_2.c(binding2);
                        binding2.contentView.setVisibility(0);
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
            }
        }
    }
}
