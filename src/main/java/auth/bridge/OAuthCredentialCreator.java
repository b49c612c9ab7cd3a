/*
 * Rebuilds a zze from a Parcel by reading tagged entries until the data position reaches a bound.
 * Entries 1, 2, 3, 5, 6 and 7 are strings, and entry 4 is a zzxq built through zzxq.CREATOR. Any
 * other entry goes to SafeParcelReader.w. The values go to the zze constructor in entry order, so
 * the zzxq is the fourth argument.
 */
package auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzxq;
import com.google.firebase.auth.zze;

public final class OAuthCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String first = null;
        int end = SafeParcelReader.x(parcel);
        String second = null;
        String third = null;
        String fifth = null;
        zzxq credentialData = null;
        String sixth = null;
        String seventh = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // A repeated entry overwrites the earlier value, and a missing one stays null. For
            // example, a parcel with only entries 1 and 4 gives a zze with five null strings and a
            // set fourth argument.
            switch (65535 & readInt) {
                case 1:
                    first = SafeParcelReader.f(parcel, readInt);
                    break;
                case 2:
                    second = SafeParcelReader.f(parcel, readInt);
                    break;
                case 3:
                    third = SafeParcelReader.f(parcel, readInt);
                    break;
                case 4:
                    // This is the only entry whose value comes from zzxq.CREATOR rather than being
                    // read as a string.
                    credentialData = SafeParcelReader.e(parcel, readInt, zzxq.CREATOR);
                    break;
                case 5:
                    fifth = SafeParcelReader.f(parcel, readInt);
                    break;
                case 6:
                    sixth = SafeParcelReader.f(parcel, readInt);
                    break;
                case 7:
                    seventh = SafeParcelReader.f(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.w(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.k(parcel, end);
        return new zze(first, second, third, credentialData, fifth, sixth, seventh);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Only sizes an array, and its elements start out null.
        return new zze[i];
    }
}
