/*
 * Once an ad closes, this builds the WhatsApp "enable sticker pack" intent, wraps it in a chooser
 * and starts it from a fragment. The integer kind decides which fragment class and which slot
 * holds what. Kinds 2 and 3 expect the fragment in target and the pack in extra, and they first
 * call PrefUtils.beforeAddToWhatsApp. Every other kind expects the pack in target and a
 * PacksFragment in extra. Each branch uses request code 2005, so the chooser result returns to
 * that fragment's onActivityResult under that code.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.frg.FavPacksFragment;
import com.pelridex.stickerapp.frg.MyPackDetailsFragment;
import com.pelridex.stickerapp.frg.PacksFragment;

import ads.AdClosedListener;
import app.stickers.PrefUtils;

/**
 * target and extra hold different types for each kind, as onAdClosed reads them.
 */
public final class l0_2 implements AdClosedListener {
    /**
     * Only 2 and 3 have their own branches; any other value, such as 0 or 1, takes the default
     * PacksFragment path.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public l0_2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAdClosed() {
        // The default branch comes first in the source but still only handles kinds other than 2
        // and 3.
        switch (kind) {
            default:
                // These casts sit outside the try, so a pack or fragment of the wrong type throws
                // ClassCastException out of onAdClosed instead of being swallowed.
                StickerPack pack = (StickerPack) target;
                PacksFragment fr = (PacksFragment) extra;
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", pack.getIdentifier());
                    // The receiving app gets the pack id together with this authority, so both
                    // must name the same provider and pack for the request to resolve.
                    intent.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", pack.getName());
                    // Any exception from building or starting the chooser is dropped, so closing
                    // the ad never fails even if the fragment can't start it.
                    fr.startActivityForResult(Intent.createChooser(intent, fr.getString(R.string.add_to_whatsapp)), 2005);
                } catch (Exception ignored) {
                }
                break;

            case 2:
                // The slots are reversed here compared with the default branch: the fragment is in
                // target and the pack is in extra.
                StickerPack pac = (StickerPack) extra;
                FavPacksFragment fr222 = (FavPacksFragment) target;
                try {

                    Context context = fr222.getContext();
                    // When getContext() yields null the preference step is skipped but the intent is still
                    // sent.
                    if (context != null) {
                        PrefUtils.beforeAddToWhatsApp(context);
                    }

                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", pac.getIdentifier());
                    intent.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", pac.getName());
                    fr222.startActivityForResult(Intent.createChooser(intent, fr222.getString(R.string.add_to_whatsapp)), 2005);
                } catch (Exception ignored) {
                }
                break;

            case 3:
                StickerPack pac222 = (StickerPack) extra;
                MyPackDetailsFragment fr2222 = (MyPackDetailsFragment) target;
                try {

                    // As in kind 2, a null context skips only the preference call and the intent
                    // is still sent.
                    Context context = fr2222.getContext();
                    if (context != null) {
                        PrefUtils.beforeAddToWhatsApp(context);
                    }

                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", pac222.getIdentifier());
                    intent.putExtra("sticker_pack_authority", "com.pelridex.stickerapp.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", pac222.getName());
                    fr2222.startActivityForResult(Intent.createChooser(intent, fr2222.getString(R.string.add_to_whatsapp)), 2005);
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
