package pairs

/** A chosen row and whether the choice is on (the tip list reports a tip with it). */
data class IntPair<T>(val first: T, val second: Boolean)
