package app.checkout2;

import com.dravirel.getgoodys.fragments.FinalGridFragment;
import com.dravirel.getgoodys.pojos.services.MenuCategoryObject;

import dialogs.Dialogs;

/**
 * The pick in a store screen's category pop-up. Kind 0 (the subcategory pop-up) remembers the
 * picked subcategory on the selected category and scrolls the current page to it; kind 1 (the
 * category pop-up) turns the pager to the picked category's page.
 */
public final class SubcategoryPopupListener implements Dialogs.OnItemSelectedListener {
    public final FinalGridFragment fragment;
    public final Dialogs<?> dialog;
    public final int kind;

    public SubcategoryPopupListener(FinalGridFragment fragment, Dialogs<?> dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(Object item, int position) {
        MenuCategoryObject category = (MenuCategoryObject) item;
        if (kind == 0) {
            fragment.selectedCategory.selectedSubcategoryId = category.id;
            fragment.selectPage(fragment.pager.getCurrentItem());
        } else {
            int page = fragment.storeViewModel.categoryList.indexOf(category);
            if (page >= 0) {
                fragment.pager.setCurrentItem(page);
            }
        }
    }
}
