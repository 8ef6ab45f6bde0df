/*
 * Pairs a type code with a target and one argument, so one Runnable class covers many deferred
 * calls; run casts both values to what each case expects. Shown cases notify table observers other
 * than the client's own, run a command and then schedule the next one on a serial executor,
 * deliver a deferred registry once, and complete a listenable task from a Callable. The default
 * branch passes a status to a listener; other cases forward to static helpers.
 */
package app.dispatch;

import android.content.ComponentName;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.aa_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import components.DeferredValue;
import inject.Deferred;
import inject.Registry;
import remote.StatusListener;
import rpc.CallStatus;
import tasks.ListenableTask;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** @noinspection unused */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Accepts a registry only while delegate still equals NOT_PROVIDED; a second call throws
     * IllegalStateException. Under the state lock, the pending handler is taken and cleared and
     * the delegate is set. The callback then runs after the lock is released.
     */
    private final void provideOnce() {
        DeferredValue state = (DeferredValue) target;
        Registry registry = (Registry) this.argument;
        if (state.delegate == DeferredValue.NOT_PROVIDED) {
            Deferred.Callback callback;
            synchronized (state) {
                callback = state.handler;
                state.handler = null;
                state.delegate = registry;
            }
            callback.onProvided(registry);
        } else {
            throw new IllegalStateException("provide() can be called only once.");
        }
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                MultiInstanceClient client = (MultiInstanceClient) target;
                String[] tables = (String[]) this.argument;
                final ExitAnimationAction tracker = client.tracker;
                // The names are copied once, so every observer gets the same array and later
                // changes to the caller's array do not reach them.
                final String[] tableNames = Arrays.copyOf(tables, tables.length);
                // Iteration does not interleave with other code that synchronizes on observerMap.
                synchronized (tracker.observerMap) {
                    for (final Map.Entry<ExitAnimationAction.Observer, ExitAnimationAction.ObserverWrapper> entry : tracker.observerMap) {
                        final ExitAnimationAction.Observer observer = entry.getKey();
                        final ExitAnimationAction.ObserverWrapper wrapper = entry.getValue();
                        // The client's own observers are skipped.
                        if (!(observer instanceof MultiInstanceClient.ClientObserver)) {
                            wrapper.notifyTables(tableNames);
                        }
                    }
                }
                return;
            }
            case 1: {
                final Runnable command = (Runnable) target;
                final SerialExecutor executor = (SerialExecutor) this.argument;
                try {
                    command.run();
                } finally {
                    // finally makes the executor move on to its next task even when command
                    // throws; the exception still propagates after scheduleNext.
                    executor.scheduleNext();
                }
                return;
            }
            case 2: {
                com.applovin.exoplayer2.m.n_2.a_2.c((com.applovin.exoplayer2.m.n_2.a_2) target,
                        (com.applovin.exoplayer2.c.e_2) this.argument);
                return;
            }
            case 3: {
                com.applovin.impl.adview.b_2.n((com.applovin.impl.adview.b_2) target, (AppLovinAd) this.argument);
                return;
            }
            case 4: {
                com.applovin.impl.adview.l_2.b((com.applovin.impl.adview.l_2) target, (ComponentName) this.argument);
                return;
            }
            case 5: {
                MaxAdViewImpl.l((MaxAdViewImpl) target, (com.applovin.impl.mediation.b.b_2) this.argument);
                return;
            }
            case 6: {
                AppLovinAdServiceImpl.a((AppLovinAdServiceImpl) target, (com.applovin.impl.adview.activity.b.a_2) this.argument);
                return;
            }
            case 7: {
                aa_2.b((aa_2) target, (List) this.argument);
                return;
            }
            case 8: {
                com.applovin.impl.sdk.m_2.b((com.applovin.impl.sdk.m_2) target, (String) this.argument);
                return;
            }
            case 9: {
                com.applovin.impl.sdk.utils.l_2.T((AppLovinAdClickListener) target, (AppLovinAd) this.argument);
                return;
            }
            case 10: {
                provideOnce();
                return;
            }
            case 11: {
                final Callable callable = (Callable) target;
                final ListenableTask.Completer completer = (ListenableTask.Completer) this.argument;
                try {
                    // Any Exception from call, checked or unchecked, goes to setException. Errors
                    // are not caught and propagate out of run.
                    Object result = callable.call();
                    ((ListenableTask.TaskCompleter) completer).outer.set(result);
                } catch (Exception exception) {
                    ((ListenableTask.TaskCompleter) completer).outer.setException(exception);
                }
                return;
            }
            // Every other type, including 12, passes the argument as a CallStatus to the target
            // StatusListener.
            default: {
                ((StatusListener) target).onStatus((CallStatus) this.argument);
            }
        }
    }
}
