/*
 * Compound view showing a product's ingredients line and nutrition table. setData shows or hides
 * each section independently from one IngredientsAndNutritionViewEntity. Each call sets both
 * visibilities, so state from an earlier call never lingers.
 */
package app.checkout2

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.ui.components.TwoColumnTableView

class IngredientsNutritionView
    : LinearLayout {
    // Inflates view_ingredients_and_nutrition into this layout and stacks its children vertically.
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        null
    ) {
        inflate(context, R.layout.view_ingredients_and_nutrition, this)
        orientation = VERTICAL
    }

    fun setData(viewEntity: IngredientsAndNutritionViewEntity) {
        if (viewEntity.ingredients == null || viewEntity.ingredients.isEmpty()) {
            findViewById<TextView>(R.id.ingredientsList)!!.visibility = View.GONE
        } else {
            val ingredientsView = findViewById<TextView>(R.id.ingredientsList)!!
            // label and builder start with the same text, so the bold span covers exactly the
            // label. Example: a label of "Ingredients: " (13 chars) bolds 0..13 and the appended
            // list stays regular. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text
            // added at its end.
            val label = SpannableString("${resources.getString(R.string.legal_ingredients)}: ")
            val builder = SpannableStringBuilder("${resources.getString(R.string.legal_ingredients)}: ")
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(viewEntity.ingredients)
            ingredientsView.text = SpannableString.valueOf(builder)
            findViewById<TextView>(R.id.ingredientsList)!!.visibility = View.VISIBLE
        }
        if (viewEntity.nutritionValueTable == null || viewEntity.nutritionValueTable.isEmpty()) {
            findViewById<TwoColumnTableView>(R.id.nutritionTable)!!.visibility = View.GONE
        } else {
            findViewById<TwoColumnTableView>(R.id.nutritionTable)!!.setData(viewEntity.nutritionValueTable)
            findViewById<TwoColumnTableView>(R.id.nutritionTable)!!.visibility =
                View.VISIBLE
        }
    }
}
