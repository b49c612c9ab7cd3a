// Stand-in for security-crypto's MasterKey (not on the class path) and its Builder; `b` is the R8
// name of the builder step the app calls. The key lives in the Android Keystore, a device service
// this stand-in lacks: the key it builds opens no encrypted store (see EncryptedSharedPreferences).
package androidx.security.crypto

import android.content.Context

class MasterKey private constructor() {
    class Builder(@Suppress("unused") private val context: Context) {
        fun b(): Builder = this

        fun build(): MasterKey = MasterKey()
    }
}
