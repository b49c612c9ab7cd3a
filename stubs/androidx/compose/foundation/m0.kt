// Stand-in for the R8-merged helper class androidx.compose.foundation.m0: s(pairs) builds the
// Pookie event properties from string pairs, in order; D(code) is the SMS verification code check
// R8 merged there (the factory builds m0()).
package androidx.compose.foundation

import androidx.compose.ui.text.input.TextFieldValue
import com.dravirel.getgoodys.R
import com.obtador.pookie.core.PookieProperties

class m0 {
    /** A code of six digits passes (null); anything else gives the wrong-code message. */
    fun D(code: TextFieldValue): Int? =
        if (code.text.length == 6 && code.text.all { it.isDigit() }) null else R.string.phone_verification_error_wrong_code

    companion object {
        @JvmStatic
        fun s(vararg pairs: Pair<String, String>): PookieProperties =
            PookieProperties().apply { pairs.forEach { (key, value) -> putString(key, value) } }
    }
}
