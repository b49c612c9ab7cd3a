package app.checkout2

import app.adapters.SubcategoryAdapter
import app.productlist2.AdapterClickThrottle
import com.dravirel.getgoodys.fragments.FinalGridFragment
import com.dravirel.getgoodys.pojos.services.MenuCategoryObject
import com.dravirel.getgoodys.pojos.services.ServicesBean
import com.dravirel.getgoodys.utils.AppUtils

/** A store's categories in their own order (MenuCategoryObject's). */
object MenuCategoryComparator : Comparator<MenuCategoryObject> {
    override fun compare(a: MenuCategoryObject, b: MenuCategoryObject): Int = a.compareTo(b)
}

/** The store's categories have loaded: the store screen is set up and the loader goes. */
class ServiceLoadCallback(private val fragment: FinalGridFragment) : (ServicesBean) -> Unit {
    override fun invoke(services: ServicesBean) {
        AppUtils.hideLoading()
        if (!fragment.isUnavailable) fragment.setupContent()
    }
}

/** A tap on a subcategory chip: it becomes the category's subcategory and the page scrolls to it. */
class SubcategorySelectionListener(private val fragment: FinalGridFragment, adapter: SubcategoryAdapter) :
    AdapterClickThrottle<MenuCategoryObject>(adapter) {
    override fun onThrottled(value: MenuCategoryObject?, position: Int?) {
        val subcategory = value ?: return
        fragment.selectedCategory.selectedSubcategoryId = subcategory.id
        fragment.selectPage(fragment.pager.currentItem)
    }
}
