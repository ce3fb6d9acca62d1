/*
 * Sends a start-install request for a package and a list of names to a remote split-install
 * service over a binder. It builds a parcel through the inherited helpers and sends it as a
 * one-way call, so no reply is read.
 */
package play.splitinstall;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

import callback.SplitInstallCallback;

public final class SplitInstallServiceProxy extends RemoteProxy implements SplitInstallService {
    public SplitInstallServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
    }

    @Override
    public final void startInstall(String packageName, ArrayList names, Bundle bundle, SplitInstallCallback callback) {
        Parcel parcel = this.newParcel();
        parcel.writeString(packageName);
        parcel.writeTypedList(names);
        // The 1 marks that a Bundle follows before its contents are written, so the bundle passed
        // in must not be null.
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(callback);
        // Transaction code 2 selects the operation on the remote side, and the parcel is recycled
        // after sending.
        transactAndRecycle(2, parcel);
    }
}
