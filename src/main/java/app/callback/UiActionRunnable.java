/*
 * Runs one UI step, chosen by kind, on the object stored in target. Kinds 0 to 3 delegate to
 * static helpers of their target's class. The other kinds animate an icon layout into place, start
 * a payment, show an account-deleted dialog, clear search results, finish a grid load, refresh the
 * home screen, or move focus in an address sheet. Each constructor fixes both fields, and run
 * casts target to the type that kind's constructor took.
 */
package app.callback;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import bo.app.m1_2;
import bo.app.q4_2;

import com.adyen.checkout.components.api.LogoConnectionTask;
import com.appboy.ui.AppboyContentCardsFragment;
import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.activities.BaseActivity;
import com.dravirel.getgoodys.activities.ProcessPaymentActivity;
import com.dravirel.getgoodys.features.search.SearchFragment;
import com.dravirel.getgoodys.fragments.FinalGridFragment;
import com.dravirel.getgoodys.fragments.HomeFragment;
import com.dravirel.getgoodys.libs.alertdialog.AddressDetailsSheet;
import com.dravirel.getgoodys.ui.components.ProductListView;
import com.dravirel.getgoodys.utils.AppUtils;

import java.util.ArrayList;

import app.cart.AppEvents;
import dialogs.AddressPopup;
import app.listeners.PreviousPageListener;
import kotlin.jvm.internal.Intrinsics;

/*
 * Shared UI task; the constructor used picks the action through the kind field.
 */
public final class UiActionRunnable implements Runnable {
    /**
     * Set only by the constructors: 0 m1_2, 1 q4_2, 2 LogoConnectionTask, 3
     * AppboyContentCardsFragment, 4 BaseActivity, 5 ProcessPaymentActivity, 6 Activity, 7
     * SearchFragment, 8 FinalGridFragment, 9 HomeFragment and 10 AddressDetailsSheet.
     */
    public final int kind;
    public final Object target;

    public UiActionRunnable(SearchFragment searchFragment) {
        this.kind = 7;
        this.target = searchFragment;
    }

    public UiActionRunnable(FinalGridFragment finalGridFragment) {
        this.kind = 8;
        this.target = finalGridFragment;
    }

    public UiActionRunnable(HomeFragment homeFragment) {
        this.kind = 9;
        this.target = homeFragment;
    }

    public UiActionRunnable(AddressDetailsSheet addressDetailsSheet) {
        this.kind = 10;
        this.target = addressDetailsSheet;
    }

    public UiActionRunnable(ProcessPaymentActivity processPaymentActivity) {
        this.kind = 5;
        this.target = processPaymentActivity;
    }

    public UiActionRunnable(BaseActivity baseActivity) {
        this.kind = 4;
        this.target = baseActivity;
    }

    public UiActionRunnable(AppboyContentCardsFragment appboyContentCardsFragment) {
        this.kind = 3;
        this.target = appboyContentCardsFragment;
    }

    public UiActionRunnable(LogoConnectionTask logoConnectionTask) {
        this.kind = 2;
        this.target = logoConnectionTask;
    }

    public UiActionRunnable(q4_2 q4_2) {
        this.kind = 1;
        this.target = q4_2;
    }

    public UiActionRunnable(m1_2 m1_2) {
        this.kind = 0;
        this.target = m1_2;
    }

    /**
     * Overload resolution picks the most specific constructor for the argument's static type, so
     * kind 6 is reached only with a reference typed as Activity.
     */
    public UiActionRunnable(Activity activity) {
        this.kind = 6;
        this.target = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Only the default branch sets this, to record whether the locality field is empty.
        boolean isBlank = false;
        switch (kind) {
            case 0:
                m1_2.a((m1_2) this.target);
                return;
            case 1:
                q4_2.a((q4_2) this.target);
                return;
            case 2:
                LogoConnectionTask.a((LogoConnectionTask) this.target);
                return;
            case 3:
                AppboyContentCardsFragment.g((AppboyContentCardsFragment) this.target);
                return;
            case 4:
                // Kind 4 fades text_icon_layout in over one second. At the same time it moves the
                // layout to the top-right of the root ConstraintLayout (horizontal bias 1,
                // vertical bias 0) through a one-second accelerate-decelerate transition.
                BaseActivity baseActivity = (BaseActivity) this.target;
                int noFlag = BaseActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                ((LinearLayout) baseActivity.findViewById(R.id.text_icon_layout)).setAlpha(0.0f);
                ((LinearLayout) baseActivity.findViewById(R.id.text_icon_layout)).animate().alpha(1.0f).setDuration(1000L);
                // The root's current constraints are cloned first, so applying the set changes
                // only the icon layout's bias and alpha.
                androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                constraintSet.clone((ConstraintLayout) baseActivity.findViewById(R.id.root));
                constraintSet.getConstraint(((LinearLayout) baseActivity.findViewById(R.id.text_icon_layout)).getId()).propertySet.alpha = 1.0f;
                constraintSet.getConstraint(((LinearLayout) baseActivity.findViewById(R.id.text_icon_layout)).getId()).layout.horizontalBias = 1.0f;
                constraintSet.getConstraint(((LinearLayout) baseActivity.findViewById(R.id.text_icon_layout)).getId()).layout.verticalBias = 0.0f;
                constraintSet.getConstraint(((LinearLayout) baseActivity.findViewById(R.id.text_icon_layout)).getId()).propertySet.alpha = 1.0f;
                android.transition.Transition transition = new android.transition.AutoTransition();
                transition.setDuration(1000L);
                transition.setInterpolator(new AccelerateDecelerateInterpolator());
                // beginDelayedTransition must run before applyTo so the transition records the old
                // layout and animates to the new one. Applying first would jump without animation.
                android.transition.TransitionManager.beginDelayedTransition((ConstraintLayout) baseActivity.findViewById(R.id.root), transition);
                constraintSet.applyTo((ConstraintLayout) baseActivity.findViewById(R.id.root));
                return;
            case 5:
                ProcessPaymentActivity processPaymentActivity = (ProcessPaymentActivity) this.target;
                int paymentRequestCode = ProcessPaymentActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(processPaymentActivity, "this$0");
                // The payment starts only while the activity is not finishing, so a run that
                // arrives after the screen closes does nothing.
                if (!processPaymentActivity.isFinishing()) {
                    processPaymentActivity.processPayment();
                    return;
                }
                return;
            case 6:
                Activity activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$context");
                // Kind 6 shows a non-cancellable popup with its cancel button hidden, stating that
                // the account was deleted. Its confirm button, labelled close_app, hands control
                // to PreviousPageListener for this activity.
                AddressPopup addressPopup = new AddressPopup(activity, AddressPopup.DEFAULT_STYLE);
                addressPopup.setMessage(activity.getString(R.string.account_deleted));
                addressPopup.dialog.setCancelable(false);
                addressPopup.setCancelVisible(false);
                addressPopup.confirmButton.setText(activity.getString(R.string.close_app));
                addressPopup.setConfirmListener(new PreviousPageListener(activity));
                addressPopup.show();
                return;
            case 7:
                SearchFragment searchFragment = (SearchFragment) this.target;
                int searchRequestCode = SearchFragment.requestCode;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                // Kind 7 empties the promo list, then passes null to updateResults.
                View view = searchFragment.getView();
                ((ProductListView) (view == null ? null : view.findViewById(R.id.promoListView))).setItems(new ArrayList<>());
                searchFragment.updateResults(null);
                return;
            case 8:
                FinalGridFragment finalGridFragment = (FinalGridFragment) this.target;
                int defaultIndex = FinalGridFragment.DEFAULT_INDEX;
                // Content is set up before the loading indicator is hidden, so the indicator stays
                // up until the grid is built.
                finalGridFragment.setupContent();
                AppUtils.hideLoading();
                return;
            case 9:
                HomeFragment homeFragment = (HomeFragment) this.target;
                int homeRequestCode = HomeFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Kind 9 runs the fragment's scroll handling, then refreshes the shared AppEvents
                // instance, which is created here on first use.
                homeFragment.onScrolled();
                if (AppEvents.instance == null) {
                    AppEvents.instance = new AppEvents();
                }
                AppEvents appEvents = AppEvents.instance;
                Intrinsics.checkNotNull(appEvents);
                appEvents.refresh();
                return;
            default:
                // Default branch (kind 10): chooses which field of the address sheet receives
                // focus.
                AddressDetailsSheet addressDetailsSheet = (AddressDetailsSheet) this.target;
                int defaultCode = AddressDetailsSheet.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(addressDetailsSheet, "this$0");
                View view2 = addressDetailsSheet.getView();
                // Text that is null, or for which StringsKt.isBlank returns true, counts as blank.
                Editable text = ((EditText) (view2 == null ? null : view2.findViewById(R.id.localityField))).getText();
                // For example, a locality of "   " is blank and keeps the focus, while "Soho"
                // sends focus to the notes field.
                if (text == null || kotlin.text.StringsKt.isBlank(text)) {
                    isBlank = true;
                }
                // Focus the locality field while it is empty, otherwise the notes field.
                if (isBlank) {
                    View view3 = addressDetailsSheet.getView();
                    ((EditText) (view3 != null ? view3.findViewById(R.id.localityField) : null)).requestFocus();
                    return;
                }
                View view4 = addressDetailsSheet.getView();
                ((EditText) (view4 != null ? view4.findViewById(R.id.notesField) : null)).requestFocus();
                return;
        }
    }
}
