package com.pelridex.stickerapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import app.stickers.StickerFileManager;
import d.f.d.m.h.c_2;
import sticker.app.core.ListItem;
import stickers.app.core.BaseActivity;
import stickers.app.core.PackRepository;
import stickers.app.core.PackType;
import stickers.app.core.StickerAdapter;
import stickers.app.core.StickerClickListener;
import stickers.app.core.StickerPackManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Picks one of the user's own packs for a new sticker. EditorActivity starts it with the sticker's
 * image ("path", a PNG) and its texts ("tags"). A tap on a pack, or the button that makes a new
 * pack, saves the image into the pack as a 512x512 WebP sticker; the pack then opens in its
 * end-of-creation mode ("show_done_button"), whose done button closes this screen, the editor and
 * the chooser through their static instances.
 */
public class MyPacksListActivity extends BaseActivity implements StickerClickListener {

    public static MyPacksListActivity instance;

    public final List<ListItem> packs = new ArrayList<>();
    public StickerAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c_2.K0(this);
        instance = this;
        setContentView(R.layout.activity_sticker_packs_list);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.title_my_packs_choose);
        setSupportActionBar(toolbar);
        findViewById(R.id.imageView7).setVisibility(View.GONE);
        findViewById(R.id.fab).setOnClickListener(v -> showNewPackDialog());

        recyclerView = findViewById(R.id.sticker_pack_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StickerAdapter(packs);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        c_2.g("tags", String.valueOf(getIntent().getStringArrayListExtra("tags")));
        try {
            packs.addAll(c_2.C0(this, PackType.PERSONAL));
        } catch (Exception e) {
            c_2.f("MyPacksListActivity", e);
        }
        findViewById(R.id.loading_item).setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, int action) {
        if (position >= 0 && packs.get(position) instanceof StickerPack) {
            addSticker(((StickerPack) packs.get(position)).identifier);
        }
    }

    /**
     * Asks for a name, then makes an empty own pack (database row, folder with the default tray and
     * contents.json) and saves the sticker into it.
     */
    public void showNewPackDialog() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_input, null);
        TextInputEditText input = layout.findViewById(R.id.input);
        new AlertDialog.Builder(this).setTitle(R.string.new_pack).setView(layout)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    if (!name.isEmpty()) {
                        createPack(name);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void createPack(String name) {
        new Thread(() -> {
            try {
                MyStickerPack pack = new MyStickerPack();
                pack.identifier = "p_my_stickers_" + UUID.randomUUID().toString();
                pack.name = name;
                pack.publisher = getString(R.string.default_publisher);
                pack.trayImageFile = "tray.webp";
                pack.imageDataVersion = "1";
                pack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                pack.createDate = System.currentTimeMillis();
                StickerFileManager.INSTANCE.copyTrayAsset(this, pack.identifier, "tray.webp");
                PackRepository.writePack(this, pack);
                c_2.P(this).getStickerDao().insert(pack);
                runOnUiThread(() -> addSticker(pack.identifier));
            } catch (Exception e) {
                c_2.f("createPack", e);
            }
        }).start();
    }

    /**
     * Saves the image of "path" into the pack as a 512x512 WebP (at most 100 KB), lists it in the
     * pack's contents.json, tells the lists of own packs, and opens the pack.
     */
    public void addSticker(String identifier) {
        String path = getIntent().getStringExtra("path");
        new Thread(() -> {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                File webp = new File(getCacheDir(), "images/" + UUID.randomUUID() + ".webp");
                webp.getParentFile().mkdirs();
                StickerFileManager.INSTANCE.writeCompressedWebp(bitmap, webp);
                StickerPackManager manager = StickerPackManager.instance;
                if (manager.context == null) {
                    manager.context = getApplicationContext();
                }
                manager.addSticker(identifier, webp, null);
                webp.delete();
                runOnUiThread(() -> {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("UPDATE_MY_PACKS"));
                    Intent intent = new Intent(this, MyStickersPackDetailsActivity.class);
                    intent.putExtra("sticker_pack_id", identifier);
                    intent.putExtra("show_done_button", true);
                    startActivity(intent);
                });
            } catch (Exception e) {
                c_2.f("addSticker", e);
                runOnUiThread(() -> Toast.makeText(this, R.string.toast_upload_sticker_failed, Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
