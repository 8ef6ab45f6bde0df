/*
 * Gathers small static helpers for float remapping, string building, logging and naming JSON token
 * kinds, and implements several single-method interfaces at once. Each interface method either
 * delegates to a static helper elsewhere or does a short conversion itself: encoding an event to
 * bytes, reporting the target SDK version, or parsing a thread entry from JSON. The class keeps no
 * fields, so every instance behaves the same and calls need no order.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.e.b0;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.e0_2;
import com.applovin.exoplayer2.v_2;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import vd.t_2;

public final class e_2 implements com.applovin.exoplayer2.g.e.g_2.a_2, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g_2.a_2, ke.g_2.a_2, nc.a_2.a_3, i7.g_2 {
    /**
     * Linear remap: shifts by offset, scales, then adds base; for example value 5, offset 1, scale
     * 2, base 3 gives (5 - 1) * 2 + 3 = 11.
     */
    public static float b(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    /**
     * Appends to whatever the builder already holds, so earlier content stays in the result and
     * the caller's builder is changed; a builder holding "a" with "b", "c", "d" returns "abcd".
     */
    public static String c(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    // Fails for any non-null value.
    public static void f(Object value) {
        // A null value passes without effect.
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Builds a fresh string from prefix then suffix and logs it under the tag through the logger's
     * f method.
     */
    public static void g(String prefix, String suffix, x_2 logger, String tag) {
        logger.f(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    /**
     * The listener is appended through its string form, and a null listener appends "null"; the
     * whole buffer, including any earlier content, is then logged.
     */
    public static void h(StringBuilder builder, MaxAdListener listener, x_2 logger, String tag) {
        builder.append(listener);
        logger.f(tag, builder.toString());
    }

    // Name of a JSON token kind, numbered from 1.
    public static String i(int token) {
        if (token == 1) {
            return "BEGIN_ARRAY";
        }
        if (token == 2) {
            return "END_ARRAY";
        }
        if (token == 3) {
            return "BEGIN_OBJECT";
        }
        if (token == 4) {
            return "END_OBJECT";
        }
        if (token == 5) {
            return "NAME";
        }
        if (token == 6) {
            return "STRING";
        }
        if (token == 7) {
            return "NUMBER";
        }
        if (token == 8) {
            return "BOOLEAN";
        }
        if (token == 9) {
            return "NULL";
        }
        if (token == 10) {
            return "END_DOCUMENT";
        }
        // Any number outside 1 to 10, including 0, yields the four-letter text "null", not a Java
        // null.
        return "null";
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Passes itself along with the uri and map to b0.a, which builds the array.
        return b0.a(this, uri, map);
    }

    @Override
    public Object apply(Object obj) {
        // The cast fails on a non-event argument, and getClass throws on null before any encoding
        // starts.
        wd.b_2 event = (wd.b_2) obj;
        event.getClass();
        ad.h_2 encoder = t_2.a;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.a(event, byteArrayOutputStream);
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return w_2.a();
    }

    @Override
    public String d(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // The version is returned as decimal text, for example 33 becomes "33"; with no
        // application info the result is an empty string.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    // Reads a thread entry with its name, importance and frames.
    @Override
    public Object e(JsonReader jsonReader) throws IOException {
        zc.d_2 encoder = nc.a_2.a;
        // Keys may come in any order, unknown keys are skipped so extra fields don't fail the
        // read, and a repeated key overwrites the earlier value.
        jsonReader.beginObject();
        String name = null;
        Integer importance = null;
        List frames = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "frames":
                    // Frames are read as a list through nc.a_2.d with an e0_2(8) element reader.
                    frames = nc.a_2.d(jsonReader, new e0_2(8));
                    if (frames == null) {
                        throw new NullPointerException("Null frames");
                    }
                    break;
                case "name":
                    String nextString = jsonReader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null name");
                    }
                    name = nextString;
                    break;
                case "importance":
                    // nextInt throws if the value isn't a number.
                    importance = Integer.valueOf(jsonReader.nextInt());
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Names each absent required field; with only name present the message is "Missing
        // required properties: importance frames".
        String missing = name == null ? " name" : "";
        if (importance == null) {
            missing = missing.concat(" importance");
        }
        if (frames == null) {
            missing = missing.concat(" frames");
        }
        if (missing.isEmpty()) {
            return new mc.r(name, importance.intValue(), frames);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        // Forwards all five values unchanged and in the same order.
        return com.applovin.exoplayer2.e.f.d_2.b(first, second, third, fourth, fifth);
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        return v_2.a(bundle);
    }
}
