/*
 * Orders menu items by recommendationLevel from highest to lowest, offered as two shared
 * instances. Both order values run the same comparison, so BY_RECOMMENDATION and
 * BY_RECOMMENDATION_SECONDARY sort identically.
 */
package app.checkout2;

import com.dravirel.getgoodys.pojos.services.MenuItemObject;

import java.util.Comparator;

public final class RecommendationComparator implements Comparator<MenuItemObject>
{
    public final int order;

    public static final RecommendationComparator BY_RECOMMENDATION = new RecommendationComparator(0);

    public static final RecommendationComparator BY_RECOMMENDATION_SECONDARY = new RecommendationComparator(1);

    public RecommendationComparator(int order)
    {
        this.order = order;
    }


    @Override
    public final int compare(MenuItemObject mainLeft, MenuItemObject mainRight)
    {
        switch (order)
        {
            case 0:
            {
                // The arguments are swapped into Long.compare to get descending order. Levels 5
                // and 2 give compare(2, 5) = -1, so the item with 5 sorts first. Long.compare also
                // avoids the overflow that subtracting longs could hit.
                long recommendationLevel = mainRight.recommendationLevel;
                long right = mainLeft.recommendationLevel;
                return Long.compare(recommendationLevel, right);
            }
            default:
            {
                long recommendationLevel2 = mainRight.recommendationLevel;
                long minus = mainLeft.recommendationLevel;
                return Long.compare(recommendationLevel2, minus);
            }
        }
    }
}
