package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.m_2;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.frg.FavPacksFragment;
import com.pelridex.stickerapp.frg.MyPackDetailsFragment;
import com.pelridex.stickerapp.frg.PacksFragment;

import ads.AdClosedListener;
import app.ui.o_2;
import app.stickers.PrefUtils;

/**
 * Each method reads target and extra as different types, so an instance fits only the interface it
 * was built for; only onAdClosed looks at kind.
 */
public final class l0_2 implements com.applovin.exoplayer2.l.p_2.b_2, o_2.a_2, AdClosedListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public l0_2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // com.applovin.exoplayer2.l.p_2.b_2
    public final void invoke(Object result, m_2 err) {
        a_2.N((a_2) target, (an) extra, (b_2) result, err);
    }

    // Checks whether any stored event belongs to the given context.
    @Override // s7.o_2.a_2
    public final Object apply(Object candidate) {
        Boolean hasEvents;
        o_2 eventStore = (o_2) target;
        l7.s_2 transportContext = (l7.s_2) extra;

        // A null id means the context has no stored row, so it cannot own events and no query is
        // run.
        Long contexts = o_2.u((SQLiteDatabase) candidate, transportContext);
        if (contexts == null) {
            hasEvents = Boolean.FALSE;
        } else {
            // LIMIT 1 is enough because only whether a row exists matters, not how many.
            Cursor calls = eventStore.r().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contexts.toString()});
            try {
                hasEvents = calls.moveToNext();
            } finally {
                calls.close();
            }
        }

        return hasEvents;
    }

    @Override
    public final void onAdClosed() {
        switch (kind) {
            // Any kind other than 2 or 3 lands here, with the pack in target and the fragment in
            // extra; cases 2 and 3 swap those roles.
            default:
                // These casts sit outside the try, so a wrong argument type still throws.
                StickerPack pack = (StickerPack) target;
                PacksFragment fr = (PacksFragment) extra;
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", pack.getIdentifier());
                    intent.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", pack.getName());
                    // The result returns to the fragment under request code 2005, the same in
                    // every branch.
                    fr.startActivityForResult(Intent.createChooser(intent, fr.x(R.string.add_to_whatsapp)), 2005);
                } catch (Exception ignored) {
                }
                break;

            case 2:
                StickerPack pac = (StickerPack) extra;
                FavPacksFragment fr222 = (FavPacksFragment) target;
                try {

                    Context context = fr222.n();
                    // When n() yields null the preference step is skipped but the intent is still
                    // sent.
                    if (context != null) {
                        PrefUtils.beforeAddToWhatsApp(context);
                    }

                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", pac.getIdentifier());
                    intent.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", pac.getName());
                    fr222.startActivityForResult(Intent.createChooser(intent, fr222.x(R.string.add_to_whatsapp)), 2005);
                } catch (Exception ignored) {
                }
                break;

            case 3:
                StickerPack pac222 = (StickerPack) extra;
                MyPackDetailsFragment fr2222 = (MyPackDetailsFragment) target;
                try {

                    Context context = fr2222.n();
                    if (context != null) {
                        PrefUtils.beforeAddToWhatsApp(context);
                    }

                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", pac222.getIdentifier());
                    intent.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", pac222.getName());
                    fr2222.startActivityForResult(Intent.createChooser(intent, fr2222.x(R.string.add_to_whatsapp)), 2005);
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
