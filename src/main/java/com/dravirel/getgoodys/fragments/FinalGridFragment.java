/*
 * Shows one store's catalog as swipeable category pages under a service header, with tabs, a
 * horizontal subcategory strip and a subcategory popup. onViewCreated finds the service named by
 * the "activeService" argument. It then either starts loading that service or calls setupContent.
 * setupContent fills the CartManager singleton's categoryList, and that shared list then drives
 * the pager adapter, the tabs, PageChangeTracker and selectPage. setupContent touches the bound
 * views, so it must run after onCreateView, and selectPage depends on the subcategoriesAdapter and
 * selectedCategory it sets up. Cart totals are recomputed on each cart update event while the
 * fragment is started.
 */
package com.dravirel.getgoodys.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.api.Api;
import com.dravirel.getgoodys.features.search.SearchFragment;
import com.dravirel.getgoodys.pojos.CollectionData;
import com.dravirel.getgoodys.pojos.MarketHomePage;
import com.dravirel.getgoodys.pojos.MarketStoreProduct;
import com.dravirel.getgoodys.pojos.UserInfo;
import com.dravirel.getgoodys.pojos.services.MenuCategoryObject;
import com.dravirel.getgoodys.pojos.services.ServiceObject;
import com.dravirel.getgoodys.utils.AppUtils;
import com.dravirel.getgoodys.utils.SlidingTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import listeners.ContainerClickListener;
import app.adapters.SubcategoryAdapter;
import app.analytics2.CollectionClickedTracking;
import app.analytics2.CollectionSource;
import app.cart.AddressManager;
import app.cart.AppEvents;
import app.cart.CartManager;
import app.clicks.ClickDispatcher;
import app.productlist2.DebouncedClickListener;
import app.productlist2.ItemAdapter;
import dialogs.Dialogs;
import dialogs.ServiceInfoDialog;
import app.checkout.helpers.AndroidUtils;
import app.catalog.StorePagerAdapter;
import app.analytics2.PageContentItem;
import runnables.PageScrollRunnable;
import runnables.FragmentScrollRunnable;
import app.checkout2.MenuCategoryComparator;
import app.checkout2.Screen;
import app.checkout2.ServiceLoadCallback;
import app.checkout2.SubcategoryPopupListener;
import app.checkout2.SubcategorySelectionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinalGridFragment extends MainFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Pixel height of the bars above the pages, summed near the end of setupContent; it stays 0
     * until then.
     */
    public int contentOffset = 0;
    /**
     * Read from R.bool.storeMultiTabs in onCreate; when true and showCategories is false, each
     * subcategory of the selected category becomes its own page.
     */
    public boolean multiTabs = false;
    public ServiceObject service;
    /**
     * Backing list of subcategoriesAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    public List<MenuCategoryObject> subcategories = new ArrayList<>();
    public SubcategoryAdapter subcategoriesAdapter;
    /**
     * Compared against a page's scroll offset in selectPage to choose which scroll runnable to
     * post.
     */
    public float pageOffsetThreshold;
    public CategoryPagerAdapter pagerAdapter;
    public TextView etaLabel;
    public boolean categoriesHaveImages = false;
    /**
     * Category of the page in view: first the list's first entry, then the default page's, then
     * updated on every page change; selectPage reads its subcategories.
     */
    public MenuCategoryObject selectedCategory;
    public boolean showTitleBar = false;
    public boolean showCategories;
    public ItemAdapter<MenuCategoryObject> categoryAdapter;

    @BindView(R.id.sliding_tabs)
    public SlidingTabLayout tabs;
    @BindView(R.id.arrow)
    public View arrow;
    @BindView(R.id.itemLabel)
    public TextView itemLabel;
    @BindView(R.id.subcategoriesList)
    public RecyclerView subcategoriesList;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.headerView)
    public RelativeLayout headerView;
    @BindView(R.id.header)
    public RelativeLayout header;
    @BindView(R.id.titleBar)
    public RelativeLayout titleBar;
    @BindView(R.id.titleText)
    public TextView titleText;
    @BindView(R.id.titleTextLayout)
    public View titleTextLayout;
    @Nullable
    @BindView(R.id.subcategoriesButton)
    public View subcategoriesButton;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.totalPrice)
    public TextView totalPrice;
    @BindView(R.id.totalItems)
    public TextView totalItems;
    @BindView(R.id.distanceTextView)
    public TextView distanceTextView;

    @Nullable
    @BindView(R.id.containerBottom)
    public View containerBottom;

    public com.dravirel.getgoodys.pojos.CollectionData collectionData;
    /**
     * Singleton shared with PageChangeTracker and the pager adapter, whose categoryList
     * setupContent rebuilds.
     */
    public CartManager storeViewModel = CartManager.getInstance();

    public FinalGridFragment() {
        super(Screen.STORE, true, -1, false);
    }

    @Optional
    @OnClick(R.id.subcategoriesButton)
    public void displaySubCategoriesPopup() {
        Dialogs<MenuCategoryObject> dialog = new Dialogs<>(getActivity(), R.layout.list_subcategory_item);
        dialog.setCancelable(true);
        List<MenuCategoryObject> list = new ArrayList<>();
        for (MenuCategoryObject category : subcategories) {
            // Uses the first product of each subcategory, so every subcategory needs at least one
            // item or get(0) throws.
            MarketStoreProduct p = category.items.get(0);
            String url = p.getItemThumbUrl();
            // Falls back to the full-size image when the thumbnail URL is null or empty.
            if (AppUtils.isNullOrEmpty(url)) url = p.getItemImageUrl();
            category.setImageUrl(url);
            // These writes change the subcategory objects themselves, because the list holds the
            // same references, so the image URL and view type stay set after the dialog closes.
            category.viewType = 1;
            list.add(category);
        }
        // The sort reorders only the new list, so the order of the subcategories field is left as
        // it was.
        Collections.sort(list, MenuCategoryComparator.INSTANCE);
        dialog.setItems(list, false);
        dialog.setOnItemSelectedListener(new SubcategoryPopupListener(this, dialog, 0));
        dialog.show();
    }

    /**
     * Pages are found by a view tag equal to their position; findViewWithTag returns null when no
     * descendant carries that tag.
     */
    public final View getCurrentPageView() {
        return pager.findViewWithTag(pager.getCurrentItem());
    }

    public final void setupContent() {
        // Cleared first so each call rebuilds the shared list rather than appending to it.
        storeViewModel.categoryList.clear();

        if (header != null) {
            header.setVisibility(AppUtils.shouldShowHeader() ? View.VISIBLE : View.GONE);
        }

        if (showCategories) {
            if (subcategoriesButton != null) {
                subcategoriesButton.setVisibility(View.VISIBLE);
            }

            showTitleBar = false;
            titleBar.setVisibility(View.GONE);
            MarketHomePage homePage = storeViewModel.homePage;
            // The arguments must be non-null and carry the "block" key that selects which home
            // page grid sections become pages.
            String block = getArguments().getString("block");
            storeViewModel.categoryList.addAll(homePage.getGridSections(block));

            if (UserInfo.Companion.getLanguage().equalsIgnoreCase("ar")) {
                tabs.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }

            // Tabs appear only when there is more than one section; with a single section both the
            // tabs and the subcategory strip are hidden.
            tabs.setVisibility(service.hasCategories() && storeViewModel.categoryList.size() > 1 ? View.VISIBLE : View.GONE);
            subcategoriesList.setVisibility(tabs.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        } else {
            if (subcategoriesButton != null) {
                subcategoriesButton.setVisibility(View.GONE);
            }
            showTitleBar = true;
            titleBar.setVisibility(View.VISIBLE);
            // In this mode storeViewModel.selectedCategory must already be set before the screen
            // opens, or this line throws.
            titleText.setText(storeViewModel.selectedCategory.getItemLabel().trim());
            // The title is tappable only when the canSwitchCategories resource is true, and the
            // arrow shows whether it is.
            if (getResources().getBoolean(R.bool.canSwitchCategories)) {
                titleTextLayout.setOnClickListener(new ClickDispatcher(this));
                arrow.setVisibility(View.VISIBLE);
            } else {
                arrow.setVisibility(View.GONE);
            }
            if (multiTabs) {
                tabs.setVisibility(View.VISIBLE);
                subcategoriesList.setVisibility(View.GONE);
                // With multiple tabs, each subcategory becomes a page; otherwise the selected
                // category alone fills a single page and its subcategories go to the strip.
                storeViewModel.categoryList.addAll(storeViewModel.selectedCategory.subcategories);
            } else {
                tabs.setVisibility(View.GONE);
                subcategoriesList.setVisibility(View.VISIBLE);
                storeViewModel.categoryList.add(storeViewModel.selectedCategory);
            }
        }

        // Taller tabs leave room for the tab images: 92dp with images, 52dp without.
        if (categoriesHaveImages) {
            tabs.getLayoutParams().height = AppUtils.dpToPx(92);
        } else {
            tabs.getLayoutParams().height = AppUtils.dpToPx(52);
        }

        // This runs after both mode branches, so this resource overrides any strip visibility
        // chosen above.
        if (getResources().getBoolean(R.bool.showSubCategories)) {
            subcategoriesList.setVisibility(View.VISIBLE);
        } else {
            subcategoriesList.setVisibility(View.GONE);
        }

        if (!storeViewModel.categoryList.isEmpty()) {
            selectedCategory = storeViewModel.categoryList.get(0);
            subcategories.clear();
            // The adapter is always created so that selectPage can notify it, but it is attached
            // to the list only when the first category has subcategories.
            subcategoriesAdapter = new SubcategoryAdapter(getContext(), subcategories);
            subcategoriesAdapter.itemClickHandler = new SubcategorySelectionListener(this, subcategoriesAdapter);
            if (selectedCategory.getSubcategories() != null) {
                subcategories.addAll(selectedCategory.getSubcategories());
                subcategoriesList.setAdapter(subcategoriesAdapter);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the strip scrolls sideways.
                subcategoriesList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            }
        }

        bindServiceHeader();

        float elevation = getResources().getDimension(R.dimen.toolbarElevation);
        headerView.setElevation(elevation);

        // The child fragment manager makes the page fragments belong to this fragment, which is
        // where selectPage looks them up.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        pager.addOnPageChangeListener(new PageChangeTracker(this));

        // The tab layout, and whether its image view is hidden, follow the same
        // categoriesHaveImages resource used for the tab height.
        tabs.setLayoutResId(categoriesHaveImages ? R.layout.sliding_tab_view_images : R.layout.sliding_tab_view);
        tabs.setTitleViewId(R.id.textView);
        tabs.setImageViewId(R.id.imageView);
        tabs.setTabImageViewHidden(!categoriesHaveImages);
        tabs.setViewPager(pager);

        int toolbarHeight = 0;
        int imagesHeight = 0;
        int subcategoriesHeight = 0;

        // The 50dp tab bar is counted only when tabs can show: with multiTabs, or when categories
        // are shown, the service has them and the tabs are visible.
        if (multiTabs || (showCategories && service.hasCategories() && tabs.getVisibility() == View.VISIBLE)) {
            toolbarHeight = AppUtils.dpToPx(50);
        }

        if (categoriesHaveImages && tabs.getVisibility() == View.VISIBLE) {
            imagesHeight = AppUtils.dpToPx(46);
        }

        if (!multiTabs && subcategoriesList.getVisibility() == View.VISIBLE) {
            subcategoriesHeight = AppUtils.dpToPx(48);
        }

        // For example, with single tabs, no images, visible tabs and a visible strip, the sum is
        // 50 + 0 + 48 = 98dp in pixels; with multiTabs and images it is 50 + 46 + 0 = 96dp.
        contentOffset = toolbarHeight + imagesHeight + subcategoriesHeight + 0;
        // The terms cancel for any heights, so this evaluates to 0.
        pageOffsetThreshold = (toolbarHeight + imagesHeight + 0 - imagesHeight) - toolbarHeight;

        int defaultIndex = DEFAULT_INDEX;

        // Open the tab whose label was requested beforehand; the request is consumed once found
        if (storeViewModel.deliveryMessage != null) {
            MenuCategoryObject categoryFound = null;
            for (MenuCategoryObject category : storeViewModel.categoryList) {
                if (category.getItemLabel().equalsIgnoreCase(storeViewModel.deliveryMessage)) {
                    categoryFound = category;
                    break;
                }
            }
            if (categoryFound != null) {
                // Only a match clears deliveryMessage; with no match the request stays pending and
                // page 0 opens.
                defaultIndex = storeViewModel.categoryList.indexOf(categoryFound);
                storeViewModel.deliveryMessage = null;
            }
        }

        // The page is set without animation, and selectedCategory is then set to match, so that
        // selectPage reads the right category.
        pager.setCurrentItem(defaultIndex, false);
        if (!storeViewModel.categoryList.isEmpty()) {
            selectedCategory = storeViewModel.categoryList.get(defaultIndex);
        }
        tabs.scrollToTab(defaultIndex, 0);
        // selectPage returns early if the page fragment does not exist yet; the posted runnable
        // runs later on the UI thread, once the pager has had a chance to create the page.
        selectPage(defaultIndex);
        pager.post(new PageScrollRunnable(this, defaultIndex));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // selectedCategory must be updated before selectPage, which reads its
                // subcategories.
                selectedCategory = storeViewModel.categoryList.get(position);
                selectPage(position);
            }
        });

        // containerBottom is optional in the layout, so the listener is attached only when it
        // exists.
        if (containerBottom != null) {
            containerBottom.setOnClickListener(new ContainerClickListener(this));
        }

        // Recomputes the cart totals for the newly built screen, as updateCart does on each later
        // cart event.
        storeViewModel.updateTotal();

        distanceTextView.setText(service.distanceLabel);
    }


    public final void bindServiceHeader() {
        // requireView throws IllegalStateException when the view has not been created, so this
        // must run after onCreateView.
        etaLabel = requireView().findViewById(R.id.etaLabel);

        RelativeLayout imageBox = (RelativeLayout) getView().findViewById(R.id.imageBox);
        SimpleDraweeView image = (SimpleDraweeView) getView().findViewById(R.id.serviceImage);

        View textBox = getView().findViewById(R.id.textBox);
        // The debounced listener keeps fast repeated taps from opening several service info
        // dialogs.
        textBox.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                new ServiceInfoDialog<>(getActivity(), service).show();
            }
        });

        // When isCartDirty is set, the store-closed string replaces the ETA text.
        if (!storeViewModel.isCartDirty) {
            etaLabel.setText(service.getEtaText(getMainActivity()));
        } else {
            etaLabel.setText(getString(R.string.store_is_currently_closed));
        }

        image.setImageURI(AndroidUtils.parseUri(service.backgroundImageUrl));

        // This runs after setupContent's showCategories choice, so
        // AppUtils.shouldShowSubcategoriesButton has the final say on the button's visibility.
        if (subcategoriesButton != null) {
            if (AppUtils.shouldShowSubcategoriesButton()) {
                subcategoriesButton.setVisibility(View.VISIBLE);
            } else {
                subcategoriesButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These resource flags are read once per fragment instance, before any view exists, and
        // setupContent depends on them.
        categoriesHaveImages = requireContext().getResources().getBoolean(R.bool.categoriesHaveImages);
        showCategories = getContext().getResources().getBoolean(R.bool.showCategories);
        multiTabs = getContext().getResources().getBoolean(R.bool.storeMultiTabs);

        // getArguments() must be non-null here, unlike in onViewCreated, which checks for null.
        collectionData = getArguments().getParcelable("collectionData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_final_grid, container, false);
        // Binding fills the @BindView fields and wires the @OnClick handlers through
        // FinalGridFragment_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Optional
    @OnClick(R.id.searchBox)
    public void onSearchClick(View view) {
        // Creates an AddressManager with a null argument when none exists yet, so the search
        // screen finds an instance.
        if (AddressManager.instance == null) {
            AddressManager.instance = new AddressManager(null);
        }
        FragmentActivity mainActivity = getMainActivity();
        Fragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showNavBar", false);
        fragment.setArguments(bundle);
        FragmentManager manager = mainActivity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        Screen screen = Screen.SEARCH;
        // add, not replace, keeps this fragment alive under the search screen, and the SEARCH
        // back-stack entry lets the back button pop it.
        transaction.add(R.id.contentFragment, fragment, screen.name());
        transaction.addToBackStack(screen.name());
        transaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart and unregistration in onStop must stay paired; updateCart gets
        // events only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments or an unknown slug, the method returns before setup, and the screen
        // stays unfilled.
        if (getArguments() == null) {
            return;
        }

        String service = getArguments().getString("activeService");
        this.service = storeViewModel.findServiceBySlug(service);

        if (this.service == null) {
            return;
        }

        // Categories that are not yet fetched are loaded behind a loading indicator, and
        // ServiceLoadCallback receives this fragment; otherwise the content is built at once.
        if (this.service.categories == null || this.service.categories.isEmpty()) {
            AppUtils.showLoading();
            Api.Companion.getInstance().loadService(this.service, new ServiceLoadCallback(this));
        } else {
            setupContent();
        }

        // The header is bound on both paths, including when setupContent has already bound it.
        bindServiceHeader();
    }

    public final void selectPage(int position) {
        // Posted before the page lookup, so listeners get the update even when the method returns
        // early.
        EventBus.getDefault().post(new PageObjectFragment.ListenersUpdateEvent(false));
        PageObjectFragment fragment;
        try {
            // Tag under which the pager adapter stores its page fragments
            fragment = (PageObjectFragment) getChildFragmentManager().findFragmentByTag("android:switcher:2131297339:" + position);
            if (fragment == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // The header moves up with a negative Y, so a header shifted up by 40px gives headerScroll
        // 40.
        int headerScroll = (int) -headerView.getY();
        fragment.updateScrollOffset();
        // A page scrolled less than the threshold gets PageScrollRunnable with the header's
        // scroll; any other page gets FragmentScrollRunnable. Both are posted so they run after
        // pending layout.
        if (fragment.scrollOffset < pageOffsetThreshold) {
            ViewGroup contentView = (ViewGroup) fragment.getView();
            contentView.post(new PageScrollRunnable(headerScroll, fragment));
        } else {
            ViewGroup contentView = (ViewGroup) fragment.getView();
            contentView.post(new FragmentScrollRunnable(fragment));
        }
        subcategories.clear();
        if (selectedCategory.getSubcategories() != null) {
            subcategories.addAll(selectedCategory.getSubcategories());
            subcategoriesAdapter.notifyDataSetChanged();
            // The first subcategory becomes the default selection only once; a choice already
            // stored on the category is kept across page changes.
            if (selectedCategory.selectedSubcategoryId == null && subcategories.size() > 0) {
                selectedCategory.selectedSubcategoryId = subcategories.get(0).id;
            }
            fragment.scrollToSubcategory(selectedCategory.selectedSubcategoryId, 0);
        } else {
            // Still notifies the adapter so that the now empty strip is redrawn.
            subcategoriesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread because it leads to updating views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCart(AppEvents.CartUpdatedEvent event) {
        storeViewModel.updateTotal();
    }

    @Override
    public String getLabel() {
        return "Store";
    }

    @Override
    public boolean shouldHandleBackPress() {
        return true;
    }

    /**
     * Each call reads storeViewModel.categoryList live, so the page count and titles follow the
     * list as setupContent last built it.
     */
    public class CategoryPagerAdapter extends StorePagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int c() {
            // Returns the size of the shared category list.
            return storeViewModel.categoryList.size();
        }

        @Override
        public Fragment m(int position) {
            // Each page receives its position, the service slug and its title, which it needs to
            // load its own category.
            Fragment fragment = new PageObjectFragment();
            Bundle args = new Bundle();
            args.putInt("object", position);
            args.putString("activeService", service.slug);
            args.putString("pageTitle", e(position).toString());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence e(int position) {
            return storeViewModel.categoryList.get(position).label;
        }

        @Override
        public PageContentItem getPageContent(int position) {
            // Builds a tab-sourced collection-click record from the category at this position, the
            // list size, the number of known categories and the first service's name.
            return CollectionClickedTracking.trackCollectionClicked(CollectionSource.TABS, storeViewModel.categoryList.get(position).id, storeViewModel.categoryList.get(position).label, storeViewModel.categoryList.size(), CartManager.getInstance().categoriesById.size(), CartManager.getInstance().getFirstService().name);
        }

        @Override
        public String getPageImageUrl(int position) {
            // Returns null, so the pager supplies no image URL for any tab.
            return null;
        }
    }
}
