/*
 * Client proxy over a remote IBinder. l starts a request Parcel that begins with the interface
 * token, the caller writes the arguments, and j sends it and returns the reply.
 */
package com.google.android.gms.internal.common;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a implements IInterface {

    public final IBinder a_7;
    public final String b_5;

    public final Parcel j(Parcel data, int code) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.a_7.transact(code, data, obtain, 0);
            obtain.readException();
            // The caller owns the returned reply and must recycle it.
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            // The request is always recycled, so it cannot be reused after j.
            data.recycle();
        }
    }

    public final Parcel l() {
        Parcel call = Parcel.obtain();
        call.writeInterfaceToken(this.b_5);
        return call;
    }

    public a(IBinder binder, String descriptor) {
        this.a_7 = binder;
        this.b_5 = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.a_7;
    }
}
