// Stands in for com.google.android.gms.common.internal.safeparcel.a, the R8 name in the build of
// Play services' AbstractSafeParcelable; hands on to the real one from play-services-basement.
package com.google.android.gms.common.internal.safeparcel;

public abstract class a extends AbstractSafeParcelable {
}
