// Stand-in for the Smooch SDK's User (not served; no chat server here): the current user's
// profile fields are kept in memory.
package io.smooch.core

class User private constructor() {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null

    companion object {
        private val current = User()

        @JvmStatic
        fun getCurrentUser(): User = current
    }
}
