/*
 * Sorts objects in one of three ways fixed by the constructor's mode: mode 0 hands two cards to
 * the feed fragment's card comparison, mode 1 puts pinned cards first and then newer cards first,
 * and any other mode orders files by name in reverse. Arguments must be of the type the mode
 * expects, or the cast fails.
 */
package com.appboy.ui

import com.appboy.models.cards.Card
import com.google.firebase.crashlytics.internal.persistence.b
import java.io.File
import java.nio.charset.Charset
import java.util.Comparator

/**
 * Orders feed cards (mode 0), cards by pinned state and then newest update first (mode 1),
 * or files by descending name (any other mode).
 */
internal class MultiSortComparator(private val mode: Int) : Comparator<Any> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {
            0 -> {
                AppboyFeedFragment.compareCards(
                    o1 as Card,
                    o2 as Card
                )
            }
            1 -> {
                val card1 = o1 as Card
                val card2 = o2 as Card
                when {
                    // Pinned state decides first, so a pinned card sorts ahead of an unpinned one
                    // whatever their update times.
                    card1.isPinned && !card2.isPinned -> -1
                    !card1.isPinned && card2.isPinned -> 1
                    else -> when {
                        // With equal pinned state, the larger updated value sorts first: 200
                        // against 100 gives -1.
                        card1.updated > card2.updated -> -1
                        card1.updated < card2.updated -> 1
                        else -> 0
                    }
                }
            }
            else -> {
                // Other modes compare the second file's name to the first's, so "b.log" sorts
                // before "a.log".
                val charset: Charset = b.d
                (o2 as File).name.compareTo((o1 as File).name)
            }
        }
    }
}
