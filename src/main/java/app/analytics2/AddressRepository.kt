package app.analytics2

/** Keeps the user's profile with the analytics that identify them (sign-up saves it here). */
interface AddressRepository {
    fun identifyUser(identity: UserIdentity)

    fun saveUserProfile(identity: UserIdentity) = identifyUser(identity)
}
