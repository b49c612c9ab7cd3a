/*
 * Names the preference keys copied from legacy shared preferences into the DataStore.
 */
package io.renvanor.common.data

object StoreKeys {
  val keys = setOf(
    UID,
    JWT_TOKEN,
    ANONYMOUS_UID,
    CURRENT_ADDRESS
  )

  const val UID = "uid"

  const val JWT_TOKEN = "jwtToken"

  const val ANONYMOUS_UID = "anonymousId"

  const val CURRENT_ADDRESS = "currentAddress"
}
