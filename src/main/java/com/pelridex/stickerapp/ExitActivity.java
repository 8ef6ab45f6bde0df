package com.pelridex.stickerapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnticipateInterpolator;

import com.facebook.drawee.view.SimpleDraweeView;

import d.f.d.m.h.c_2;
import d.f.d.s.e.f_2;
import stickers.app.core.BaseActivity;

public class ExitActivity extends BaseActivity {

    public float originalTranslationX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_exit);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findViewById(R.id.imageView6);
        // The URL is the fallback used when exit_img was never stored.
        String splashImg = c_2.a0("exit_img", "http://cdn.example/s/50018/19.webp");
        simpleDraweeView.setImageURI(splashImg);
        if (u() != null) {
            u().f();
        }
        // The layout's starting offset is kept before the image slides to 0. onClick later sends
        // it to the negative of that offset. For example, it starts at 300, rests at 0 and exits
        // toward -300.
        originalTranslationX = findViewById(R.id.imageView6).getTranslationX();
        findViewById(R.id.imageView6).animate()
                .translationX(0.0f)
                .setInterpolator(new b.o.a.a.b_2())
                .setDuration(1000)
                .start();
    }

    @Override
    public void onBackPressed() {
        // super is not called here, so leaving depends on f.a() and c_2.w0.
        f.a();
        c_2.w0(this);
    }

    public void onClick(View view) {

        findViewById(R.id.imageView6).animate()
                .translationX(-originalTranslationX)
                .setInterpolator(new AnticipateInterpolator())
                .setDuration(1000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // RESULT_OK is set only after the exit animation ends.
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .start();
    }

    public void onClick2(View view) {
        // The result is set before onBackPressed, which does not set one itself.
        setResult(RESULT_CANCELED);
        onBackPressed();
    }

    public void onClick3(View view) {

        // Builds a dynamic link with a title, image and description in bundle keys "st", "si" and
        // "sd". On success, the short link is shared through a chooser. On failure, it is only
        // logged.
        f_2 dynamicLinks = (f_2) d.f.d.s.b_2.a();

        d.f.d.s.a_2 builder = new d.f.d.s.a_2(dynamicLinks);
        builder.c(Uri.parse("https://play.google.com/store/apps/details?id=com.pelridex.stickerapp"));
        builder.b("https://links.example/d");

        Bundle bis = new Bundle();
        bis.putString("st",
                getString(R.string.app_name));
        bis.putParcelable("si", Uri.parse("https://cdn.example/s/kolobanga/4.webp"));
        bis.putString("sd",
                "WhatsApp Stickers");

        // The tags go straight into the builder's bundle c.
        builder.c.putAll(bis);

        builder.a().c(this, task -> {
            if (task.s()) {
                Uri shortLink = task.o().l0();
                Uri flowchartLink = task.o().R0();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                String n = getString(R.string.share_collection_desc)
                        + "\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47" +
                        "\n "
                        +
                        shortLink;

                c_2.a(shortLink.toString());

                c_2.a(flowchartLink.toString());

                intent.putExtra(Intent.EXTRA_TEXT, n);
                startActivity(Intent.createChooser(intent, "Share Link"));
            } else {
                c_2.f("err", task.n());
            }
        });
    }
}
