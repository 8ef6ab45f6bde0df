/*
 * Finishes the trending stickers query by turning each returned document into a sticker, copying
 * the favorite flag from the locally saved stickers, sorting and showing the list. A failed query
 * shows the error panel instead. A result that arrives after the view binding is gone is dropped.
 * The saved list must hold Sticker objects, since each element is cast.
 */
package app.sticker.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelridex.stickerapp.data.Sticker;
import com.pelridex.stickerapp.frg.TrendingFragment;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import uf.FragmentTrendingBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class TrendingFavoriteMergeListener<T> implements OnCompleteListener<T> {
    public final TrendingFragment fragment;
    /**
     * Locally saved stickers consulted for favorite flags, matched by file name and pack id.
     */
    public final List savedStickers;

    public TrendingFavoriteMergeListener(TrendingFragment trendingFragment, List list) {
        this.fragment = trendingFragment;
        this.savedStickers = list;
    }

    @Override
    public final void onComplete(Task task) {
        TrendingFragment.Companion companion = TrendingFragment.Companion;
        TrendingFragment trendingFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trendingFragment, "this$0");
        List list = this.savedStickers;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$slist");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "it");
        // A failed task shows the error panel regardless of its exception.
        if (!task.isSuccessful()) {
            trendingFragment.showErrorPanel();
        } else if (trendingFragment.getBinding() != null) {
            // Only reached while the binding exists, since the view updates below need it.
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            // Walks the query's documents; the loop ends only through the returns in the final
            // branch.
            Iterator<QueryDocumentSnapshot> it = ((QuerySnapshot) task.getResult()).iterator();
            while (true) {
                Iterator<QueryDocumentSnapshot> snapshotIterator = it;
                if (snapshotIterator.hasNext()) {
                    DocumentSnapshot document = snapshotIterator.next();
                    try {
                        // A document that fails to convert is printed and skipped, so one bad
                        // entry does not hide the rest.
                        Sticker sticker = TrendingFragment.toSticker(document);
                        // Carry the favorite flag over from the locally saved copy.
                        Iterator it2 = list.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            Object next = it2.next();
                            Sticker savedSticker = (Sticker) next;
                            // Both file name and pack id must match: a remote "a.webp" in pack
                            // "p1" takes the flag of a saved "a.webp" in "p1" but not of one in
                            // "p2". Only the first match is used.
                            if (kotlin.jvm.internal.Intrinsics.areEqual(sticker.getFileName(), savedSticker.getFileName()) && kotlin.jvm.internal.Intrinsics.areEqual(sticker.getPackId(), savedSticker.getPackId())) {
                                sticker.setFavorite(savedSticker.isFavorite());
                                break;
                            }
                        }
                        // Stickers with no saved match keep the favorite value set during
                        // conversion.
                        arrayList.add(sticker);
                        arrayList2.add(sticker);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Sticker order comes from ShowOrderComparator; sorting is skipped for
                        // zero or one sticker.
                        if (arrayList.size() > 1) {
                            java.util.Collections.sort(arrayList, new ShowOrderComparator());
                        }
                        trendingFragment.getStickersAdapter().submitList(arrayList);
                        FragmentTrendingBinding binding = trendingFragment.getBinding();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                        // Hides the progress bar (INVISIBLE keeps its layout space) before the
                        // list is made visible.
                        binding.packsDetailsProgressBar.setVisibility(4);
                        FragmentTrendingBinding binding2 = trendingFragment.getBinding();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
                        binding2.packDetailsRecyclerview.setVisibility(0);
                        return;
                    } catch (Exception unused) {
                        // Errors while submitting the list or updating views are dropped without a
                        // trace.
                        return;
                    }
                }
            }
        }
    }
}
