/*
 * Runs one of several small deferred actions chosen by an integer code, each branch casting its
 * two Object arguments to the types it expects. The constructor stores the code and arguments, and
 * run() dispatches once through a switch, so a mismatched argument surfaces as a
 * ClassCastException only when run() executes. Branches log and rethrow a fragment strict-mode
 * violation, forward to AppLovin SDK helpers, persist an App Check token to shared preferences,
 * register activity-stop callbacks, add a Firestore query listener, relay stream responses and
 * metadata, restart the remote store on reachability changes, timestamp a timed task and record a
 * sampler reading.
 */
package app.runnables;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import appcheck.DefaultToken;
import appcheck.DefaultTokenManager;
import appcheck.TokenStorage;

import callbacks.CallbackEvent;
import callbacks.CallbackHandler;

import com.applovin.exoplayer2.m.n_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.sdk.utils.l_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinPostbackListener;

import core.ActivityScope;
import core.EventManager;
import core.FirestoreClient;
import core.OnlineState;
import core.Query;
import core.QueryListener;
import core.SyncEngine;
import core.ViewSnapshot;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import local.TargetData;

import org.json.JSONException;
import org.json.JSONObject;

import remote.AbstractStream;
import remote.CallListener;
import remote.ConnectivityMonitor;
import remote.OnlineStateTracker;
import remote.RemoteStore;

import rpc.CallMetadata;

import sampling.Sampler;

import scheduling.TimedExecutor;

import tokens.AccessToken;

@SuppressWarnings("all")
public final class MultiActionRunnable implements Runnable {
    /**
     * Selects the branch in run(): codes 0 to 15 have their own cases, and any other value,
     * negative ones included, falls to the default Sampler branch.
     */
    public final int actionType;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * No checks happen here; each argument must match the cast its code's branch applies, or run()
     * fails with ClassCastException.
     */
    public MultiActionRunnable(int actionType, Object firstArg, Object secondArg) {
        this.actionType = actionType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0: {
                String name = (String) firstArg;
                StrictModeViolation violation = (StrictModeViolation) secondArg;
                Log.e(
                        "FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name,
                        violation
                );
                // Throwing after logging makes the violation fatal to whichever thread runs this,
                // in line with the PENALTY_DEATH policy named in the log message.
                throw violation;
            }
            case 1: {
                com.applovin.exoplayer2.b.g_2.a_2.i(
                        (com.applovin.exoplayer2.b.g_2.a_2) firstArg,
                        (com.applovin.exoplayer2.c.e_2) secondArg
                );
                return;
            }
            case 2: {
                n_2.a_2.g(
                        (n_2.a_2) firstArg, (com.applovin.exoplayer2.c.e_2) secondArg
                );
                return;
            }
            case 3: {
                com.applovin.impl.sdk.a.b_2.c(
                        (com.applovin.impl.sdk.a.b_2) firstArg, (WebView) secondArg
                );
                return;
            }
            case 4: {
                ImageView view = (ImageView) firstArg;
                // The helper takes the Uri first and the view second, the reverse of how this case
                // stores them.
                ImageViewUtils.e((Uri) secondArg, view);
                return;
            }
            case 5: {
                // The listener comes from secondArg and the string from firstArg, the layout the
                // two-argument constructor at the bottom produces.
                l_2.R((AppLovinPostbackListener) secondArg, (String) firstArg);
                return;
            }
            case 6: {
                l_2.u(
                        (AppLovinNativeAdEventListener) firstArg,
                        (AppLovinNativeAd) secondArg
                );
                return;
            }
            case 7: {
                l_2.e((AppLovinAdDisplayListener) firstArg, (AppLovinAd) secondArg);
                return;
            }
            case 8: {
                // Persists the token under the provider's storage so it can be read back later,
                // tagging it by type.
                DefaultTokenManager provider = (DefaultTokenManager) firstArg;
                AccessToken token = (AccessToken) secondArg;
                TokenStorage storage = provider.storage;
                String token2 = null;
                // Only DefaultToken carries receivedAt and expiresIn, so only it is saved as a
                // JSON object with all three fields.
                if (token instanceof DefaultToken) {
                    SharedPreferences.Editor edit = storage.preferences.get().edit();
                    DefaultToken defaultToken = (DefaultToken) token;
                    try {
                        JSONObject json = new JSONObject();
                        json.put("token", defaultToken.token);
                        json.put("receivedAt", defaultToken.receivedAt);
                        json.put("expiresIn", defaultToken.expiresIn);
                        // If a put throws, token2 stays null and the later putString stores null
                        // under the token key while the type key still says
                        // DEFAULT_APP_CHECK_TOKEN.
                        token2 = json.toString();
                    } catch (JSONException e) {
                        Log.e("zb.a", "Could not serialize token: " + e.getMessage());
                    }
                    // apply() writes the shared preferences asynchronously, so the stored values
                    // may not be on disk yet when run() returns.
                    edit.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token2)
                            .putString(
                                    "com.google.firebase.appcheck.TOKEN_TYPE",
                                    "DEFAULT_APP_CHECK_TOKEN"
                            )
                            .apply();
                } else {
                    // We store all other types of token as UNKNOWN types.
                    storage.preferences.get().edit()
                            .putString(
                                    "com.google.firebase.appcheck.APP_CHECK_TOKEN",
                                    token.getTokenValue()
                            )
                            .putString(
                                    "com.google.firebase.appcheck.TOKEN_TYPE",
                                    "UNKNOWN_APP_CHECK_TOKEN"
                            )
                            .apply();
                }
                return;
            }
            case 9: {
                // The entry's key is the handler; its value is not read here.
                Map.Entry entry = (Map.Entry) firstArg;
                CallbackEvent oSchemesRequestStatus = (CallbackEvent) secondArg;
                ((CallbackHandler) entry.getKey()).handle(oSchemesRequestStatus);
                return;
            }
            case 10: {
                Activity activity = (Activity) firstArg;
                Runnable runnable = (Runnable) secondArg;
                // Looks up an existing headless fragment by its fixed tag so repeated calls for
                // one activity share a single observer.
                ActivityScope.StopListenerFragment observer = ActivityScope.castFragment(
                        ActivityScope.StopListenerFragment.class,
                        activity.getFragmentManager()
                                .findFragmentByTag("FirestoreOnStopObserverFragment"),
                        "FirestoreOnStopObserverFragment"
                );
                // A fragment that is being removed is treated like a missing one, so callbacks are
                // never attached to an observer about to go away.
                if (observer == null || observer.isRemoving()) {
                    observer = new ActivityScope.StopListenerFragment();
                    activity.getFragmentManager().beginTransaction()
                            .add(observer, "FirestoreOnStopObserverFragment")
                            .commitAllowingStateLoss();
                    // Executing the transaction at once means a later lookup by tag finds this
                    // fragment instead of adding a second one.
                    activity.getFragmentManager().executePendingTransactions();
                }
                observer.callbacks.add(runnable);
                return;
            }
            case 11: {
                FirestoreClient client = (FirestoreClient) firstArg;
                QueryListener listener = (QueryListener) secondArg;
                EventManager eventManager = client.eventManager;
                Query query = listener.query;
                HashMap queries = eventManager.queries;
                // The first listener for a query creates its info entry, and that decides the
                // listen type: 1 or 2 depending on whether it listens to the remote store.
                EventManager.QueryListenersInfo queryState = (EventManager.QueryListenersInfo) queries.get(query);
                int listenType;
                if (queryState == null) {
                    queryState = new EventManager.QueryListenersInfo();
                    queries.put(query, queryState);
                    listenType = listener.listensToRemoteStore() ? 1 : 2;
                } else {
                    // For an existing query, 3 is picked only when this listener is the first one
                    // needing the remote store; otherwise 4.
                    listenType = !queryState.hasRemoteListeners() && listener.listensToRemoteStore() ? 3 : 4;
                }
                queryState.listeners.add(listener);
                // The new listener takes the manager's current online state before any event check
                // uses it.
                OnlineState onlineState = listener.onlineState = eventManager.onlineState;
                ViewSnapshot snapshot = listener.snapshot;
                boolean raisedEvent;
                if (snapshot != null && !listener.raisedInitialEvent
                        && listener.shouldRaiseInitialEvent(snapshot, onlineState)) {
                    listener.raiseInitialEvent(listener.snapshot);
                    raisedEvent = true;
                } else {
                    raisedEvent = false;
                }
                // The assertion requires that the initial-event check above raised nothing for a
                // listener that was just added.
                checks.Assertions.check(!raisedEvent, "onOnlineStateChanged() shouldn't raise an event for brand-new listeners.");
                ViewSnapshot snapshot2 = queryState.viewSnapshot;
                // If the query already has a snapshot, the new listener is fed it and pending
                // snapshot events are raised when it reports a change.
                if (snapshot2 != null && listener.onViewSnapshot(snapshot2)) {
                    eventManager.raiseSnapshotEvents();
                }
                // The listen type 1 to 4 is mapped to an ordinal: 0 listens to the query with
                // true, 1 listens with false, 2 allocates a local target and listens to it
                // remotely, and any other ordinal does nothing further.
                int listenOrdinal = enums.EnumOrdinals.ordinal(listenType);
                SyncEngine syncEngine = eventManager.syncEngine;
                if (listenOrdinal != 0) {
                    if (listenOrdinal != 1) {
                        if (listenOrdinal == 2) {
                            syncEngine.checkCallback("listenToRemoteStore");
                            // The assertion expects the sync engine to already hold a view for
                            // this query, since this branch only adds the remote listen.
                            checks.Assertions.check(syncEngine.queryViews.containsKey(query), "This is the first listen to query: %s", query);
                            TargetData targetData = syncEngine.localStore.allocateTarget(query.toTarget());
                            syncEngine.remoteStore.listenToTarget(targetData);
                        }
                    } else {
                        syncEngine.listenToQuery(query, false);
                    }
                } else {
                    syncEngine.listenToQuery(query, true);
                }
                return;
            }
            case 12: {
                AbstractStream.StreamCallback callback = (AbstractStream.StreamCallback) firstArg;
                Object response = secondArg;
                AbstractStream stream = callback.this$0;
                // The stream's identity hash is printed in hex so log lines from different stream
                // instances can be told apart.
                logging.Logger.log(
                        1,
                        stream.getClass().getSimpleName(),
                        "(%x) Stream received: %s",
                        System.identityHashCode(stream), response
                );
                stream.handleResponse(response);
                return;
            }
            case 13: {
                CallListener stream2 = (CallListener) firstArg;
                stream2.onMetadata((CallMetadata) secondArg);
                return;
            }
            case 14: {
                RemoteStore remoteStore = (RemoteStore) firstArg;
                ConnectivityMonitor.NetworkStatus networkStatus = (ConnectivityMonitor.NetworkStatus) secondArg;
                // Restarts unless the status already matches the tracker: REACHABLE while ONLINE,
                // or UNREACHABLE while OFFLINE, is left alone. For example, REACHABLE while the
                // tracker says OFFLINE restarts, provided the network is enabled.
                boolean reachable = networkStatus.equals(ConnectivityMonitor.NetworkStatus.REACHABLE);
                OnlineStateTracker tracker = remoteStore.onlineStateTracker;
                // Restart only when the network status disagrees with the tracked online state.
                if ((!reachable || !tracker.state.equals(OnlineState.ONLINE))
                        && (!networkStatus.equals(ConnectivityMonitor.NetworkStatus.UNREACHABLE)
                        || !tracker.state.equals(OnlineState.OFFLINE))
                        && remoteStore.networkEnabled) {
                    logging.Logger.log(
                            1, "RemoteStore",
                            "Restarting streams for network reachability change."
                    );
                    remoteStore.restartNetwork();
                }
                return;
            }
            case 15: {
                TimedExecutor syncer = (TimedExecutor) firstArg;
                Runnable runnable = (Runnable) secondArg;
                // The run time in epoch milliseconds is recorded before the task runs, so it is
                // set even if the task throws.
                syncer.lastRunTime = new Date().getTime();
                runnable.run();
                return;
            }
            default: {
                Sampler syncer = (Sampler) firstArg;
                timing.Clock doc = (timing.Clock) secondArg;
                readings.Reading resolve;
                monitoring.MonitorLogger logger = Sampler.logger;
                // A null reading is dropped, so the readings list only ever gains non-null
                // entries.
                resolve = syncer.takeReading(doc);
                if (resolve != null) {
                    syncer.readings.add(resolve);
                }
                return;
            }
        }
    }

    /**
     * Fixes the code at 5 and stores the listener in secondArg and the string in firstArg, the
     * order case 5 reads them back in.
     */
    public MultiActionRunnable(AppLovinPostbackListener listener, String value) {
        actionType = 5;
        secondArg = listener;
        firstArg = value;
    }
}
