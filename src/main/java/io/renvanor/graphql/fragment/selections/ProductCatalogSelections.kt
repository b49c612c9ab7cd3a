/*
 * Builds Apollo selection sets for a banner, with catalogSelections as the entry point. It
 * requests the common banner fields and the media through imageMediaSelections. It also adds two
 * type-conditioned fragments: SimpleBanner results gain action fields, and SellableProductsBanner
 * results gain a non-null products list. Each list reads only lists declared above it, which the
 * object's top-to-bottom initialization requires.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BannerMediaType
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.URIType
import io.renvanor.graphql.type.URLType

object ProductCatalogSelections {
  public val addressOnlySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("address", URLType.type.notNull()).build(),
  )

  /**
   * address is requested both directly and inside the ImageMedia fragment, and both select the
   * same field name.
   */
  public val imageMediaSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringType.type.notNull()).build(),
    CompiledField.Builder("address", URLType.type.notNull()).build(),
    CompiledFragment.Builder("ImageMedia", listOf("ImageMedia")).selections(addressOnlySelections).build(),
  )

  /**
   * Both action fields are nullable, so a SimpleBanner may come back without either one.
   */
  public val actionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("actionLabel", StringType.type).build(),
    CompiledField.Builder("actionUri", URIType.type).build(),
  )

  public val sellableSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringType.type.notNull()).build(),
    CompiledFragment.Builder("SellableProduct", listOf("SellableProduct")).selections(ProductSummarySelections.productSelections).build(),
  )

  /**
   * products is a non-null list of non-null SellableProduct items. Each item is read through
   * sellableSelections, whose fields come from ProductSummarySelections.
   */
  public val productsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("products", SellableProductType.type.notNull().list().notNull()).selections(sellableSelections).build(),
  )

  /**
   * Among the plain fields, only subtitle is optional and media is required. The two fragments add
   * fields only when __typename matches SimpleBanner or SellableProductsBanner.
   */
  public val catalogSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringType.type.notNull()).build(),
    CompiledField.Builder("id", IDType.type.notNull()).build(),
    CompiledField.Builder("title", StringType.type.notNull()).build(),
    CompiledField.Builder("subtitle", StringType.type).build(),
    CompiledField.Builder("description", StringType.type.notNull()).build(),
    CompiledField.Builder("media", BannerMediaType.type.notNull()).selections(imageMediaSelections).build(),
    CompiledFragment.Builder("SimpleBanner", listOf("SimpleBanner")).selections(actionSelections).build(),
    CompiledFragment.Builder("SellableProductsBanner", listOf("SellableProductsBanner")).selections(productsSelections).build(),
  )
}
