/*
 * A closed set of product labels, each a singleton object that pairs a drawable icon resource with
 * a string resource for its text. Because the class is sealed and every case is an object, a when
 * over ProductLabel can be exhaustive without an else branch, and the labels compare by identity.
 * Callers read iconRes and labelRes and resolve them themselves, since the class holds no other
 * state. Adding a label means adding an object here along with its two resources.
 */
package io.renvanor.customer.uicore.component

import com.dravirel.getgoodys.R

sealed class ProductLabel(val iconRes: Int, val labelRes: Int) {

    object Organic :
        ProductLabel(iconRes = R.drawable.ic_standard_eco, labelRes = R.string.product_label_bio)

    object CarbonNeutral : ProductLabel(
        iconRes = R.drawable.ic_carbon_neutral,
        labelRes = R.string.product_label_carbon_neutral
    )

    object Chilled : ProductLabel(
        iconRes = R.drawable.ic_standard_thermometer,
        labelRes = R.string.product_label_chilled
    )

    object FairTrade :
        ProductLabel(iconRes = R.drawable.ic_fair_trade, labelRes = R.string.product_label_fair_trade)

    object Frozen :
        ProductLabel(iconRes = R.drawable.ic_standard_snow, labelRes = R.string.product_label_frozen)

    object GlutenFree : ProductLabel(
        iconRes = R.drawable.ic_standard_gluten_free,
        labelRes = R.string.product_label_gluten_free
    )

    object Halal :
        ProductLabel(iconRes = R.drawable.ic_standard_halal, labelRes = R.string.product_label_halal)

    object Kosher :
        ProductLabel(iconRes = R.drawable.ic_standard_kosher, labelRes = R.string.product_label_kosher)

    object LactoseFree : ProductLabel(
        iconRes = R.drawable.ic_standard_lactose_free,
        labelRes = R.string.product_label_lactose_free
    )

    object Local : ProductLabel(iconRes = R.drawable.ic_local, labelRes = R.string.product_label_local)

    object Vegan :
        ProductLabel(iconRes = R.drawable.ic_standard_veggie, labelRes = R.string.product_label_vegan)

    object Vegetarian : ProductLabel(
        iconRes = R.drawable.ic_vegetarian,
        labelRes = R.string.product_label_vegetarian
    )
}
