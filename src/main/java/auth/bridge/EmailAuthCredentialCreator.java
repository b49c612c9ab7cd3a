/*
 * Rebuilds an EmailAuthCredential from a Parcel. It reads tagged entries in a loop up to a bound
 * and keeps the last value seen for each of five slots, then passes them to the constructor in
 * slot order. Entries 1 to 4 fill the four strings and entry 5 fills the boolean. Any other entry
 * goes to SafeParcelReader.w with its full header. Slots that never appear keep their defaults:
 * null for the strings and false for the flag.
 */
package auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.EmailAuthCredential;

public final class EmailAuthCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String first = null;
        int end = SafeParcelReader.x(parcel);
        String second = null;
        String third = null;
        String fourth = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header choose the slot, while the SafeParcelReader calls
            // get the whole header; for example 0x00100003 masks to 3 and fills third.
            int i = 65535 & readInt;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                SafeParcelReader.w(parcel, readInt);
                            } else {
                                flag = SafeParcelReader.l(parcel, readInt);
                            }
                        } else {
                            fourth = SafeParcelReader.f(parcel, readInt);
                        }
                    } else {
                        third = SafeParcelReader.f(parcel, readInt);
                    }
                } else {
                    second = SafeParcelReader.f(parcel, readInt);
                }
            } else {
                first = SafeParcelReader.f(parcel, readInt);
            }
        }
        // Runs after the loop with the same bound and before the credential is built.
        SafeParcelReader.k(parcel, end);
        return new EmailAuthCredential(first, second, third, fourth, flag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Only sizes an array, and its elements start out null.
        return new EmailAuthCredential[i];
    }
}
