/*
 * Supplies the country list; callers suspend while it is produced.
 */
package io.renvanor.countrypicker.domain

interface CountriesRepository {
    suspend fun getCountries(): List<Country>
}
