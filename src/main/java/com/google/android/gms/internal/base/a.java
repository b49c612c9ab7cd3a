/*
 * Client proxy over a remote IBinder. Callers build the request Parcel, and j sends it under the
 * given transaction code and rethrows any exception that was written into the reply, which is then
 * discarded.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a implements IInterface {

    public final IBinder a;

    public final String b;

    public final void j(Parcel parcel, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, parcel, reply, 0);
            reply.readException();
        } finally {
            // The request is recycled too, so callers cannot reuse it after j.
            parcel.recycle();
            reply.recycle();
        }
    }

    public a(IBinder binder, String descriptor) {
        this.a = binder;
        this.b = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return a;
    }
}
