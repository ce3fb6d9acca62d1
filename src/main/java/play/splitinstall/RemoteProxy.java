/*
 * Holds a binder and its interface descriptor for the client side of a binder interface, and sends
 * prepared parcels as one-way calls. Callers first get a parcel from newParcel, write their
 * arguments, then hand it to transactAndRecycle, which consumes it.
 */
package play.splitinstall;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel newParcel() {
        final Parcel parcel = Parcel.obtain();
        // The descriptor token must come first in the parcel, because the receiving stub checks it
        // before reading any arguments.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public final void transactAndRecycle(int code, Parcel parcel) {
        try {
            // FLAG_ONEWAY with a null reply returns without waiting for the remote side, and no
            // result can come back.
            binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw rethrow(e);
        } finally {
            // Recycling in finally returns the parcel to the pool even when sending fails, so
            // callers must not use it afterwards.
            parcel.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the checked RemoteException leaves unchanged without being
        // declared.
        throw (T) thrown;
    }
}
