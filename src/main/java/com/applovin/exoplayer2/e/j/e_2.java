package com.applovin.exoplayer2.e.j;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.applovin.exoplayer2.e.Extractor;
import com.applovin.exoplayer2.e.ExtractorsFactory;
import com.applovin.exoplayer2.e.b0;
import com.applovin.exoplayer2.Bundleable;
import com.applovin.exoplayer2.h.ac_2;
import com.applovin.exoplayer2.x_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.frg.FavPacksFragment;
import com.pelridex.stickerapp.frg.MyPackDetailsFragment;
import com.pelridex.stickerapp.maker.frg.EditorFragment;

import ec.ComponentContainer;
import ec.ComponentFactory;
import ec.Provider;

import fc.ScheduledExecutors;

import gc.AnalyticsTracker;

import i7.SdkInfoProvider;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import ke.Tracker;

import mc.Encoding;
import mc.FileInfo;

import nc.FileInfoCodec;

import qc.Environment;

import app.ui.ClickHandler;

import tc.ResultHandler;

import zc.Schema;

/**
 * One class serves many callback interfaces; kind picks the branch only in create,
 * onActivityResult and fromBundle, and every other method ignores it.
 */
public final class e_2 implements ExtractorsFactory, Bundleable.Creator, ClickHandler.Listener,
        Tracker.Listener, FileInfoCodec.JsonDeserializer, SdkInfoProvider, ResultHandler.Listener.Callback,
        ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy, ComponentFactory{
    // Selects which of the merged implementations a method runs
    public final int kind;
    public e_2(int i) {
        this.kind = i;
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
            // Passes this factory along with the uri and its headers.
            return b0.a(this, uri, map);
    }

    @Override
    public Object apply(Object obj) {
            Encoding fileInfo = (Encoding) obj;
            // Dereferencing Environment.instance makes a null instance throw NullPointerException
            // before any encoding happens.
            Environment.instance.getClass();
            // The schema output is encoded as UTF-8 bytes.
            return FileInfoCodec.schema.encode(fileInfo).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        switch (this.kind){
            case 0:

                  Provider<ScheduledExecutorService> provider = ExecutorsRegistrar.a;
                 // Returns the same shared instance whatever the container holds.
                 return ScheduledExecutors.INSTANCE;

            default:
                // Every kind other than 0 takes this path.
                return FirestoreRegistrar.a(componentContainer);

        }
    }


    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind){
            case 8: {
                ActivityResult activityResult = (ActivityResult) obj;

                int defaultCode = FavPacksFragment.DEFAULT_CODE;

                try {
                    if (activityResult != null) {
                        int result = activityResult.getResultCode();

                        // A failure while logging is caught here so the result-code check below
                        // still runs.
                        try {
                            AnalyticsTracker.getInstance().log("addToWhatsAppContent result: " + result);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                    // Only result code 0 goes on to read the returned extras
                    if (activityResult == null || activityResult.getResultCode() != 0) {
                        return;
                    }
                    // Any exception while reading the returned intent is swallowed, so a malformed
                    // result never escapes this callback.
                    try {
                        Intent intent = activityResult.getData();
                        BaseBundle extras;
                        if (intent != null && (extras = intent.getExtras()) != null) {
                            for (String key : extras.keySet()) {
                                Object value = extras.get(key);
                                if (value != null) {
                                    value.toString();
                                }
                            }
                        }
                        Intent resultIntent = activityResult.getData();
                        if (resultIntent != null) {
                            resultIntent.getStringExtra("validation_error");
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                } catch (Exception e) {

                    e.printStackTrace();
                    return;
                }
            }
            // Every kind other than 8 lands here and follows the same steps as case 8.
            default: {
                ActivityResult activityResult = (ActivityResult) obj;
                int requestCode = MyPackDetailsFragment.requestCode;
                try {
                    if (activityResult != null) {
                        int result = activityResult.getResultCode();

                        try {
                            AnalyticsTracker.getInstance().log("addToWhatsAppContent result: " + result);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                    // Only result code 0 goes on to read the returned extras
                    if (activityResult == null || activityResult.getResultCode() != 0) {
                        return;
                    }
                    try {
                        Intent intent = activityResult.getData();
                        BaseBundle extras;
                        if (intent != null && (extras = intent.getExtras()) != null) {
                            for (String key : extras.keySet()) {
                                Object value = extras.get(key);
                                if (value != null) {
                                    value.toString();
                                }
                            }
                        }
                        Intent resultIntent = activityResult.getData();
                        if (resultIntent != null) {
                            resultIntent.getStringExtra("validation_error");
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }


    @Override
    public Extractor[] createExtractors() {
        return a_2.a();
    }

    @Override
    public String getMinSdkVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices or a missing
        // ApplicationInfo yield an empty string instead of a number.
        return (applicationInfo != null && Build.VERSION.SDK_INT >= 24) ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        Schema schema = FileInfoCodec.schema;
        FileInfo.Builder builder = new FileInfo.Builder();
        jsonReader.beginObject();
        while (true) {
            if (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();


                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    switch (nextName) {
                        case "name":
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null name");
                            } else {
                                builder.name = value;
                            }
                            break;
                        case "size":
                            builder.size = jsonReader.nextLong();
                            break;
                        case "uuid":
                            // The uuid field arrives Base64 text decoded with flag 2 (NO_WRAP),
                            // then turned back into a string with Encoding.charset rather than
                            // UTF-8.
                            String uuid = new String(Base64.decode(jsonReader.nextString(), 2), Encoding.charset);
                            builder.uuid = uuid;

                            break;
                        case "baseAddress":
                            builder.baseAddress = jsonReader.nextLong();
                            break;
                        default:
                            // Unknown keys are skipped so extra fields in the JSON do not break
                            // parsing.
                            jsonReader.skipValue();
                            break;

                    }
                }



            else {
                // The closing brace is consumed before building, so build runs only after the
                // whole object has been read.
                jsonReader.endObject();
                return builder.build();


            }
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int flag = EditorFragment.DEFAULT_FLAG;

        // Only position 0 gets the letter-case icon; every later position gets the colour-lens
        // icon.
        if (position == 0) {

            tab.setIcon(R.drawable.format_letter_case);

        } else {

            tab.setIcon(R.drawable.ic_sharp_color_lens_24);
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind){
            // Kind 1 builds through ac_2; any other kind goes through x_2.
            case 1:
                return ac_2.a(bundle);
            default:
            return x_2.b(bundle);
        }

    }
}
