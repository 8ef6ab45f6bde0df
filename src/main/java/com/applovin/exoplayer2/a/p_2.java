/*
 * A single class adapts a stored kind to many one-method interfaces, so one instance can be handed
 * to whichever API needs that shape. apply, fromBundle, b and createExtractors use kind to pick
 * between a few static implementations. invoke, accept, a, getUpdatedValue, e and then ignore it.
 * then turns a completed Firestore task into either its void result or a c_2 exception.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ax;
import com.applovin.exoplayer2.e.b0;
import com.applovin.exoplayer2.e.e.d_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.impl.sdk.d.e_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import ec.x_2;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import ld.i_2;

import og.b1_2;
import og.c1_2;

import app.ui.o_2;

public final class p_2 implements com.applovin.exoplayer2.l.p_2.b_2, com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.l.h_2, l_2, e_2.a_2, o_2.a_2, nc.a_2.a_3, i_2, Continuation, ec.f_2 {
    /**
     * The only state; it comes from the ordinal passed in and is never changed.
     */
    public final int kind;

    public p_2(int ordinal) {
        this.kind = ordinal;
    }

    @Override // s7.o_2.a_2
    public final Object apply(Object data) {
        Object obj;
        // Kind 9 advances the cursor and returns null if there is no next row, otherwise column 0
        // as a Long. Any other kind reads column 0 at the current position, so the cursor must
        // already sit on a row.
        switch (this.kind) {
            case 9:
                Cursor cursor = (Cursor) data;
                i7.c_2 staticField = o_2.f;

                if (!cursor.moveToNext()) {
                    obj = null;
                } else {
                    obj = Long.valueOf(cursor.getLong(0));
                }
                return obj;
            default:
                return Long.valueOf(((Cursor) data).getLong(0));
        }
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kind 1 restores through ab_2.e_2.a, kind 2 through ax.b, and any other kind through
        // h.a.a_2.a.
        switch (this.kind) {
            case 1:
                return ab_2.e_2.a(bundle);
            case 2:
                return ax.b(bundle);
            default:
                return com.applovin.exoplayer2.h.a.a_2.a(bundle);
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.b_2
    public final void invoke(Object data, m_2 err) {
        // Ignores kind and hands both arguments straight to a_2.i0.
        a_2.i0((b_2) data, err);
    }

    @Override // ec.f_2
    public final Object b(x_2 container) {
        // Kind 0 ignores the container and returns the executor from ExecutorsRegistrar.a; any
        // other kind delegates to FirebaseSessionsRegistrar.c with the container.
        switch (this.kind) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            default:
                return FirebaseSessionsRegistrar.c(container);
        }
    }

    @Override
    public final void accept(Object requested) {
        ((com.applovin.exoplayer2.d.g_2.a_2) requested).hH();
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Kind 4 returns the d_2 extractors and any other kind those of e.i.c_2.
        switch (this.kind) {
            case 4:
                return d_2.a();
            default:
                return com.applovin.exoplayer2.e.i.c_2.a();
        }
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Both branches make the same call, so kind has no effect here. The instance passes itself
        // to b0.a along with the uri and map.
        switch (this.kind) {
            case 4:
                return b0.a(this, uri, map);
            default:
                return b0.a(this, uri, map);
        }
    }

    @Override // com.applovin.impl.sdk.d.e_2.a_2
    public final Object getUpdatedValue(Object cachedValue) {
        // The cached value must be a Long, or the cast throws.
        return com.applovin.impl.sdk.d.g_2.a((Long) cachedValue);
    }

    @Override // nc.a_2.a_3
    public final Object e(JsonReader reader) throws IOException {
        return nc.a_2.g(reader);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        try {
            SecureRandom secureRandom = ld.p_2.a;
            // A successful task's result is returned cast to Void.
            if (task.isSuccessful()) {
                return (Void) task.getResult();
            }
            Exception exception = task.getException();
            // For b1_2 and c1_2, the code in field a is converted by ld.p_2.f into the exception
            // that is checked next.
            if (exception instanceof b1_2) {
                exception = ld.p_2.f(((b1_2) exception).a);
            } else if (exception instanceof c1_2) {
                exception = ld.p_2.f(((c1_2) exception).a);
            }
            // Any exception not already a c_2 is wrapped with code UNKNOWN, keeping its message
            // and itself as cause. For example, an IOException with message "timeout" becomes a
            // c_2 with message "timeout" and code UNKNOWN.
            if (!(exception instanceof com.google.firebase.firestore.c_2)) {
                throw new com.google.firebase.firestore.c_2(exception.getMessage(), com.google.firebase.firestore.c_2.a_2.UNKNOWN, exception);
            }
            throw ((com.google.firebase.firestore.c_2) exception);
        } catch (Throwable undeclared$) {
            // rethrow$ lets then throw the checked or unchecked Throwable unchanged, even though
            // its signature declares no exceptions.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so any Throwable
     * passes through unchecked. The method never returns normally; its return type only lets
     * callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable ex) throws T {
        throw (T) ex;
    }
}
