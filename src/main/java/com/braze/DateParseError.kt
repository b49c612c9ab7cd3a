/*
 * Returns, when invoked, a date parse error text; the date can be any object and is shown through
 * its toString.
 */
package com.braze

internal class DateParseError(val date: Any) : Function0<String?> {
    override fun invoke() = "Error parsing date $date"
}
