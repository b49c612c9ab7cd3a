package io.renvanor.customer.feature.seeall.data

import com.google.android.gms.common.wrappers.a

import io.renvanor.customer.feature.seeall.domain.ProductSection
import io.renvanor.graphql.ProductSectionQuery

class SeeAllResultMapper : Function1<ProductSectionQuery.Data?, ProductSection> {
    override fun invoke(data: ProductSectionQuery.Data?): ProductSection {
        // Throws IllegalArgumentException when either data or productSectionInStore is null.
        val section = requireNotNull(data?.productSectionInStore)
        // Keeps the section name and maps the products one to one, in order.
        return ProductSection(section.name, section.products.map { a.s0(it) })
    }
}
