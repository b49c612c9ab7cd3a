package s8

/** Stand-in for Kotlin's list builders under the package R8 gave them in the old app. */
object CollectionHelpers {
    @JvmStatic
    fun <T> listOf(items: Array<out T>): List<T> = items.toList()

    @JvmStatic
    fun <T> listOfSingle(item: T): List<T> = java.util.Collections.singletonList(item)

    /** Kotlin's throwIndexOverflow: an indexed loop passed Int.MAX_VALUE items. */
    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
