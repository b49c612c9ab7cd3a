package app.shared

import app.analytics2.UserIdentity

/** The analytics profile store under the name the services loader gives it. */
interface AddressRepository : app.analytics2.AddressRepository {
    fun saveProfile(identity: UserIdentity) = identifyUser(identity)
}
