package com.braze

import com.appboy.enums.Month

/**
 * We failed to set the desired month year day date of birth.
 */
internal class DateOfBirthFailedMessage(
    private val year: Int,
    private val month: Month,
    private val day: Int
) : Function0<String> {
    /**
     * Uses month.value without zero padding, e.g. 1990, value 3 and day 7 give "1990-3-7".
     */
    override fun invoke() = "Failed to set date of birth to: $year-${month.value}-$day"
}
