package io.renvanor.customer.database.model

/**
 * Country kept as a name plus an ISO code string.
 */
public data class CountryEntity(val name: String, val iso: String)
