package com.dravirel.getgoodys.pojos.services

import app.cart.AbstractListItem
import com.dravirel.getgoodys.pojos.BannerDto
import com.dravirel.getgoodys.pojos.CollectionData

/**
 * A tile of a home page section: a product, store, collection or banner named by type and itemId,
 * linked to the local menu item, store or category once the services are loaded.
 */
class HomePageItemBean() : AbstractListItem(), Comparable<HomePageItemBean> {
    var itemId: String? = null
    var type: String? = null
    var label: String? = null
    var imageUrl: String? = null
    var webViewUrl: String? = null
    var sortOrder: Int = Int.MAX_VALUE
    var serviceSlug: String? = null
    var serviceCategory: String? = null
    var menuItemObject: MenuItemObject? = null
    var service: ServiceObject? = null
    var categoryObject: MenuCategoryObject? = null
    var banner: BannerDto? = null

    constructor(banner: BannerDto) : this() {
        this.banner = banner
        itemId = banner.id
        type = "BANNER"
        label = banner.title
        imageUrl = banner.imageUrl
    }

    val collectionData: CollectionData
        get() = CollectionData(itemId, label, CollectionData.Type.HOME_PAGE)

    override val identifier: String?
        get() = itemId
    override val itemLabel: String?
        get() = label
    override val itemImageUrl: String?
        get() = imageUrl
    override val itemThumbUrl: String?
        get() = imageUrl

    override fun compareTo(other: HomePageItemBean): Int = sortOrder.compareTo(other.sortOrder)
}
