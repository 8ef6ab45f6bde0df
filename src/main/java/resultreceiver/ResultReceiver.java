/*
 * Binder interface that delivers a result code and an optional Bundle across processes. Stub
 * handles incoming transactions: code 1 is unpacked and forwarded to the callback of the
 * ResultReceiverCallback.Receiver that the Stub instance must also be. Proxy only wraps a remote
 * IBinder.
 */
package resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ResultReceiver extends IInterface {
  /**
   * Replacing each '$' gives the dotted descriptor android.support.v4.os.IResultReceiver, which is
   * enforced on every call transaction.
   */
  public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

  public static abstract class Stub extends Binder implements ResultReceiver {
    public static final int flags;

    static {
      flags = 0;
    }

    public Stub() {
      // Registers this object under DESCRIPTOR, so a local queryLocalInterface lookup returns it
      // directly.
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
      return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
      String descriptor = DESCRIPTOR;
      // Only codes in the call range are checked for the interface token; INTERFACE_TRANSACTION is
      // answered without one.
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
        case 1: {
          int resultCode = data.readInt();
          Parcelable.Creator creator = Bundle.CREATOR;
          Bundle resultData = null;
          // A nonzero int marks that a Bundle follows; zero leaves resultData null.
          if (data.readInt() != 0) {
            resultData = (Bundle) creator.createFromParcel(data);
          }
          // Casting this means that any Stub receiving code 1 must be a
          // ResultReceiverCallback.Receiver, or a ClassCastException is thrown.
          ResultReceiverCallback.Receiver receiver =
                  (ResultReceiverCallback.Receiver) this;
          receiver.callback.onReceiveResult(resultCode, resultData);
          return true;
        }
        default:
          // flags here is the parameter, which shadows the static field, so the caller's flags
          // reach Binder.
          return super.onTransact(code, data, reply, flags);
      }
    }


    public static final class Proxy implements ResultReceiver {
      public final IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
        return remote;
      }

    }
  }
}
