/*
 * Carries two required strings as a b subtype; g1 copies both, and writeToParcel stores them under
 * field ids 1 and 2.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.animation.core.t1;

public final class d0 extends b {
    public final String b;
    public final String c;
    public static final Parcelable.Creator<d0> CREATOR = new p0();

    public d0(String first, String second) {
        // Each argument goes through q.g before it is assigned, first then second, so if that call
        // throws for first, second is never passed to it.
        com.google.android.gms.common.internal.q.g(first);
        this.b = first;
        com.google.android.gms.common.internal.q.g(second);
        this.c = second;
    }

    @Override // com.google.firebase.auth.b
    public final b g1() {
        return new d0(this.b, this.c);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = t1.f0(parcel, 20293);
        t1.a0(parcel, 1, this.b);
        t1.a0(parcel, 2, this.c);
        t1.j0(parcel, start);
    }
}
