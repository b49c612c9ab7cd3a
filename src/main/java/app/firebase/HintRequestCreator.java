/*
 * Rebuilds a HintRequest from a parcel by reading tagged fields while the parcel position is below
 * the value from x. Each header holds its field id in the low 16 bits. Ids 1 to 7 and 1000 fill
 * locals, and any other id is handed to w. Fields may therefore arrive in any order, and absent
 * ones keep their null, false or 0 defaults.
 */
package app.firebase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class HintRequestCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.x(parcel);
      String[] accountTypes = null;
      int version = 0;
      CredentialPickerConfig config = null;
      boolean emailSupported = false;
      boolean phoneNumberSupported = false;
      boolean idTokenRequested = false;
      String serverClientId = null;
      String idTokenNonce = null;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         int field = 0xffff & header;
         switch (field) {
            case 1:
               config = (CredentialPickerConfig) SafeParcelReader.e(parcel, header, CredentialPickerConfig.CREATOR);
               continue;
            case 2:
               emailSupported = SafeParcelReader.l(parcel, header);
               continue;
            case 3:
               phoneNumberSupported = SafeParcelReader.l(parcel, header);
               continue;
            case 4:
               accountTypes = SafeParcelReader.g(parcel, header);
               continue;
            case 5:
               idTokenRequested = SafeParcelReader.l(parcel, header);
               continue;
            case 6:
               serverClientId = SafeParcelReader.f(parcel, header);
               continue;
            case 7:
               idTokenNonce = SafeParcelReader.f(parcel, header);
               continue;
            case 1000:
               version = SafeParcelReader.s(parcel, header);
               continue;
         }
         // Reached only for ids without a case, because every case ends with continue.
         SafeParcelReader.w(parcel, header);
      }

      SafeParcelReader.k(parcel, end);
      // The constructor takes version first, even though it is read from id 1000.
      return (new HintRequest(version, config, emailSupported, phoneNumberSupported, accountTypes, idTokenRequested, serverClientId, idTokenNonce));
   }

   @Override
   public final Object[] newArray(int size) {
      return new HintRequest[size];
   }

}
