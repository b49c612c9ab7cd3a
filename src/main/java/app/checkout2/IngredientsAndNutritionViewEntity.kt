/*
 * Ingredients text and nutrition rows; null or empty hides that section.
 */
package app.checkout2

import app.productlist.TableRowViewEntity

data class IngredientsAndNutritionViewEntity(val ingredients: String?, val nutritionValueTable: List<TableRowViewEntity>?)
