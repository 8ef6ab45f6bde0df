/*
 * Declares a binder interface of seven remote calls, plus a client-side Proxy that turns each call
 * into one transaction on a held IBinder. Each Proxy method obtains a request parcel and a reply
 * parcel and writes the interface token first. It then writes its arguments in a fixed order and
 * calls transact with its own code. It reads any remote exception and then the result from the
 * reply. Both parcels are recycled in a finally block, so they go back even when transact or
 * readException throws. The reply is read by position, so argument order and codes must match what
 * the service side reads.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

import session.SessionCallback;

/**
 * Every call can throw RemoteException, either from transact or from readException when the remote
 * side reports a failure.
 */
public interface CustomTabsService extends IInterface {
    boolean requestChannel(CustomTabsCallback customTabsCallback, Uri uri) throws RemoteException;

    boolean mayLaunchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle bundle, ArrayList arrayList) throws RemoteException;

    boolean newSession(SessionCallback sessionCallback) throws RemoteException;

    boolean prefetchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle bundle) throws RemoteException;

    int sendExtraCommand(CustomTabsCallback customTabsCallback, String str, Bundle bundle) throws RemoteException;

    boolean updateVisuals(CustomTabsCallback customTabsCallback, int i, Uri uri, Bundle bundle) throws RemoteException;

    boolean warmup() throws RemoteException;

    /**
     * Abstract Binder base that also implements the interface. Here it carries only DEFAULT_FLAGS
     * and the nested Proxy client.
     */
    public static abstract class Stub extends Binder implements CustomTabsService {
        public static final int DEFAULT_FLAGS = 0;

        /**
         * Holds only the IBinder it was built with and forwards every call across it.
         */
        public static final class Proxy implements CustomTabsService {
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Transaction code 4. Sends the callback binder, the marked uri, the bundle and the
             * typed list, and returns true when the reply's int is nonzero.
             */
            @Override // customtabs.CustomTabsService
            public final boolean mayLaunchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle bundle, ArrayList arrayList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is sent as a null binder rather than failing, so the reader
                    // gets an explicit empty slot.
                    data.writeStrongBinder(customTabsCallback != null ? customTabsCallback.asBinder() : null);
                    boolean z = false;
                    // The uri is preceded by a marker: 1 followed by its parcel form when present,
                    // or just 0 when null, so the reader knows whether to unparcel one.
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The bundle follows a fixed marker of 1.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    // writeTypedList writes the element count and then each element, or -1 for a
                    // null list.
                    data.writeTypedList(arrayList);
                    if (!this.remote.transact(4, data, reply, 0)) {
                        int i = Stub.DEFAULT_FLAGS;
                    }
                    // readException rethrows any exception the remote side wrote into the reply,
                    // so the boolean is read only after a normal return.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction code 3. The SessionCallback is written directly as the strong binder,
             * whereas the other calls first unwrap a callback with asBinder.
             */
            @Override // customtabs.CustomTabsService
            public final boolean newSession(SessionCallback sessionCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(sessionCallback);
                    boolean z = false;
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int i = Stub.DEFAULT_FLAGS;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction code 7, carrying only the callback binder and the marked uri. The result
             * is the reply int tested against zero.
             */
            @Override // customtabs.CustomTabsService
            public final boolean requestChannel(CustomTabsCallback customTabsCallback, Uri uri) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(customTabsCallback != null ? customTabsCallback.asBinder() : null);
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(7, data, reply, 0)) {
                        int i = Stub.DEFAULT_FLAGS;
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction code 9. The int argument goes right after the callback binder and before
             * the uri marker, and the reading side depends on that order.
             */
            @Override // customtabs.CustomTabsService
            public final boolean updateVisuals(CustomTabsCallback customTabsCallback, int i, Uri uri, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(customTabsCallback != null ? customTabsCallback.asBinder() : null);
                    data.writeInt(i);
                    boolean z = false;
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    if (!this.remote.transact(9, data, reply, 0)) {
                        int flags = Stub.DEFAULT_FLAGS;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction code 2 with no caller arguments. Returns true when the reply's int is
             * nonzero.
             */
            @Override // customtabs.CustomTabsService
            public final boolean warmup() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(0L);
                    boolean z = false;
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int i = Stub.DEFAULT_FLAGS;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the same IBinder passed to the constructor.
             */
            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            /**
             * Transaction code 11. Same layout as mayLaunchUrl minus the list: callback binder,
             * marked uri, then the marked bundle.
             */
            @Override // customtabs.CustomTabsService
            public final boolean prefetchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(customTabsCallback != null ? customTabsCallback.asBinder() : null);
                    boolean z = false;
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    if (!this.remote.transact(11, data, reply, 0)) {
                        int i = Stub.DEFAULT_FLAGS;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction code 8. The command string sits between the callback binder and the
             * bundle. The reply int is returned unchanged rather than turned into a boolean, so a
             * reply of 2 comes back as 2.
             */
            @Override // customtabs.CustomTabsService
            public final int sendExtraCommand(CustomTabsCallback customTabsCallback, String str, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(customTabsCallback != null ? customTabsCallback.asBinder() : null);
                    data.writeString(str);
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    if (!this.remote.transact(8, data, reply, 0)) {
                        int i = Stub.DEFAULT_FLAGS;
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
