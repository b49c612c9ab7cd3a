/*
 * Holds a product's nutrition values as optional strings and turns the filled ones into display
 * table rows. isEmpty checks only the nutrient fields and ignores referenceAmount. toViewEntity
 * emits rows in a fixed order, starting with a header row flagged true that carries the formatted
 * reference amount, followed by one plain row per nutrient.
 */
package com.dravirel.getgoodys.pojos

import android.content.res.Resources
import app.productlist.TableRowViewEntity
import com.dravirel.getgoodys.R

data class NutritionInformation(
    val referenceAmount: String?,
    val energyInKJ: String?,
    val energyInKCal: String?,
    val fat: String?,
    val saturatedFat: String?,
    val carbohydrates: String?,
    val sugar: String?,
    val protein: String?,
    val salt: String?
) {
    /**
     * This check uses isNullOrEmpty while toViewEntity uses isNullOrBlank, so a whitespace-only
     * value makes isEmpty false yet yields no row.
     */
    fun isEmpty() = energyInKJ.isNullOrEmpty() &&
        energyInKCal.isNullOrEmpty() &&
        fat.isNullOrEmpty() &&
        saturatedFat.isNullOrEmpty() &&
        carbohydrates.isNullOrEmpty() &&
        sugar.isNullOrEmpty() &&
        protein.isNullOrEmpty() &&
        salt.isNullOrEmpty()

    /**
     * Each absent or blank field becomes a null placeholder so the order stays fixed;
     * filterNotNull then drops them, giving an empty list when nothing is filled.
     */
    fun toViewEntity(resources: Resources) = listOf(
        if (!referenceAmount.isNullOrBlank()) {
            TableRowViewEntity(
                resources.getString(R.string.nutrition_nutrition_facts),
                resources.getString(R.string.nutrition_reference_statement).format(referenceAmount),
                true
            )
        } else null,
        if (!energyInKJ.isNullOrBlank()) {
            TableRowViewEntity(resources.getString(R.string.nutrition_energy_in_kJ), energyInKJ, false)
        } else null,
        if (!energyInKCal.isNullOrBlank()) {
            TableRowViewEntity(resources.getString(R.string.nutrition_energy_in_kcal), energyInKCal, false)
        } else null,
        if (!fat.isNullOrBlank()) {
            TableRowViewEntity(resources.getString(R.string.nutrition_fat), fat, false)
        } else null,
        if (!saturatedFat.isNullOrBlank()) {
            TableRowViewEntity(resources.getString(R.string.nutrition_saturated_fat), saturatedFat, false)
        } else null,
        if (!carbohydrates.isNullOrBlank()) {
            TableRowViewEntity(resources.getString(R.string.nutrition_carbohydrates), carbohydrates, false)
        } else null,
        if (!sugar.isNullOrBlank()) {
            TableRowViewEntity(resources.getString(R.string.nutrition_sugar), sugar, false)
        } else null,
        if (!protein.isNullOrBlank()) {
            TableRowViewEntity(resources.getString(R.string.nutrition_protein), protein, false)
        } else null,
        if (!salt.isNullOrBlank()) {
            TableRowViewEntity(resources.getString(R.string.nutrition_salt), salt, false)
        } else null,
    ).filterNotNull()
}
