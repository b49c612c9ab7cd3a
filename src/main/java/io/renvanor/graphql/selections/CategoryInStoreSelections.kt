/*
 * Describes the result shape of the categoryInStore query as nested Apollo compiled selections.
 * The root field takes categoryId and storeId variables and returns a category with id, name and
 * subCategories. Each sub-category holds id, name and a products list, and each product carries
 * __typename plus the product summary fragment entry. Each property wraps one declared above it,
 * because Kotlin runs an object's property initializers in source order. Moving a list below its
 * user would make that user read null while the object initializes. The file-level suppression
 * lets these calls reach members Kotlin would otherwise hide from this package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.ProductSummarySelections
import io.renvanor.graphql.type.CategoryType
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.SubCategory

object CategoryInStoreSelections {

    /**
     * __typename is requested beside the product fragment entry, whose type name and possible
     * types are both SellableProduct.
     */
    @JvmField
    val sellableProductSelections: List<CompiledSelection> = listOf(
        CompiledField("__typename", StringType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        androidx.compose.animation.a.d(
            ProductSummarySelections.productSelections,
            "selections",
            "SellableProduct",
            listOf("SellableProduct"),
            emptyList(),
            ProductSummarySelections.productSelections
        ),
    )

    /**
     * Despite its name, this list describes one sub-category: id, name, and products typed
     * [SellableProduct!]!, each item read with sellableProductSelections.
     */
    @JvmField
    val productsSelections: List<CompiledSelection> = listOf(
        CompiledField("id", IDType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        CompiledField("name", StringType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        CompiledField(
            "products",
            SellableProductType.type.notNull().list().notNull(),
            null,
            emptyList(),
            emptyList(),
            sellableProductSelections
        ),
    )

    /**
     * Fields read on the category itself; subCategories is typed [SubCategory!]!, so an empty list
     * is valid but a null list or a null entry is not.
     */
    @JvmField
    val subCategorySelections: List<CompiledSelection> = listOf(
        CompiledField("id", IDType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        CompiledField("name", StringType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        CompiledField(
            "subCategories",
            SubCategory.type.notNull().list().notNull(),
            null,
            emptyList(),
            emptyList(),
            productsSelections
        ),
    )

    /**
     * The alias slot is null and the condition list empty; both arguments bind to operation
     * variables of the same names, so the operation must declare categoryId and storeId.
     */
    @JvmField
    val categoryInStoreSelections: List<CompiledSelection> = listOf(
        CompiledField(
            "categoryInStore",
            CategoryType.type.notNull(),
            null,
            emptyList(),
            listOf(
                CompiledArgument("categoryId", CompiledVariable("categoryId")),
                CompiledArgument("storeId", CompiledVariable("storeId")),
            ),
            subCategorySelections
        ),
    )

}
