/*
 * Has the same shape as c0: one required string, copied by g1 and written to the Parcel under
 * field id 1, with u0 as its CREATOR.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.animation.core.t1;

public final class e extends b {
    public final String b;
    public static final Parcelable.Creator<e> CREATOR = new u0();

    public e(String value) {
        com.google.android.gms.common.internal.q.g(value);
        this.b = value;
    }

    @Override // com.google.firebase.auth.b
    public final b g1() {
        // The copy shares the same String reference, which is safe to share because Java strings
        // are immutable.
        return new e(this.b);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = t1.f0(parcel, 20293);
        t1.a0(parcel, 1, this.b);
        t1.j0(parcel, start);
    }
}
