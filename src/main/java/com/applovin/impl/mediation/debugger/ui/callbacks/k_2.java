/*
 * Bundles several unrelated callbacks into one class: the int a chooses the branch in the methods
 * that switch on it, and b and c carry the two objects that branch casts and uses.
 * onActivityCreated and onAdClosed ignore a and always cast b and c to fixed types, so an instance
 * must be built with the pair those methods expect. onDismiss chains help overlays onto list
 * items. then either wraps a resolved result in a finished task or clears a pending entry and
 * passes the task through.
 */
package com.applovin.impl.mediation.debugger.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.frg.NewPacksFragment;
import com.pelridex.stickerapp.frg.PacksPagingFragment;
import com.pelridex.stickerapp.frg.SearchFragment;

import ads.AdClosedListener;
import datastore.futures.ActionRunnable;
import config.DismissType;
import config.Gravity;
import listener.GuideListener;
import requests.RequestDeduplicator;
import resolution.ResolutionRequest;
import resolution.ResolvableResult;
import resolver.ResultResolver;
import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import app.stickers.PrefUtils;
import app.sticker.ui2.StickerPackViewHolder;

public final class k_2 implements com.applovin.impl.sdk.utils.b_2.a_2,
        GuideListener, Continuation, AdClosedListener {
    /**
     * Selects the branch: 3 picks the new-packs overlay in onDismiss and 1 picks resolution in
     * then; any other value takes the default branch of each switch.
     */
    public final int a;
    /**
     * Payload cast per branch; pairing it with the wrong a fails with ClassCastException only when
     * the callback fires.
     */
    public final Object b;
    public final Object c;

    public k_2(int type, Object first, Object second) {
        a = type;
        b = first;
        c = second;
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // Hands b, c and the created activity to d_2.b; the cast throws if the activity is of any
        // other type.
        d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) b, (n_2) c, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }

    @Override
    public final void onAdClosed() {
        SearchFragment f = ((SearchFragment) b);
        StickerPack stickerPack = ((StickerPack) c);
        try {
            Context context = f.n();
            // The preference is recorded only when the fragment returns a context; the intent
            // below is built and started either way.
            if (context != null) {
                PrefUtils.onAddToWhatsApp(context);
            }

            // Builds the WhatsApp enable-sticker-pack intent, with the pack's id and name and the
            // authority of the app's sticker content provider.
            Intent i = new Intent();
            i.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
            i.putExtra("sticker_pack_id", stickerPack.getIdentifier());
            i.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider");
            i.putExtra("sticker_pack_name", stickerPack.getName());
            // Request code 2005 marks this launch in the fragment's activity result callback; it
            // is wrapped in a chooser titled with the add_to_whatsapp string.
            f.startActivityForResult(Intent.createChooser(i, f.x(R.string.add_to_whatsapp)), 2005);

        } catch (Exception e) {
        }
    }

    @Override
    public final void onDismiss(View view) {
        switch (a) {
            case 3:
                NewPacksFragment newPacksFragment = ((NewPacksFragment) b);
                final StickerPackViewHolder newPacksHolder = ((StickerPackViewHolder) c);
                final int newPacksFlag = NewPacksFragment.NO_FLAGS;
                // Case 3 points the overlay at the pack's sticker image list; storing it in
                // guideView gives the fragment a handle to the overlay now showing.
                GuideView newPacksShowCase = new GuideView.Builder(newPacksFragment.d0())
                        .setTitle(newPacksFragment.x(R.string.help_title_veiw_pack))
                        .setContentText((newPacksFragment.x(R.string.help_text_view_pack)))
                        .setGravity(Gravity.center)
                        .setDismissType(DismissType.anywhere)
                        .setTargetView(newPacksHolder.itemView.findViewById(R.id.sticker_packs_list_item_image_list))
                        .setContentTextSize(12)
                        .setTitleTextSize(14).build();
                newPacksFragment.guideView = newPacksShowCase;
                newPacksShowCase.show();
                break;
            default:
                PacksPagingFragment f = ((PacksPagingFragment) b);
                final StickerPackViewHolder holder = ((StickerPackViewHolder) c);
                final int flag = PacksPagingFragment.NO_FLAGS;
                // The default overlay targets the like button and gets an ActionRunnable with code
                // 8 as its listener, so its dismissal passes on to the next step with the same
                // fragment and holder.
                GuideView bv = new GuideView.Builder(f.d0())
                        .setTitle(f.x(R.string.help_title_fav))
                        .setContentText(f.x(R.string.help_text_fav))
                        .setGravity(Gravity.auto)
                        .setDismissType(DismissType.anywhere)
                        .setTargetView(holder.likeButton)
                        .setContentTextSize(12)
                        .setTitleTextSize(14)
                        .setGuideListener(new ActionRunnable(8, f, holder)).build();
                f.guideView = bv;
                bv.show();
                break;
        }
    }

    @Override
    public final Object then(Task task) {
        switch (a) {
            case 1:
                ResultResolver owner = (ResultResolver) b;
                ResolutionRequest onResolution = (ResolutionRequest) c;

                // getClass() throws NullPointerException if owner is null, before the task's
                // result is read.
                owner.getClass();
                // getResult() throws if the task failed, which fails the continuation's task;
                // otherwise the resolved value is wrapped in an already completed task.
                return Tasks.forResult(((ResolvableResult) task.getResult()).resolve(onResolution, owner.handler));
            default:
                RequestDeduplicator deduplicator = (RequestDeduplicator) b;
                String str = (String) c;

                // Locks on the deduplicator itself so this removal of str from pending does not
                // interleave with other code synchronized on the same object.
                synchronized (deduplicator) {
                    deduplicator.pending.remove(str);
                }
                // Returns the incoming task unchanged, so callers see its original result or
                // failure.
                return task;
        }
    }
}
