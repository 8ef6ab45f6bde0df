/*
 * Runs one deferred action chosen by kind, casting two captured objects to the types each branch
 * expects. Most branches forward both objects to a static method, while kinds 8, 9 and 11 and the
 * default branch act inline. The final fields are set once by the constructor, so an instance
 * repeats the same action on every run. Mismatched argument types for a kind surface as a
 * ClassCastException when run executes.
 */
package app.dispatch;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import app.dispatch.v_2;

// Runs one of several two-argument callbacks, selected by kind.
public final class DelegatingRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DelegatingRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // No case handles 10, so kind 10 and every other unlisted value reach the default branch.
        switch (kind) {
            case 0: {
                v_2 database = (v_2) first;
                String sql = (String) second;
                oh.i_2.f(database, "this$0");
                oh.i_2.f(sql, "$sql");
                throw null;
            }
            case 1: com.applovin.exoplayer2.d.g_2.a_2.f((com.applovin.exoplayer2.d.g_2.a_2) first, (com.applovin.exoplayer2.d.g_2) second); return;
            case 2: com.applovin.exoplayer2.m.n_2.a_2.b((com.applovin.exoplayer2.m.n_2.a_2) first, (String) second); return;
            case 3: com.applovin.impl.adview.activity.b.a_2.h((com.applovin.impl.adview.p_2) first, (Runnable) second); return;
            case 4: com.applovin.impl.mediation.d.a_2.c((com.applovin.impl.mediation.d.a_2) first, (com.applovin.impl.mediation.b.f_2) second); return;
            case 5: com.applovin.impl.sdk.m_2.a((com.applovin.impl.sdk.m_2) first, (Activity) second); return;
            case 6: com.applovin.impl.sdk.o_2.b((com.applovin.impl.sdk.o_2) first, (AppLovinBidTokenCollectionListener) second); return;
            case 7: ImageViewUtils.c((ImageView) first, (Bitmap) second); return;
            case 8: {
                JobService service = (JobInfoSchedulerService) first;
                JobParameters parameters = (JobParameters) second;
                // Passing false to jobFinished tells the system the job is done and should not be
                // rescheduled.
                service.jobFinished(parameters, false);
                return;
            }
            case 9: {
                gd.p_2 localStore = (gd.p_2) first;
                com.google.protobuf.i_2 token = (com.google.protobuf.i_2) second;
                // The token is handed to localStore.c.f, and nothing is returned to the caller.
                localStore.c.f(token);
                return;
            }
            case 11: {
                vd.m_2 receiver = (vd.m_2) first;
                Intent intent = (Intent) second;
                // Only the intent is passed to the static call; the cast of first still fails if
                // its type is wrong.
                vd.m_2.a(intent);
                return;
            }
            default: {
                ge.a_2 collector = (ge.a_2) first;
                ie.i_2 timer = (ie.i_2) second;
                // collector.b can yield null, and only non-null readings are appended to
                // collector.a, so the list never gains null entries from this path.
                je.e_2 reading = collector.b(timer);
                if (reading != null) {
                    collector.a.add(reading);
                }
                return;
            }
        }
    }
}
