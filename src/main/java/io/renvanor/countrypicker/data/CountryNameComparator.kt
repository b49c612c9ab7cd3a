/*
 * Orders countries by display name with plain, case-sensitive, locale-unaware string comparison.
 */
package io.renvanor.countrypicker.data

import io.renvanor.countrypicker.domain.Country
import java.util.Comparator

class CountryNameComparator : Comparator<Country> {
    override fun compare(o1: Country, o2: Country) = compareValues(o1.displayName, o2.displayName)
}
