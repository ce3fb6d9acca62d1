/*
 * Receiving side of a binder interface: registers itself under a descriptor and routes each
 * incoming transaction to dispatchTransaction, which subclasses override.
 */
package play.splitinstall;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {
    public ServiceStub(String descriptor) {
        // Registering the descriptor lets local callers get this object back as the interface
        // without a proxy.
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system calls that Binder handles itself; any it
        // does not handle still fall through to dispatch.
        if (i > Binder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // Rejects a call whose parcel does not begin with this stub's descriptor, so
            // mismatched clients fail before their arguments are read.
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(i, parcel);
    }

    // Handles an incoming call; subclasses override it.
    public boolean dispatchTransaction(int i, Parcel parcel) {
        throw null;
    }
}
