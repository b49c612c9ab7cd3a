/*
 * Rebuilds a FacebookAuthCredential from a Parcel by reading entries in a loop up to a bound. Only
 * entry 1 is kept, as the token string, and every other header goes to SafeParcelReader.w.
 */
package auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.FacebookAuthCredential;

public final class FacebookAuthCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        String token = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits pick the entry. If entry 1 appears twice the later value wins,
            // and if it never appears the credential gets a null token.
            if ((65535 & readInt) != 1) {
                SafeParcelReader.w(parcel, readInt);
            } else {
                token = SafeParcelReader.f(parcel, readInt);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new FacebookAuthCredential(token);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FacebookAuthCredential[i];
    }
}
