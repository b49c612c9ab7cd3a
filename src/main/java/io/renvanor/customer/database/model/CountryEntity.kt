/*
 * Country name with its iso value; @JvmField exposes both as public Java fields.
 */
package io.renvanor.customer.database.model

public data class CountryEntity(@JvmField val name: String, @JvmField val iso: String)
