// Stand-in for the R8-merged helper class androidx.appcompat.c: Compose string resources, and the
// profile form validator merged into it (email, first name, last name; an error string id or null).
package androidx.appcompat

import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R

class c {
    /** Email check: a blank or malformed address gives the invalid-email message. */
    fun z(email: String?): Int? =
        if (email.isNullOrBlank() || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) R.string.invalid_email else null

    /** First name check: a blank name gives the invalid-name message. */
    fun E(firstName: String?): Int? = if (firstName.isNullOrBlank()) R.string.invalid_name else null

    /** Last name check: a blank name gives the invalid-name message. */
    fun J(lastName: String?): Int? = if (lastName.isNullOrBlank()) R.string.invalid_name else null

    companion object {
        /** stringResource for [id]; the composer argument of the R8 form is not needed. */
        @Composable
        fun T(id: Int, composer: Composer): String = stringResource(id)
    }
}
