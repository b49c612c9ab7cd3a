/*
 * Bundles nine unrelated deferred actions into one Runnable. Each constructor pairs a fixed kind
 * code from 0 to 8 with the object it captured, and run switches on that code, casts the target
 * back and performs the matching action. Kinds 5, 7 and 8 look up views by id and skip the view
 * update when the fragment has no view. Because the target is stored as Object, kind and target
 * type must agree, and the constructors are the only place that pairs them. A new action therefore
 * needs both a new constructor and a new case.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import bo.app.p1_2;

import com.adyen.checkout.components.base.BasePaymentComponent;
import com.appboy.models.IInAppMessage;
import com.appboy.ui.inappmessage.BackgroundInAppMessagePreparer;
import com.dravirel.getgoodys.R;

import com.dravirel.getgoodys.activities.CreateDravirelActivity$DelayedRefresh$RefreshTask;
import com.dravirel.getgoodys.features.search.SearchFragment;
import com.dravirel.getgoodys.fragments.HomeFragment;
import com.dravirel.getgoodys.fragments.OrderDetailsFragment;
import com.dravirel.getgoodys.fragments.ProductFragment;
import com.dravirel.getgoodys.fragments.ProfileFragment;
import com.dravirel.getgoodys.utils.AppUtils;

import app.cart.CartManager;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run. Only the constructors set it, so it is always 0 to 8, and kind 8
     * is handled by the default branch.
     */
    public final int kind;
    /**
     * The captured object. run casts it to the type its kind implies, so a mismatched pair would
     * throw ClassCastException.
     */
    public final Object target;

    public ActionRunnable(Context context) {
        this.kind = 0;
        this.target = context;
    }

    public ActionRunnable(BasePaymentComponent basePaymentComponent) {
        this.kind = 1;
        this.target = basePaymentComponent;
    }

    public ActionRunnable(IInAppMessage inAppMessage) {
        this.kind = 2;
        this.target = inAppMessage;
    }

    public ActionRunnable(CreateDravirelActivity$DelayedRefresh$RefreshTask refreshTask) {
        this.kind = 3;
        this.target = refreshTask;
    }

    public ActionRunnable(SearchFragment searchFragment) {
        this.kind = 4;
        this.target = searchFragment;
    }

    public ActionRunnable(HomeFragment homeFragment) {
        this.kind = 5;
        this.target = homeFragment;
    }

    public ActionRunnable(OrderDetailsFragment orderDetailsFragment) {
        this.kind = 6;
        this.target = orderDetailsFragment;
    }

    public ActionRunnable(ProductFragment productFragment) {
        this.kind = 7;
        this.target = productFragment;
    }

    public ActionRunnable(ProfileFragment profileFragment) {
        this.kind = 8;
        this.target = profileFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                p1_2.a((Context) this.target);
                return;
            case 1:
                BasePaymentComponent.a((BasePaymentComponent) this.target);
                return;
            case 2:
                BackgroundInAppMessagePreparer.BackgroundPreparationRunnable._lambda$displayPreparedInAppMessage$0((IInAppMessage) this.target);
                return;
            case 3:
                // The enclosing activity's adapter is notified before onResultsUpdated is called,
                // so the callback runs after the list has been told its data changed.
                CreateDravirelActivity$DelayedRefresh$RefreshTask refreshTask = (CreateDravirelActivity$DelayedRefresh$RefreshTask) this.target;
                refreshTask.this$1.this$0.adapter.notifyDataSetChanged();
                refreshTask.this$1.this$0.onResultsUpdated();
                return;
            case 4:
                int i2 = SearchFragment.requestCode;
                SearchFragment searchFragment = (SearchFragment) this.target;
                // Fails fast with an exception naming this$0 if the captured fragment is null.
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                searchFragment.activateSearch();
                View view = searchFragment.getView();
                if (view != null) {
                    ((EditText) view.findViewById(R.id.searchProducts)).requestFocus();
                }
                // Search is activated and the field focused first, so by this point the activity
                // normally has a current focus for the keyboard to attach to.
                Activity activity = searchFragment.getMainActivity();
                org.joda.time.format.a_2 formatter = AppUtils.formatter;
                // The keyboard is toggled only when the activity exists and some view holds focus.
                if (!(activity == null || activity.getCurrentFocus() == null)) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        // Flag 2 is SHOW_FORCED. Because this call toggles, a keyboard that is
                        // already showing is hidden instead.
                        inputMethodManager.toggleSoftInput(2, 0);
                    }
                }
                return;
            case 5:
                HomeFragment homeFragment = (HomeFragment) this.target;
                i2 = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                View view2 = homeFragment.getView();
                // Each link (view, RecyclerView, adapter) may be null, and any null skips the
                // refresh silently.
                RecyclerView recyclerView = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.recyclerView));
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            case 6:
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) this.target;
                i2 = OrderDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");
                // Shows the thank-you text through AppUtils. This needs no fragment view, only the
                // fragment's resources.
                AppUtils.showMessage(orderDetailsFragment.getString(R.string.thank_you_for_feedback));
                return;
            case 7:
                ProductFragment productFragment = (ProductFragment) this.target;
                ProductFragment.Companion companion = ProductFragment.companion;
                Intrinsics.checkNotNullParameter(productFragment, "this$0");
                View view3 = productFragment.getView();
                NestedScrollView nestedScrollView = (NestedScrollView) (view3 == null ? null : view3.findViewById(R.id.scroller));
                if (nestedScrollView != null) {
                    // Scrolls the product page back to the top-left corner.
                    nestedScrollView.scrollTo(0, 0);
                }
                return;
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                i2 = ProfileFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                Object[] objArr = new Object[0];
                Timber.Forest.d("updateReferralTextUi", objArr);
                View view4 = profileFragment.getView();
                // Without the referralCode view nothing is updated and only the log line further
                // down is written.
                if ((view4 == null ? null : view4.findViewById(R.id.referralCode)) != null) {
                    String pendingNote = profileFragment.appSettings.pendingNote;
                    // The view is hidden (8 is GONE) only when both the note and the link are null
                    // or empty. For example, a null note and an empty link hide it.
                    if (pendingNote == null || pendingNote.length() == 0) {
                        String referralLink = profileFragment.appSettings.getReferralLink();
                        if (referralLink == null || referralLink.length() == 0) {
                            View view5 = profileFragment.getView();
                            ((TextView) (view5 != null ? view5.findViewById(R.id.referralCode) : null)).setVisibility(8);
                            return;
                        }
                    }
                    // At least one of note or link is non-empty here. For example, an empty note
                    // and link "X1" show "X1", and 0 makes the view VISIBLE.
                    View view6 = profileFragment.getView();
                    TextView textView = (TextView) (view6 == null ? null : view6.findViewById(R.id.referralCode));
                    CartManager cartManager = profileFragment.appSettings;
                    // A non-empty pending note takes precedence. The referral link is read only
                    // when the note is null or empty.
                    String referralText = cartManager.pendingNote;
                    if (referralText == null || referralText.length() == 0) {
                        referralText = cartManager.getReferralLink();
                    }
                    textView.setText(referralText);
                    View view7 = profileFragment.getView();
                    ((TextView) (view7 != null ? view7.findViewById(R.id.referralCode) : null)).setVisibility(0);
                    return;
                }
                Timber.d("referralCode text is null!");
                return;
        }
    }
}
