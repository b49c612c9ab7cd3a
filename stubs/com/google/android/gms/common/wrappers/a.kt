// Stand-in for com.google.android.gms.common.wrappers.a, an R8-merged class of outlined helpers; here only the Apollo adapter
// helpers that R8 moved into it (g0: read the __typename field that opens a polymorphic object), handing on to the real Apollo 3 API,
// s0, the catalog-product mapper (see s0.kt) called as a.s0(product), n0, which runs a suspending block in its own coroutine scope, and U(text),
// whether a text is neither null nor empty.
package com.google.android.gms.common.wrappers

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.readTypename
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.ProductListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object a {
    @JvmStatic
    fun g0(reader: JsonReader): String = reader.readTypename()

    @JvmStatic
    fun s0(product: Catalog): ProductSummary = product.s0()

    @JvmStatic
    fun s0(product: ProductListFragment): ProductSummary = product.s0()

    suspend fun <T> n0(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

    @JvmStatic
    fun U(text: String?): Boolean = !text.isNullOrEmpty()
}
