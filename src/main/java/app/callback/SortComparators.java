/*
 * Provides three shared Comparator instances whose kind picks the ordering. Kind 0 delegates to
 * j6_2.a on r4_2 values, and kind 1 delegates to the Appboy feed fragment's card sort. Any other
 * kind orders MenuItemObject values by recommendationLevel, highest first.
 */
package app.callback;

import bo.app.j6_2;
import bo.app.r4_2;

import com.appboy.models.cards.Card;
import com.appboy.ui.AppboyFeedFragment;
import com.dravirel.getgoodys.fragments.ProductFragment;
import com.dravirel.getgoodys.pojos.services.MenuItemObject;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparators implements Comparator {

    public final int kind;
    public static final SortComparators BY_RANK = new SortComparators(0);
    public static final SortComparators BY_FEED_ORDER = new SortComparators(1);
    public static final SortComparators BY_RECOMMENDATION = new SortComparators(2);

    public SortComparators(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return j6_2.a((r4_2) first, (r4_2) second);
            case 1:
                return AppboyFeedFragment._lambda$sortFeedCards$4((Card) first, (Card) second);
            default:
                MenuItemObject firstItem = (MenuItemObject) first;
                MenuItemObject secondItem = (MenuItemObject) second;
                ProductFragment.Companion companion = ProductFragment.companion;
                // The arguments are swapped so higher levels come first. For items at levels 5 and
                // 2, compare(2, 5) gives -1, putting 5 before 2.
                return Intrinsics.compare(secondItem.recommendationLevel, firstItem.recommendationLevel);
        }
    }
}
