/*
 * Wraps a target object and an integer kind. run casts the target to the type that kind expects
 * and performs that single action, so kind and target must agree or the cast throws. Nothing is
 * shared between instances, and each run acts only on its own target.
 */
package androidx.activity;

import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.v_2;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.google.firebase.perf.metrics.AppStartTrace;

import gd.i1_2;

import app.dispatch.x_2;

import je.m_2;

// Runs one of several actions, chosen by the kind given at construction.
public final class h_2 implements Runnable {
    public final int a;
    public final Object b;

    public h_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.b;
        switch (this.a) {
            case 0:
                i_2.a((i_2) target);
                return;
            case 1: {
                // Kind 1 collapses the toolbar's expanded action view only when both the presenter
                // and its item exist; otherwise it does nothing.
                androidx.appcompat.view.menu.h_2 menuItem = null;
                Toolbar.f_2 expandedMenuPresenter = ((Toolbar) target).b0;
                if (expandedMenuPresenter != null) {
                    menuItem = expandedMenuPresenter.b;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                }
                return;
            }
            case 2: {
                // Kind 2 works from the owner's counters. When b is zero it sets c and sends
                // ON_PAUSE, then if a is zero and c is set it sends ON_STOP and sets d. The order
                // lets c, set in the first step, enable the second in the same run: b=0, a=0 sends
                // both events; b=1, a=0 with c already true sends only ON_STOP; b=1 with c false
                // sends nothing.
                s0_2 owner = (s0_2) target;
                s0_2 instance = s0_2.o;
                oh.i_2.f(owner, "this$0");
                int resumedCount = owner.b;
                f0_2 registry = owner.f;
                if (resumedCount == 0) {
                    owner.c = true;
                    registry.f(v_2.a_2.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    registry.f(v_2.a_2.ON_STOP);
                    owner.d = true;
                }
                return;
            }
            case 3:
                oh.i_2.f((x_2) target, "this$0");
                throw null;
            case 4:
                ((com.applovin.exoplayer2.ui.f_2) target).nt();
                return;
            case 5:
                com.applovin.impl.adview.activity.b.f_2.s((com.applovin.impl.adview.activity.b.f_2) target);
                return;
            case 6:
                com.applovin.impl.adview.activity.b.g_2.n((com.applovin.impl.adview.activity.b.g_2) target);
                return;
            case 7:
                MessagingServiceImpl.b((AppLovinCommunicatorMessage) target);
                return;
            case 8:
                ((com.applovin.impl.mediation.debugger.ui.b.b_2) target).notifyDataSetChanged();
                return;
            case 9:
                com.applovin.impl.sdk.a.h_2.q((com.applovin.impl.sdk.a.h_2) target);
                return;
            case 10:
                com.applovin.impl.sdk.c_2.a((com.applovin.impl.sdk.c_2) target);
                return;
            case 11:
                com.applovin.impl.sdk.q_2.i((com.applovin.impl.sdk.q_2) target);
                return;
            case 13:
                ((cd.l_2) target).remove();
                return;
            case 14:
                ((gd.p_2) target).c.start();
                return;
            case 15: {
                // Kind 15 creates three tables and an index on remote_documents. execSQL throws if
                // any of them already exists, and remote_documents must already have the read_time
                // columns.
                SQLiteDatabase sQLiteDatabase = ((i1_2) target).a;
                sQLiteDatabase.execSQL("CREATE TABLE index_configuration (index_id INTEGER, collection_group TEXT, index_proto BLOB, PRIMARY KEY (index_id))");
                sQLiteDatabase.execSQL("CREATE TABLE index_state (index_id INTEGER, uid TEXT, sequence_number INTEGER, read_time_seconds INTEGER, read_time_nanos INTEGER, document_key TEXT, largest_batch_id INTEGER, PRIMARY KEY (index_id, uid))");
                sQLiteDatabase.execSQL("CREATE TABLE index_entries (index_id INTEGER, uid TEXT, array_value BLOB, directional_value BLOB, document_key TEXT, PRIMARY KEY (index_id, uid, array_value, directional_value, document_key))");
                sQLiteDatabase.execSQL("CREATE INDEX read_time ON remote_documents(read_time_seconds, read_time_nanos)");
                return;
            }
            // Any kind not listed lands here. The x null check records the pre-draw time only
            // once. The metric named "_experiment_preDrawFoQ" takes the start time's a as its
            // start and preDraw.b minus start.b as its duration, is added to trace e, and the
            // trace is then passed to i.
            default: {
                AppStartTrace appStartTrace = (AppStartTrace) target;
                if (appStartTrace.x == null) {
                    appStartTrace.c.getClass();
                    appStartTrace.x = new ie.i_2();
                    m_2.a_2 metricBuilder = m_2.d0();
                    metricBuilder.D("_experiment_preDrawFoQ");
                    metricBuilder.A(appStartTrace.g().a);
                    ie.i_2 startTime = appStartTrace.g();
                    ie.i_2 preDrawTime = appStartTrace.x;
                    startTime.getClass();
                    metricBuilder.C(preDrawTime.b - startTime.b);
                    m_2 metric = metricBuilder.s();
                    m_2.a_2 experimentTrace = appStartTrace.e;
                    experimentTrace.y(metric);
                    appStartTrace.i(experimentTrace);
                }
                return;
            }
        }
    }
}
