package app.listeners

import app.productlist2.ItemAdapter
import com.dravirel.getgoodys.fragments.PageObjectFragment
import com.dravirel.getgoodys.pojos.services.MenuCategoryObject

/** A category was picked in the store's category bar: the page marks it as the selected one. */
class CategoryChangeListener(private val fragment: PageObjectFragment) : ItemAdapter<MenuCategoryObject> {
    override fun run(o: MenuCategoryObject?) {
        if (fragment.isUnavailable()) return
        fragment.selectCategory(o?.id, 0)
    }
}
