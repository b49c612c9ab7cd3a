/*
 * Wraps one required string as a b subtype; g1 copies it, and writeToParcel stores it under field
 * id 1.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.animation.core.t1;

public final class c0 extends b {
    public final String b;
    public static final Parcelable.Creator<c0> CREATOR = new m0();

    public c0(String value) {
        com.google.android.gms.common.internal.q.g(value);
        this.b = value;
    }

    @Override // com.google.firebase.auth.b
    public final b g1() {
        return new c0(this.b);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by the opening call is passed to the closing call, which brackets the
        // written field.
        int start = t1.f0(parcel, 20293);
        t1.a0(parcel, 1, this.b);
        t1.j0(parcel, start);
    }
}
