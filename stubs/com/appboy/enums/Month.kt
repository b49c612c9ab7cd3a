// Stand-in for the Braze (Appboy) SDK's Month (not served): value is the month number, 1 to 12.
package com.appboy.enums

enum class Month(val value: Int) {
    JANUARY(1), FEBRUARY(2), MARCH(3), APRIL(4), MAY(5), JUNE(6),
    JULY(7), AUGUST(8), SEPTEMBER(9), OCTOBER(10), NOVEMBER(11), DECEMBER(12)
}
