/*
 * Builds sign-up properties. The opt-in flag and os are always put, while city and country are put
 * only when they are non-null.
 */
package app.analytics2

import com.segment.analytics.Properties

class SignUpCompleted(
    val doubleOptIn: Boolean,
    val city: String?,
    val country: String?,
    val os: String,
    val signupMethod: SignupMethod
) : Function0<Properties> {
    override fun invoke() = Properties().apply {
        put("doubleOptIn", doubleOptIn)
        city?.let { put("city", it) }
        country?.let { put("country", it) }
        put("os", os)
        // Unknown leaves the key out, and any other method sends its enum name, such as "Google".
        if (signupMethod != SignupMethod.Unknown) put("signupMethod", signupMethod.name)
    }
}
