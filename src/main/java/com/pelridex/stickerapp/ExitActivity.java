/*
 * Shows an exit screen whose image slides in from its layout offset, with three button handlers.
 * onClick slides the image out the opposite way and finishes with RESULT_OK. onClick2 sets
 * RESULT_CANCELED and goes through onBackPressed. onClick3 shares a short Firebase Dynamic Link to
 * the app. originalTranslationX, captured in onCreate, links the entrance and exit animations.
 */
package com.pelridex.stickerapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnticipateInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import d.f.d.m.h.c_2;
import stickers.app.core.BaseActivity;

public class ExitActivity extends BaseActivity {

    /**
     * Holds the image's layout translationX from before the entrance animation. onClick uses its
     * negative as the exit target.
     */
    public float originalTranslationX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_exit);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findViewById(R.id.imageView6);
        String splashImg = c_2.a0("exit_img", "http://cdn.example/s/50018/19.webp");
        simpleDraweeView.setImageURI(splashImg);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // This is read before the animation starts, so it holds the layout's offset, not 0.
        originalTranslationX = findViewById(R.id.imageView6).getTranslationX();
        // The image slides from that offset to 0 over 1000 ms. For an offset of 300 px, it moves
        // from 300 to 0.
        findViewById(R.id.imageView6).animate()
                .translationX(0.0f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(1000)
                .start();
    }

    @Override
    public void onBackPressed() {
        // super is not called here, so leaving depends on BackPressHandler.handle() and c_2.w0.
        BackPressHandler.handle();
        c_2.w0(this);
    }

    public void onClick(View view) {

        // With originalTranslationX at 300, the image moves from 0 to -300, the side opposite its
        // entrance. AnticipateInterpolator first pulls it slightly the other way.
        findViewById(R.id.imageView6).animate()
                .translationX(-originalTranslationX)
                .setInterpolator(new AnticipateInterpolator())
                .setDuration(1000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The result is set before finish, so the calling activity receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .start();
    }

    public void onClick2(View view) {
        // RESULT_CANCELED is set first, so it is already in place if the back handling below ends
        // the activity.
        setResult(RESULT_CANCELED);
        onBackPressed();
    }

    public void onClick3(View view) {

        // Builds a dynamic link with a title, image and description as its social meta tags. On
        // success, the short link is shared through a chooser. On failure, it is only
        // logged.
        FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();

        DynamicLink.Builder builder = dynamicLinks.createDynamicLink();
        builder.setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.pelridex.stickerapp"));
        builder.setDomainUriPrefix("https://links.example/d");

        builder.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(getString(R.string.app_name))
                .setImageUrl(Uri.parse("https://cdn.example/s/kolobanga/4.webp"))
                .setDescription("WhatsApp Stickers")
                .build());

        builder.buildShortDynamicLink().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                // The preview link is read only to be logged.
                Uri shortLink = task.getResult().getShortLink();
                Uri flowchartLink = task.getResult().getPreviewLink();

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
                // The task's exception is only passed to c_2.f, and nothing is shown on screen.
                c_2.f("err", task.getException());
            }
        });
    }
}
