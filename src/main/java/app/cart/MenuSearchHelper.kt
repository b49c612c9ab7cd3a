/*
 * Resolves item ids through the cart manager and suggests names for a typed query by edit
 * distance. The database getter builds its helper lazily, and the two string sets are read back
 * through the category and brand name views. getSuggestions normalizes each source name, cuts it
 * to the query's length and passes it to distance with a threshold built from the round number,
 * widening that each round until something matches. distance runs a banded Levenshtein when the
 * threshold carries a limit and a full single-row one otherwise.
 */
package app.cart

import android.database.sqlite.SQLiteDatabase
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.utils.AppUtils

/** Menu helper with typo-tolerant (Levenshtein) search and a SQLite database. */
object MenuSearchHelper {

    @JvmField
    var dbHelper: MenuDatabaseHelper? = null
    @JvmField
    var favoriteIds: MutableSet<String> = mutableSetOf()
    @JvmField
    var pendingIds: MutableSet<String> = mutableSetOf()
    @JvmField
    var initialized = false

    /**
     * Creates the helper on first use from the cart manager's app context, then reuses it; each
     * read returns its writable database.
     */
    val database: SQLiteDatabase
        @JvmStatic get() {
            if (dbHelper == null) {
                dbHelper = MenuDatabaseHelper(CartManager.instance().appContext)
            }
            val helper = dbHelper ?: throw IllegalArgumentException("Database not readable!")
            return helper.writableDatabase
        }

    /** The open database helper (dbHelper). */
    var helper: MenuDatabaseHelper?
        get() = dbHelper
        set(value) {
            dbHelper = value
        }

    /** The normalized category names of the menu (pendingIds). */
    val categoryNames: Collection<String>
        get() = pendingIds

    /** The normalized brand names of the menu (favoriteIds). */
    val brandNames: Collection<String>
        get() = favoriteIds

    fun findMatches(names: Collection<String>, text: String): Collection<String> = getSuggestions(names, text)

    fun getItems(ids: Collection<String>): List<MenuItemObject> = getMenuItems(ids)

    /**
     * Looks up each id in the cart manager's itemsById map in input order; ids with no item are
     * dropped, and a repeated id adds its item again.
     */
    fun getMenuItems(ids: Collection<String>): List<MenuItemObject> {
        val out = ArrayList<MenuItemObject>()
        for (id in ids) {
            val item = CartManager.instance().itemsById[id]
            if (item != null) out.add(item)
        }
        return out
    }

    class Suggestion(@JvmField var text: String, @JvmField var dist: Int)

    /**
     * Typo-tolerant search suggestions. Query length / 4 is the largest edit distance tried.
     * Progressive threshold: tries exact (0) first, then 1, 2, …, up to that max,
     * stopping at the first threshold that gives a match. Each name is compared by its
     * prefix of the query's length.
     */
    fun getSuggestions(sourceIds: Collection<String>, text: String): Collection<String> {
        /**
         * Integer division: queries of 0 to 3 characters allow only exact prefix matches, 4 to 7
         * one edit, 8 to 11 two.
         */
        val maxTypos = text.length / 4
        val seenNames = HashSet<String>()
        val ranked = HashSet<Suggestion>()

        var maxDist = 0
        /**
         * The loop ends after the first round that adds any name, or once maxDist passes maxTypos,
         * so an unmatched query yields an empty collection.
         */
        while (seenNames.isEmpty() && maxDist <= maxTypos) {
            val t = ll.a_2(maxDist)
            for (id in sourceIds) {
                val name = AppUtils.normalize(id)
                // With the query "chese", the name "cheeseburger" is cut to "chees", which is one
                // edit away. A name shorter than the query is compared whole.
                val prefix = if (name.length > text.length) name.substring(0, text.length) else name
                val d = distance(prefix, text, t)
                // A negative distance means out of range; seenNames stops two ids that normalize
                // to the same text from giving two suggestions.
                if (d >= 0 && !seenNames.contains(name)) {
                    seenNames.add(name)
                    ranked.add(Suggestion(name, maxTypos))
                }
            }
            maxDist++
        }
        return ranked.sortedWith { a, b -> a.dist.compareTo(b.dist) }.map { it.text }
    }

    /** Levenshtein distance; with a threshold set, -1 when the distance is above it. */
    private fun distance(left: String, right: String, threshold: ll.a_2): Int {
        val limit = threshold.a
        val leftLength = left.length
        val rightLength = right.length
        if (limit != null) {
            if (limit < 0) {
                throw IllegalArgumentException("Threshold must not be negative")
            }
            // With one side empty the distance is the other side's length, and it is returned only
            // if it fits the limit.
            if (leftLength == 0) {
                return if (rightLength > limit) -1 else rightLength
            }
            if (rightLength == 0) {
                return if (leftLength > limit) -1 else leftLength
            }
            // walk the longer string, keep rows as long as the shorter one
            val outer: String
            val inner: String
            val longLength: Int
            val shortLength: Int
            if (leftLength > rightLength) {
                outer = left
                inner = right
                longLength = leftLength
                shortLength = rightLength
            } else {
                outer = right
                inner = left
                longLength = rightLength
                shortLength = leftLength
            }
            // The distance is at least the length difference, so a gap wider than the limit
            // returns -1 without filling any row.
            if (longLength - shortLength > limit) {
                return -1
            }
            val size = shortLength + 1
            var previous = IntArray(size)
            var current = IntArray(size)
            // First-row cells past the limit start at Int.MAX_VALUE, which marks them as outside
            // the band.
            val boundary = minOf(shortLength, limit) + 1
            for (i in 0 until boundary) {
                previous[i] = i
            }
            previous.fill(Int.MAX_VALUE, boundary, size)
            current.fill(Int.MAX_VALUE)
            for (j in 1..longLength) {
                val c = outer[j - 1]
                current[0] = j
                // Only cells within limit columns of the diagonal are computed; the guard on to
                // keeps j + limit from overflowing.
                val from = maxOf(1, j - limit)
                val to = if (j > Int.MAX_VALUE - limit) shortLength else minOf(shortLength, j + limit)
                // After the swap, this cell still holds a value from two rows back, so it is reset
                // to lie outside the band.
                if (from > 1) {
                    current[from - 1] = Int.MAX_VALUE
                }
                for (i in from..to) {
                    if (inner[i - 1] == c) {
                        current[i] = previous[i - 1]
                    } else {
                        current[i] = minOf(minOf(current[i - 1], previous[i]), previous[i - 1]) + 1
                    }
                }
                val swap = current
                current = previous
                previous = swap
            }
            return if (previous[shortLength] <= limit) previous[shortLength] else -1
        }

        if (leftLength == 0) {
            return rightLength
        }
        if (rightLength == 0) {
            return leftLength
        }
        val outer: String
        val inner: String
        val longLength: Int
        val shortLength: Int
        if (leftLength > rightLength) {
            outer = left
            inner = right
            longLength = leftLength
            shortLength = rightLength
        } else {
            outer = right
            inner = left
            longLength = rightLength
            shortLength = leftLength
        }
        // One row is enough: until row[i] is overwritten it holds the value from the row above,
        // and upperLeft carries the diagonal.
        val row = IntArray(shortLength + 1)
        for (i in 0..shortLength) {
            row[i] = i
        }
        for (j in 1..longLength) {
            var upperLeft = row[0]
            val c = outer[j - 1]
            row[0] = j
            for (i in 1..shortLength) {
                val upper = row[i]
                val cost = if (inner[i - 1] == c) 0 else 1
                // Takes the cheapest of insertion, deletion and match or substitution; "cat"
                // against "cut" ends at 1.
                row[i] = minOf(minOf(row[i - 1] + 1, row[i] + 1), upperLeft + cost)
                upperLeft = upper
            }
        }
        return row[shortLength]
    }
}
