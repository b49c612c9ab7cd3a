/*
 * Rebuilds an IdToken from a parcel, reading field 1 into first and field 2 into second and
 * passing any other field id to w.
 */
package app.firebase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IdTokenCreator implements Parcelable.Creator {
   /**
    * Reads the two string fields from the parcel and creates an IdToken from them.
    */
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.x(parcel);
      String second = null;
      String first = null;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Field ids sit in the low 16 bits of each header, and their order in the parcel does not
         // matter.
         switch (0xffff & header) {
            case 1:
               first = SafeParcelReader.f(parcel, header);
               break;
            case 2:
               second = SafeParcelReader.f(parcel, header);
               break;
            default:
               SafeParcelReader.w(parcel, header);
         }
      }

      SafeParcelReader.k(parcel, end);
      // A missing field leaves null, so either argument may be null.
      return new IdToken(first, second);
   }

   @Override
   public final Object[] newArray(int size) {
      return new IdToken[size];
   }
}
