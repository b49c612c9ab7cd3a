package app.catalog;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import javax.annotation.Nullable;

import app.analytics2.PageContentItem;
import z0.l_2;

/**
 * Base pager with no pages by default: c() returns 0, and content, titles and fragments stay null
 * until overridden.
 */
public abstract class StorePagerAdapter extends l_2 {
    @Override
    public int c() {
        return 0;
    }

    @Nullable
    public PageContentItem getPageContent(int position) {
        return null;
    }

    public String getPageTitle(int position) {
        return null;
    }

    /** The picture of a page's tab; none by default. */
    public String getPageImageUrl(int position) {
        return null;
    }

    /** getPageImageUrl under the name the tab strip calls. */
    public String getPageImage(int position) {
        return getPageImageUrl(position);
    }

    @Override
    public Fragment m(int position) {
        return null;
    }

    public StorePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /** The fragments the pager made for its pages, by position. */
    private final SparseArray<Fragment> pages = new SparseArray<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) pages.put(position, (Fragment) item);
        return item;
    }

    /** The fragment shown at a page, once the pager has made it (null before). */
    public Fragment getPage(int position) {
        return pages.get(position);
    }
}
