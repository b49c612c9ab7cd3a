// Stand-in for security-crypto's EncryptedSharedPreferences (not on the class path); `a` is the
// R8-named factory the app calls. Without the Android Keystore no encrypted store can be opened,
// so `a` fails with GeneralSecurityException, as the real one does on a device without a keystore.
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences
import java.security.GeneralSecurityException

object EncryptedSharedPreferences {
    @JvmStatic
    fun a(context: Context, masterKey: MasterKey): SharedPreferences =
        throw GeneralSecurityException("Android Keystore is not available")
}
