/*
 * Rebuilds a z1 from a Parcel. It reads tagged fields up to the end position returned by b.v,
 * keeps each value by its id, and then passes all sixteen values to the z1 constructor.
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.b;

public final class a2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b.v(parcel);
        // Ids missing from the parcel leave these defaults in place, false for flags and null for
        // strings, so a parcel that omits fields still yields a z1.
        boolean flag10 = false;
        boolean flag11 = false;
        boolean flag16 = false;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field12 = null;
        String field13 = null;
        String field14 = null;
        String field15 = null;
        String field17 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The (char) cast keeps only the low 16 bits of each header int as the id. Any header
            // whose low bits equal 9 fills field9, whatever its high bits hold.
            switch ((char) readInt) {
                case 2:
                    field2 = b.f(parcel, readInt);
                    break;
                case 3:
                    field3 = b.f(parcel, readInt);
                    break;
                case 4:
                    field4 = b.f(parcel, readInt);
                    break;
                case 5:
                    field5 = b.f(parcel, readInt);
                    break;
                case 6:
                    field6 = b.f(parcel, readInt);
                    break;
                case 7:
                    field7 = b.f(parcel, readInt);
                    break;
                case 8:
                    field8 = b.f(parcel, readInt);
                    break;
                case 9:
                    field9 = b.f(parcel, readInt);
                    break;
                case 10:
                    flag10 = b.l(parcel, readInt);
                    break;
                case 11:
                    flag11 = b.l(parcel, readInt);
                    break;
                case 12:
                    field12 = b.f(parcel, readInt);
                    break;
                case 13:
                    field13 = b.f(parcel, readInt);
                    break;
                case 14:
                    field14 = b.f(parcel, readInt);
                    break;
                case 15:
                    field15 = b.f(parcel, readInt);
                    break;
                case 16:
                    flag16 = b.l(parcel, readInt);
                    break;
                case 17:
                    field17 = b.f(parcel, readInt);
                    break;
                default:
                    // Ids outside 2 to 17 go to b.u instead of ending the read. A repeated id
                    // simply overwrites the earlier value.
                    b.u(parcel, readInt);
                    break;
            }
        }
        // Runs once the loop has stopped at or past end.
        b.k(parcel, end);
        // Arguments follow id order 2 to 17, with the flags at ids 10, 11 and 16.
        return new z1(field2, field3, field4, field5, field6, field7, field8, field9, flag10, flag11, field12, field13, field14, field15, flag16, field17);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array factory required by Parcelable.Creator; every slot starts as null.
        return new z1[size];
    }
}
