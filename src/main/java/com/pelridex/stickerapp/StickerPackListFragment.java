/*
 * One tab page: it builds a plain RecyclerView, fills it once with the tab's packs from Firestore,
 * and opens the detail screen of a tapped pack. The tab is taken from the hosting
 * StickerPackListPagerActivity's tabModels at the index passed to newInstance. The fragment
 * therefore works only inside that activity, and only once those tabs are set. When the query
 * succeeds, results are appended to the packs list on the main thread and the host's loading view
 * is hidden.
 */
package com.pelridex.stickerapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.pelridex.stickerapp.models.TabModel;

import java.util.ArrayList;
import java.util.List;

import d.f.d.m.h.c_2;
import sticker.app.core.ListItem;
import stickers.app.core.StickerAdapter;
import stickers.app.core.StickerClickListener;

/**
 * A page of the tabbed home (StickerPackListPagerActivity): the packs of the tab's category from
 * Firestore "Packs" (list_id, newest first); a pack opens its details (StickerPackDetailsActivity3).
 */
public class StickerPackListFragment extends Fragment {

    public final List<ListItem> packs = new ArrayList<>();
    public StickerAdapter adapter;

    /**
     * The tab index travels in the arguments so it survives the fragment being recreated;
     * onViewCreated reads it back with requireArguments.
     */
    public static StickerPackListFragment newInstance(int position) {
        StickerPackListFragment fragment = new StickerPackListFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new StickerAdapter(packs);
        adapter.stickerPackClickListener = new StickerClickListener() {
            @Override
            public void onItemClick(int position, int action) {
                // Bounds and type are checked before the cast because the list holds ListItem
                // values. Rows that are not a StickerPack are ignored.
                if (position >= 0 && position < packs.size() && packs.get(position) instanceof StickerPack) {
                    Intent intent = new Intent(requireContext(), StickerPackDetailsActivity3.class);
                    // StickerPack is Parcelable, so the whole pack, stickers included, goes into
                    // the extra.
                    intent.putExtra("sticker_pack", (StickerPack) packs.get(position));
                    startActivity(intent);
                }
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        StickerPackListPagerActivity activity = (StickerPackListPagerActivity) requireActivity();
        // The item at the argument's index is cast to TabModel. This throws if the index is out of
        // range or the item there is of another type.
        TabModel tab = (TabModel) activity.tabModels.get(requireArguments().getInt("position"));
        // Fetches at most 150 packs, newest first by create_date. An equality filter combined with
        // ordering on a different field needs a Firestore composite index.
        FirebaseFirestore.getInstance().collection("Packs")
                .whereEqualTo("list_id", tab.id)
                .orderBy("create_date", Query.Direction.DESCENDING)
                .limit(150)
                .get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> {
                    // The inserted range starts at the old size: with 3 existing rows and 5 new
                    // packs, the call is notifyItemRangeInserted(3, 5). A document for which
                    // c_2.y0 throws is passed to c_2.f with its id and left out, so the count
                    // covers only the packs actually added.
                    int start = packs.size();
                    for (QueryDocumentSnapshot document : result) {
                        try {
                            packs.add(c_2.y0(document));
                        } catch (Exception e) {
                            c_2.f("pack " + document.getId(), e);
                        }
                    }
                    adapter.notifyItemRangeInserted(start, packs.size() - start);
                    // The loading view belongs to the activity and may be null, so it is checked
                    // before being hidden.
                    if (activity.loadingView != null) {
                        activity.loadingView.setVisibility(View.GONE);
                    }
                });
    }
}
