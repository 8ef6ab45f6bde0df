/*
 * Groups unrelated static helpers and single-method callback implementations in one class with no
 * fields, so each method works only on its arguments and calls may come in any order. The static
 * helpers concatenate strings, map small integer codes to fixed labels and hand built messages to
 * a logger. Most instance methods cast their argument or delegate to another class. The list
 * mapper and the JSON parser do their own work.
 */
package androidx.viewpager2.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.fragment.app.p_2;
import androidx.lifecycle.g1_2;

import analytics.AnalyticsTracker;

import callbacks.ErrorCallback;

import checks.NullChecks;

import collections.IterableUtils;

import com.applovin.exoplayer2.e.b0;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.impl.sdk.x_2;
import com.google.android.gms.internal.firebase_auth_api.zzxr;
import com.google.firebase.storage.r;
import com.pelridex.stickerapp.frg.NewPacksFragment;

import encoders.DataEncoder;

import functions.Mapper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mapping.SourceData;

import rollouts.RemoteConfigParameter;
import rollouts.RolloutAssignment;

import transform.JsonTransform;

public final class a_2 implements Mapper, com.applovin.exoplayer2.l.h_2, l_2, com.applovin.exoplayer2.g_2.a_2, ErrorCallback, JsonTransform.ObjectParser, r.a_2, androidx.activity.result.b_2 {

    @Override // com.applovin.exoplayer2.e.l_2
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Passes this instance, the uri and the map to b0.a and returns that array as is.
        return b0.a(this, uri, map);
    }

    /**
     * Maps codes 1 to 6 to fixed labels; for example 3 gives "_astfd" and 6 gives "_bs". Any other
     * value, 0 included, reaches throw null, which in Java raises a NullPointerException.
     */
    public static String b(int i) {
        if (i == 1) {
            return "_as";
        }
        if (i == 2) {
            return "_astui";
        }
        if (i == 3) {
            return "_astfd";
        }
        if (i == 4) {
            return "_asti";
        }
        if (i == 5) {
            return "_fs";
        }
        if (i != 6) {
            throw null;
        }
        return "_bs";
    }

    /**
     * Takes p() from the fragment's c0() result and runs it through NullChecks.checkNotNull with
     * the caller's message before returning that same object.
     */
    public static g1_2.b_2 f(p_2 fragment, String message) {
        g1_2.b_2 value = fragment.c0().p();
        NullChecks.checkNotNull(value, message);
        return value;
    }

    /**
     * putInt writes num as four bytes at the buffer's current position and advances it. The whole
     * backing array, not just the written bytes, then goes to zzxr.zza. Fewer than four remaining
     * bytes throws BufferOverflowException, and a null num throws NullPointerException at
     * intValue.
     */
    public static zzxr g(Integer num, ByteBuffer byteBuffer) {
        return zzxr.zza(byteBuffer.putInt(num.intValue()).array());
    }

    /**
     * Concatenates with no separator; for example ("page", 3, "/") gives "page3/".
     */
    public static String h(String prefix, int num, String postfix) {
        return new StringBuilder(prefix).append(num).append(postfix).toString();
    }

    public static String i(String str, long j) {
        return new StringBuilder(str).append(j).toString();
    }

    public static String j(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Appends g_2.d of the mediation object, then text, then the bundle's string form to the
     * caller's builder, and passes the builder's full content with the tag to logger.g. sb keeps
     * that text afterwards, so reusing it repeats it.
     */
    public static void k(com.applovin.impl.mediation.g_2 mediation, StringBuilder sb, String text, Bundle bundle, x_2 logger, String tag) {
        sb.append(com.applovin.impl.mediation.g_2.d(mediation));
        sb.append(text);
        sb.append(bundle);
        logger.g(tag, sb.toString());
    }

    public static void l(String prefix, String middle, String suffix, x_2 logger, String tag) {
        logger.f(tag, new StringBuilder(prefix).append(middle).append(suffix).toString());
    }

    /**
     * Maps 1 to "TLS" and 2 to "PLAINTEXT". Any other value yields the four-letter string "null",
     * not a null reference.
     */
    public static String m(int i) {
        return i != 1 ? i != 2 ? "null" : "PLAINTEXT" : "TLS";
    }

    /**
     * Maps 1 to "OK", 2 to "BAD_CONFIG" and 3 to "AUTH_ERROR". Any other code, for example 0 or 4,
     * yields the string "null".
     */
    public static String n(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "null" : "AUTH_ERROR" : "BAD_CONFIG" : "OK";
    }

    /**
     * Casts the argument and calls hI. A null throws NullPointerException and another type throws
     * ClassCastException.
     */
    @Override // com.applovin.exoplayer2.l.h_2
    public void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).hI();
    }

    /**
     * Converts each SourceData.Entry in order into a new list. A null list comes back as null, not
     * as an empty list.
     */
    @Override // functions.Mapper
    public Object apply(Object obj) {
        List list = (List) obj;
        ArrayList arrayList;
        if (list != null) {
            Iterable iterable = (Iterable) list;
            arrayList = new ArrayList(IterableUtils.sizeOrDefault(iterable));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                // Each element is cast before convert, so a non-Entry element throws
                // ClassCastException and the partial list is dropped.
                arrayList.add(((SourceData.Entry) it.next()).convert());
            }
        } else {
            arrayList = null;
        }
        return arrayList;
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.h.c_2.a();
    }

    @Override // com.google.firebase.storage.r.a_2
    public void d(Object obj, com.google.firebase.storage.p_2.a_2 snapshot) {
        ((com.google.firebase.storage.f_2) obj).a();
    }

    @Override // transform.JsonTransform.ObjectParser
    public Object e(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = JsonTransform.encoder;
        RemoteConfigParameter.Builder builder = new RemoteConfigParameter.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "parameterKey":
                    String nextString = jsonReader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    builder.parameterKey = nextString;
                    break;
                case "templateVersion":
                    builder.templateVersion = jsonReader.nextLong();
                    break;
                case "rolloutVariant":
                    // The nested ids are held in locals so that the RolloutAssignment is built
                    // only after the whole object is read. A repeated key overwrites the earlier
                    // value.
                    jsonReader.beginObject();
                    String rolloutId = null;
                    String variantId = null;
                    while (jsonReader.hasNext()) {
                        String variantField = jsonReader.nextName();
                        variantField.getClass();
                        switch (variantField) {
                            case "variantId":
                                variantId = jsonReader.nextString();
                                if (variantId == null) {
                                    throw new NullPointerException("Null variantId");
                                }
                                break;
                            case "rolloutId":
                                rolloutId = jsonReader.nextString();
                                if (rolloutId == null) {
                                    throw new NullPointerException("Null rolloutId");
                                }
                                break;
                            default:
                                jsonReader.skipValue();
                                break;
                        }
                    }
                    jsonReader.endObject();
                    // Collects the names of the absent ids. With only variantId present this gives
                    // " rolloutId" and the message "Missing required properties: rolloutId". With
                    // both present the string is empty and the assignment is stored.
                    String missing = rolloutId == null ? " rolloutId" : "";
                    String concat = variantId == null ? missing.concat(" variantId") : missing;
                    if (concat.isEmpty()) {
                        builder.rolloutVariant = new RolloutAssignment(rolloutId, variantId);
                        break;
                    } else {
                        throw new IllegalStateException("Missing required properties:".concat(concat));
                    }
                case "parameterValue":
                    String value = jsonReader.nextString();
                    if (value == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    builder.parameterValue = value;
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        return com.applovin.exoplayer2.j.c_2.e_2.a(bundle);
    }

    @Override // callbacks.ErrorCallback
    public void a(Exception exc) {
    }

    /**
     * Logs the result code through AnalyticsTracker. A logging exception is printed and swallowed
     * so that it cannot stop the handler.
     */
    @Override // androidx.activity.result.b_2
    public void c(Object obj) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int flags = NewPacksFragment.NO_FLAGS;
        try {
            if (result != null) {
                int resultCode = result.a;
                try {
                    AnalyticsTracker.getInstance().log("addToWhatsAppContent result: " + resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only a result code of 0 is looked at further.
            if (result == null || result.a != 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Exceptions while reading the result intent are caught and dropped, so a code-0 result
        // never makes this handler throw.
        try {
            Intent intent = result.b;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    Iterator<String> it = extras.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        Object extra = extras.get(key);
                        if (extra != null) {
                            extra.toString();
                        }
                    }
                }
                Intent resultIntent = result.b;
                if (resultIntent != null) {
                    resultIntent.getStringExtra("validation_error");
                }
            }
        } catch (Exception e) {
        }
    }
}
