package androidx.activity;

import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodec;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.q2_2;

import com.applovin.impl.sdk.utils.t_2;
import com.pelridex.stickerapp.activities.HomeActivity;
import com.pelridex.stickerapp.frg.CropAdjustFragment;

import gd.i1_2;

import app.dispatch.b0;
import app.dispatch.c0_2;
import app.dispatch.m_2;
import app.dispatch.v_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import og.d1_2;

// Runs one of several actions, chosen by the kind given at construction.
public final class l_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * kind picks the branch in run(), and b must have the type that branch casts to.
     */
    public l_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ((OnBackPressedDispatcher) this.b).b();
                return;
            case 1:
                ((q2_2) this.b).c(false);
                return;
            case 2: {
                m_2 tracker = (m_2) this.b;
                // The flag reset, i.d() and closing h all happen under tracker.m, so no other
                // holder of that lock sees them half done.
                synchronized (tracker.m) {
                    tracker.g = false;
                    tracker.i.d();
                    Closeable closeable = tracker.h;
                    if (closeable != null) {
                        try {
                            closeable.close();
                        } catch (IOException e) {
                            // A failed close is rethrown unchecked. Leaving the synchronized block
                            // still releases the lock.
                            throw sneakyThrow(e);
                        }
                        ah.o_2 unit = ah.o_2.a;
                    }
                }
                return;
            }
            case 3:
                oh.i_2.f((v_2) this.b, "this$0");
                throw null;
            case 4: {
                c0_2 liveData = (c0_2) this.b;
                int companionValue = c0_2.v;
                oh.i_2.f(liveData, "this$0");
                // compareAndSet on s registers the observer only on the first run.
                if (liveData.s.compareAndSet(false, true)) {
                    m_2 tracker = liveData.l.e;
                    b0 observer = liveData.p;
                    tracker.getClass();
                    oh.i_2.f(observer, "observer");
                    tracker.a(new m_2.e_2(tracker, observer));
                }
                // Recompute while invalidated and no other thread is computing.
                AtomicBoolean invalid;
                boolean computed;
                do {
                    AtomicBoolean computing = liveData.r;
                    // Only one thread computes at a time. A thread that fails to take r leaves
                    // without computing.
                    boolean acquired = computing.compareAndSet(false, true);
                    invalid = liveData.q;
                    if (acquired) {
                        try {
                            Object computedValue = null;
                            computed = false;
                            // Each successful swap clears q before calling, so an invalidation
                            // during the call triggers another call. Only the last value is
                            // published.
                            while (invalid.compareAndSet(true, false)) {
                                try {
                                    computedValue = liveData.o.call();
                                    computed = true;
                                } catch (Exception e10) {
                                    // A failure from the callable is wrapped unchecked, and the
                                    // finally block still releases r.
                                    throw new RuntimeException("Exception while computing database live data.", e10);
                                }
                            }
                            if (computed) {
                                liveData.j(computedValue);
                            }
                        } finally {
                            // r is released before q is rechecked, so an invalidation that arrived
                            // meanwhile can be picked up by the next pass.
                            computing.set(false);
                        }
                    } else {
                        computed = false;
                    }
                } while (computed && invalid.get());
                return;
            }
            case 5:
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) this.b);
                return;
            case 6:
                ((MediaCodec) this.b).start();
                return;
            case 7:
                ((com.applovin.impl.a.a.b.a.b_2) this.b).notifyDataSetChanged();
                return;
            case 8:
                com.applovin.impl.adview.activity.b.f_2.n((com.applovin.impl.adview.activity.b.f_2) this.b);
                return;
            case 9:
                com.applovin.impl.adview.b_2.k((com.applovin.impl.adview.b_2) this.b);
                return;
            case 10:
                com.applovin.impl.mediation.debugger.b_2.d((com.applovin.impl.mediation.debugger.b_2) this.b);
                return;
            case 11:
                com.applovin.impl.sdk.a.h_2.s((com.applovin.impl.sdk.a.h_2) this.b);
                return;
            case 12:
                com.applovin.impl.sdk.g_2.k((com.applovin.impl.sdk.g_2) this.b);
                return;
            case 13:
                com.applovin.impl.sdk.network.f_2.e((com.applovin.impl.sdk.network.f_2) this.b);
                return;
            case 14:
                com.applovin.impl.sdk.o_2.a((com.applovin.impl.sdk.o_2) this.b);
                return;
            case 15:
                t_2.i((t_2.a_2) this.b);
                return;
            case 16: {
                SQLiteDatabase sQLiteDatabase = ((i1_2) this.b).a;
                // Both tables lack IF NOT EXISTS, so execSQL throws if either already exists.
                sQLiteDatabase.execSQL("CREATE TABLE bundles (bundle_id TEXT PRIMARY KEY, create_time_seconds INTEGER, create_time_nanos INTEGER, schema_version INTEGER, total_documents INTEGER, total_bytes INTEGER)");
                sQLiteDatabase.execSQL("CREATE TABLE named_queries (name TEXT PRIMARY KEY, read_time_seconds INTEGER, read_time_nanos INTEGER, bundled_query_proto BLOB)");
                return;
            }
            case 17: {
                HomeActivity homeActivity = (HomeActivity) this.b;
                int i10 = HomeActivity.stepOffset;
                oh.i_2.f(homeActivity, "this$0");
                databinding.ChoosePackBinding choosePackBinding = homeActivity.binding;
                if (choosePackBinding == null) {
                    oh.i_2.l("binding");
                    throw null;
                }
                View bottomPanel = (FrameLayout) choosePackBinding.bottomPanel;
                oh.i_2.e(bottomPanel, "binding.bottomPanel");
                // 0 is View.VISIBLE. The panel shows before its container slides to translationY
                // 0.
                bottomPanel.setVisibility(0);
                databinding.ChoosePackBinding choosePackBinding2 = homeActivity.binding;
                if (choosePackBinding2 != null) {
                    ((RelativeLayout) choosePackBinding2.bottomContainer).animate().translationY(0.0f).withStartAction(new app.coroutines.VisibilityRunnable(homeActivity, 1)).withEndAction(new app.coroutines.BottomPanelShowRunnable(homeActivity, 1)).start();
                    return;
                } else {
                    oh.i_2.l("binding");
                    throw null;
                }
            }
            case 18: {
                CropAdjustFragment cropAdjustFragment = (CropAdjustFragment) this.b;
                oh.i_2.f(cropAdjustFragment, "this$0");
                try {
                    databinding.CropAdjustBinding cropAdjustBinding = cropAdjustFragment.binding;
                    oh.i_2.c(cropAdjustBinding);
                    // 8 is View.GONE. Any exception, including a null binding, is ignored below.
                    cropAdjustBinding.overlayView.setVisibility(8);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            default: {
                qg.l_2 task = (qg.l_2) this.b;
                d1_2.c_2 handle = task.e;
                if (handle != null) {
                    d1_2.b_2 scheduled = handle.a;
                    // handle.a() runs only while neither flag c nor flag b is set. d is cleared in
                    // every case.
                    if (!(scheduled.c || scheduled.b)) {
                        handle.a();
                    }
                }
                task.d = null;
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates unchanged. The return
        // type lets callers write "throw".
        throw (T) thrown;
    }
}
