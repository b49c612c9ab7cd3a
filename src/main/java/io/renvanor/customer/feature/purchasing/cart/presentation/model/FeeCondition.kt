/*
 * Nullable fee condition data; equality stays data-class generated, hash is handwritten.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation.model

import io.renvanor.customer.core.monetary.MonetaryAmount

data class FeeCondition(
    val amount: MonetaryAmount?,
    val field: String?,
    val conditionType: String?
) {
    // String form and hash follow the order field, amount, conditionType.
    override fun toString(): String =
        "FeeCondition(field=$field, amount=$amount, conditionType=$conditionType)"

    override fun hashCode(): Int {
        // Null properties add 0, so all three null gives 0; each step multiplies the running
        // result by 31.
        var result = field?.hashCode() ?: 0
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (conditionType?.hashCode() ?: 0)
        return result
    }
}
