package com.google.firebase.auth;

/**
 * Parcelable credential base; each subclass here implements g1 by rebuilding itself through its
 * own constructor.
 */
public abstract class b extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    // Returns a copy of this credential
    public abstract b g1();
}
