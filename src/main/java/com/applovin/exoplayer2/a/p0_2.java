/*
 * One object with a kind and two untyped slots implements four callbacks, and only the method
 * matching the construction site reads the slots meaningfully. invoke sends a listener event to
 * a_2.U or a_2.k. onDismiss builds a guide that points at a pack row's like button and stores it
 * on the fragment. onAdClosed launches the WhatsApp sticker chooser from a paging or details
 * fragment. then passes a task to a fetch handler's b.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;
import android.view.View;

import com.applovin.exoplayer2.am;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.frg.PacksFragment;
import com.pelridex.stickerapp.frg.PacksPagingFragment;
import com.pelridex.stickerapp.frg.StickerDetailsFragment;

import java.util.Map;

import app.sticker.ui2.StickerPackViewHolder;
import ads.AdClosedListener;
import oh.i_2;

public final class p0_2 implements com.applovin.exoplayer2.l.p_2.a_2, Continuation, ol.a_2, AdClosedListener {
    public final int kind;
    public final Object owner;
    public final Object holder;

    public p0_2(int kind, Object owner, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object result) {
        // Kind 0 passes holder as an Exception to U; any other kind passes it as am to k.
        switch (this.kind) {
            case 0:
                a_2.U((b_2.a_2) owner, (Exception) holder, (b_2) result);
                return;
            default:
                a_2.k((b_2.a_2) this.owner, (am) this.holder, (b_2) result);
                return;
        }
    }

    @Override
    public final void onDismiss(View view) {
        // onDismiss ignores both kind and its view argument; owner must be a PacksFragment and
        // holder a StickerPackViewHolder.
        PacksFragment fragment = (PacksFragment) owner;
        StickerPackViewHolder viewHolder = (StickerPackViewHolder) holder;

        int i = PacksFragment.DEFAULT_INDEX;
        i_2.f(fragment, "this$0");
        i_2.f(viewHolder, "$viewHolder");

        // The guide uses the context from fragment.d0() and the favourites help title and text.
        // Its gravity is automatic, a touch anywhere dismisses it, and it targets likeButton with
        // text sizes 12 and 14. Its own listener is y_2 with kind 3 and the same fragment and
        // holder.
        smartdevelop.ir.eram.showcaseviewlib.b_2 build = new smartdevelop.ir.eram.showcaseviewlib.b_2.f_2(fragment.d0())
                .setTitle(fragment.x(R.string.help_title_fav))
                .setContentText(fragment.x(R.string.help_text_fav))
                .setGravity(nl.b_2.auto)
                .setDismissType(nl.a_2.anywhere)
                .setTargetView(viewHolder.likeButton)
                .setContentTextSize(12)
                .setTitleTextSize(14)
                .setGuideListener(new y_2(3, fragment, viewHolder))
                .build();
        i_2.e(build, "Builder(requireContext()\u2026  })\n            .build()");
        // The guide is stored on the fragment before show, so the fragment keeps a reference to
        // the guide now on screen.
        fragment.guideView = build;
        build.show();
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            // Kind 4 launches from a PacksPagingFragment and every other kind from a
            // StickerDetailsFragment. Both expect the pack in owner and the fragment in holder,
            // and both use request code 2005.
            case 4:
                StickerPack pac = (StickerPack) owner;
                PacksPagingFragment frs = (PacksPagingFragment) holder;

                // Only the intent building and launch are guarded; the casts above still throw on
                // mismatched slots.
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", pac.getIdentifier());
                    intent.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", pac.getName());
                    frs.startActivityForResult(Intent.createChooser(intent, frs.x(R.string.add_to_whatsapp)), 2005);
                } catch (Exception ignored) {
                }
                break;
            default:

                StickerPack pak = (StickerPack) owner;
                StickerDetailsFragment fs = (StickerDetailsFragment) holder;

                try {
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", pak.getIdentifier());
                    intent.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", pak.getName());
                    fs.startActivityForResult(Intent.createChooser(intent, fs.x(R.string.add_to_whatsapp)), 2005);
                } catch (Exception ignored) {
                }
                break;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // then ignores kind. It passes 0L, the incoming task and the Map in holder to the fetch
        // handler's b and returns that result unchanged.
        com.google.firebase.remoteconfig.internal.b_2 fetchHandler = (com.google.firebase.remoteconfig.internal.b_2) owner;
        Map map = (Map) holder;

        int[] values = com.google.firebase.remoteconfig.internal.b_2.j;
        return fetchHandler.b(0L, task, map);
    }
}
