/*
 * Routes callbacks from Play Services tasks, Volley requests, Adyen text inputs, Freshchat, a
 * country picker, a photo viewer and delivery dialogs to one screen or helper object held in
 * target. Each constructor fixes a kind number and stores its argument, and each interface method
 * casts target back to the type its kind's constructor took. A method reached with an instance
 * from another constructor can therefore throw ClassCastException. Methods with a switch choose a
 * branch by kind, and unmatched kinds fall to the default branch. Both fields are final, so an
 * instance carries no state beyond its target.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import bo.app.h4_2;
import bo.app.s1_2;

import com.adjust.sdk.Adjust;
import com.adyen.checkout.bcmc.BcmcView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.sepa.SepaView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.appboy.Appboy;
import com.dravirel.getgoodys.MarketplaceApplication;
import com.dravirel.getgoodys.R;
import com.dravirel.getgoodys.activities.BaseActivity;
import com.dravirel.getgoodys.activities.CreateDravirelActivity;
import com.dravirel.getgoodys.activities.EditDravirelActivity;
import com.dravirel.getgoodys.activities.MainActivity;
import com.dravirel.getgoodys.activities.SharedElementLaunchedActivity;
import com.dravirel.getgoodys.api.Api;
import com.dravirel.getgoodys.features.signup.SignUpActivity;
import com.dravirel.getgoodys.fragments.BasketFragment;
import com.dravirel.getgoodys.fragments.CheckoutFragment;
import com.dravirel.getgoodys.fragments.HomeFragment;
import com.dravirel.getgoodys.fragments.ProfileFragment;
import com.dravirel.getgoodys.pojos.AddressObject;
import com.dravirel.getgoodys.pojos.services.ServicesBean;
import com.dravirel.getgoodys.utils.AppUtils;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.segment.analytics.Analytics;

import app.analytics2.ShareEvents;
import app.callbacks.DispatchCallback;
import app.cart.AppEvents;
import app.cart.CartManager;
import app.cart.AddressManager;
import app.catalog.BaseActivity2;
import app.catalog.ServicesLoader;
import dialogs.AddressPopup;
import dialogs.DeliveryDialog;
import app.logging.AnalyticsLogger;
import app.network.ApiRequest;
import app.network.ErrorResponse;
import app.places.PlaceSuggestion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/*
 * Shared callback; the constructor used picks the behaviour through the kind field.
 */
public final class MultiCallback implements com.google.android.gms.tasks.OnFailureListener, AdyenTextInputEditText.Listener, s2.c_2, com.google.android.gms.tasks.OnCompleteListener, com.google.android.gms.tasks.OnSuccessListener, DeliveryDialog.Listener, UnreadCountCallback, me.relex.photodraweeview.OnPhotoTapListener, ApiRequest.RequestCallback, CountryCodePicker.b_2, Response.ErrorListener, Response.Listener {

    /**
     * Set once by the constructor: 0 s1_2, 1 BcmcView, 2 SepaView, 3 Calendar, 5 BaseActivity, 6
     * CreateDravirelActivity, 7 EditDravirelActivity, 8 MainActivity, 9
     * SharedElementLaunchedActivity, 10 Function0, 11 SignUpActivity, 12 BasketFragment, 13
     * AddressPopup, 14 HomeFragment, 15 ProfileFragment, 16 ApiRequest, 17 BaseActivity2, 18
     * ServicesLoader and 19 Activity. No constructor sets 4.
     */
    public final int kind;
    /**
     * Stored untyped and cast back in every callback, so its runtime type must be the one that
     * kind implies.
     */
    public final Object target;

    public MultiCallback(s1_2 s1_2) {
        this.kind = 0;
        this.target = s1_2;
    }

    public MultiCallback(BcmcView bcmcView) {
        this.kind = 1;
        this.target = bcmcView;
    }

    public MultiCallback(SepaView sepaView) {
        this.kind = 2;
        this.target = sepaView;
    }

    public MultiCallback(Calendar calendar) {
        this.kind = 3;
        this.target = calendar;
    }

    public MultiCallback(kotlin.jvm.functions.Function0 function) {
        this.kind = 10;
        this.target = function;
    }

    public MultiCallback(BaseActivity baseActivity) {
        this.kind = 5;
        this.target = baseActivity;
    }

    public MultiCallback(CreateDravirelActivity createDravirelActivity) {
        this.kind = 6;
        this.target = createDravirelActivity;
    }

    public MultiCallback(EditDravirelActivity editDravirelActivity) {
        this.kind = 7;
        this.target = editDravirelActivity;
    }

    public MultiCallback(MainActivity mainActivity) {
        this.kind = 8;
        this.target = mainActivity;
    }

    public MultiCallback(SharedElementLaunchedActivity sharedElementLaunchedActivity) {
        this.kind = 9;
        this.target = sharedElementLaunchedActivity;
    }

    public MultiCallback(SignUpActivity signUpActivity) {
        this.kind = 11;
        this.target = signUpActivity;
    }

    public MultiCallback(BasketFragment basketFragment) {
        this.kind = 12;
        this.target = basketFragment;
    }

    public MultiCallback(AddressPopup addressPopup) {
        this.kind = 13;
        this.target = addressPopup;
    }

    public MultiCallback(HomeFragment homeFragment) {
        this.kind = 14;
        this.target = homeFragment;
    }

    public MultiCallback(ProfileFragment profileFragment) {
        this.kind = 15;
        this.target = profileFragment;
    }

    public MultiCallback(ApiRequest apiRequest) {
        this.kind = 16;
        this.target = apiRequest;
    }

    public MultiCallback(BaseActivity2 baseActivity2) {
        this.kind = 17;
        this.target = baseActivity2;
    }

    public MultiCallback(ServicesLoader servicesLoader) {
        this.kind = 18;
        this.target = servicesLoader;
    }

    /**
     * Java picks the most specific overload for the argument's static type, so an activity typed
     * as one of the classes above gets that class's kind. Only a reference typed as some other
     * Activity ends up with kind 19, which onClick's default branch serves.
     */
    public MultiCallback(Activity activity) {
        this.kind = 19;
        this.target = activity;
    }

    /**
     * Target is always cast to Function0, so only an instance built with the kind 10 constructor may
     * be used as an ApiRequest.RequestCallback.
     */
    @Override // app.network.ApiRequest.RequestCallback
    public void onError(ErrorResponse errorResponse) {
        Api.handleSearchError((kotlin.jvm.functions.Function0) this.target, errorResponse);
    }

    /**
     * Only kind 7 uses the clicked dialog, and it forwards it. Every other branch acts on the
     * target alone.
     */
    @Override // app.dialogs.DeliveryDialog.Listener
    public void onClick(AddressPopup addressPopup) {
        switch (this.kind) {
            case 7:
                EditDravirelActivity.handleDialogClick((EditDravirelActivity) this.target, addressPopup);
                return;
            case 12:
                // Kind 12. checkNotNullParameter throws on a null target before any state changes.
                // The cart-updated flag is set before the refresh, so it is already in place when
                // refreshBasketViews runs.
                BasketFragment basketFragment = (BasketFragment) this.target;
                int recommendationStart = BasketFragment.recommendationStart;
                Intrinsics.checkNotNullParameter(basketFragment, "this$0");
                basketFragment.appSettings.setCartUpdated(true);
                basketFragment.refreshBasketViews();
                return;
            case 13:
                // Kind 13 dismisses the stored popup and does not consult the addressPopup
                // argument.
                DeliveryDialog dialog = (AddressPopup) this.target;
                int checkoutRequestCode = CheckoutFragment.REQUEST_CODE;
                dialog.dismiss();
                return;
            case 15:
                // Kind 15 builds a plain-text ACTION_SEND referral share, wraps it in a system
                // chooser titled "Share " plus the app name, starts it, then logs a share event.
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // Without a receiver amount the intent carries no text extra, but the chooser
                // still opens.
                if (profileFragment.appSettings.referralAmountReceiver != null) {
                    Context requireContext = profileFragment.requireContext();
                    CartManager cartManager = profileFragment.appSettings;
                    // The currency comes from the first service, so a set receiver amount also
                    // needs getFirstService() to return a service.
                    String receiverAmount = AppUtils.formatPrice(requireContext, cartManager.referralAmountReceiver, cartManager.getFirstService().currency, true);
                    // The share text fills referral_share_message with the pending note, the
                    // formatted receiver amount and the referral link, in that order.
                    String string = profileFragment.getString(R.string.referral_share_message, profileFragment.appSettings.pendingNote, receiverAmount, profileFragment.appSettings.getReferralLink());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(\n                    R.string.referral_share_message,\n                    model.referralCode,\n                    receiverAmount,\n                    model.getReferralLink()\n                )");
                    intent.putExtra("android.intent.extra.TEXT", string);
                }
                intent.setType("text/plain");
                // Request code 324 identifies this chooser when its result returns to the
                // fragment's onActivityResult.
                profileFragment.startActivityForResult(Intent.createChooser(intent, Intrinsics.stringPlus("Share ", profileFragment.getString(com.firebase.ui.auth.R.string.app_name))), 324);
                // This is logged as soon as the chooser opens, before the user picks or cancels a
                // target.
                MarketplaceApplication.Companion.getInstance().logEvent(ShareEvents.shared());
                return;
            default:
                // Default branch, reached by kind 19. It opens the system location settings screen
                // and skips this when the activity is already finishing.
                Activity activity = (Activity) this.target;
                org.joda.time.format.a_2 dateFormatter = AppUtils.dateFormatter;
                if (!activity.isFinishing()) {
                    activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                }
                return;
        }
    }

    /**
     * Kind 3 predicate. It is true only when the argument's a field equals the stored Calendar
     * under Calendar.equals. That comparison covers the exact instant and the calendar's settings,
     * so two Calendars on the same date but at different times do not match.
     */
    @Override
    public boolean d(Object obj) {
        Calendar calendar = (Calendar) this.target;
        h3.d_2 day = (h3.d_2) obj;
        int flags = i3.b_2.f;
        return day.a.equals(calendar);
    }

    /**
     * Kind 11 only: the sign-up form's picked country changed, so its code field shows that
     * country's calling code.
     */
    @Override // com.rilixtech.widget.countrycodepicker.CountryCodePicker.b_2
    public void a() {
        SignUpActivity signUpActivity = (SignUpActivity) this.target;
        ((EditText) signUpActivity.findViewById(R.id.countryCode)).setText("+" + signUpActivity.getCountryCodePicker().getSelectedCountryCode());
    }

    /** Kind 9 only: a tap on the photo closes the image screen, as a click on it does. */
    @Override // me.relex.photodraweeview.OnPhotoTapListener
    public void onPhotoTap(View view, float x, float y) {
        ((SharedElementLaunchedActivity) this.target).onBackPressed();
    }

    /**
     * Kind 1 sends the edited text to BcmcView's handler. Every other kind is treated as SepaView,
     * so only kinds 1 and 2 belong here.
     */
    @Override // com.adyen.checkout.components.ui.view.AdyenTextInputEditText.Listener
    public void onTextChanged(Editable editable) {
        switch (this.kind) {
            case 1:
                BcmcView.d((BcmcView) this.target, editable);
                return;
            default:
                SepaView.b((SepaView) this.target, editable);
                return;
        }
    }

    /**
     * Kind 16, the Volley failure path of an ApiRequest. It hides the loader if the request showed
     * one, lets the request react, and logs the error. It then passes the callback an
     * ErrorResponse whose fields are all empty strings except message.
     */
    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        ApiRequest apiRequest = (ApiRequest) this.target;
        Objects.requireNonNull(apiRequest);
        // Any exception in these steps is swallowed, including a callback that is not a
        // RequestCallback, and the steps after it are skipped. For example, if onRequestFailed
        // throws, nothing is logged and the callback never runs.
        try {
            if (apiRequest.showLoader) {
                AppUtils.hideLoading();
            }
            apiRequest.onRequestFailed(volleyError);
            AnalyticsLogger.logError(volleyError);
            ErrorResponse errorResponse = new ErrorResponse();
            errorResponse.type = "";
            // A null error or a null message becomes "", so the callback never sees a null
            // message.
            if (volleyError == null || volleyError.getMessage() == null) {
                errorResponse.message = "";
            } else {
                errorResponse.message = volleyError.getMessage();
            }
            errorResponse.code = "";
            errorResponse.title = "";
            errorResponse.description = "";
            ((ApiRequest.RequestCallback) apiRequest.callback).onError(errorResponse);
        } catch (Exception ignored) {
        }
    }

    /**
     * Kind 5 expects a String token result and kind 17 an InstallationTokenResult. A task that did
     * not succeed does nothing in either branch.
     */
    @Override // cd.d_2
    public void onComplete(com.google.android.gms.tasks.Task task) {
        switch (this.kind) {
            case 5:
                // The push token is saved first, then registered with Appboy and Adjust.
                // DispatchCallback receives it once the Analytics client reports the "AppBoy"
                // integration ready.
                BaseActivity baseActivity = (BaseActivity) this.target;
                int noFlag = BaseActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    String token = (String) task.getResult();
                    CartManager.getInstance().saveToken(baseActivity.getApplicationContext(), token);
                    Appboy.getInstance(baseActivity.getContext()).registerAppboyPushMessages(token);
                    Adjust.setPushToken(token, baseActivity.getContext());
                    Analytics.with(baseActivity.getContext()).onIntegrationReady("AppBoy", new DispatchCallback(baseActivity, token));
                    return;
                }
                return;
            default:
                // Default branch (kind 17): saves the installation token. getResult is read a
                // second time for the save, and checkNotNull guards that second read.
                BaseActivity2 baseActivity2 = (BaseActivity2) this.target;
                int catalogRequestCode = BaseActivity2.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");
                // A null result or a result whose token is null leaves the saved token unchanged.
                if (task.isSuccessful() && task.getResult() != null) {
                    InstallationTokenResult result = (InstallationTokenResult) task.getResult();
                    if ((result == null ? null : result.getToken()) != null) {
                        CartManager cartManager = CartManager.getInstance();
                        Context context = baseActivity2.getContext();
                        InstallationTokenResult tokenResult = (InstallationTokenResult) task.getResult();
                        Intrinsics.checkNotNull(tokenResult);
                        cartManager.saveToken(context, tokenResult.getToken());
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Kind 18. requireNonNull throws at once if the target is null. Otherwise the response bean
     * goes to a fresh ServicesLoadTask, and the loader supplies only its listener.
     */
    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        ServicesLoader servicesLoader = (ServicesLoader) this.target;
        ServicesBean servicesBean = (ServicesBean) obj;
        Objects.requireNonNull(servicesLoader);
        new ServicesLoader.ServicesLoadTask(servicesLoader.listener).execute(servicesBean);
    }

    @Override // cd.f_2
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 6:
                // Kind 6 turns Places autocomplete predictions into PlaceSuggestion rows, tagged
                // "GOOGLE" with the Google icon, in the response's order.
                CreateDravirelActivity createDravirelActivity = (CreateDravirelActivity) this.target;
                FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = (FindAutocompletePredictionsResponse) obj;
                int createRequestCode = CreateDravirelActivity.REQUEST_CODE;
                Objects.requireNonNull(createDravirelActivity);
                ArrayList<PlaceSuggestion> arrayList = new ArrayList<>();
                Iterator<AutocompletePrediction> it = findAutocompletePredictionsResponse.getAutocompletePredictions().iterator();
                while (it.hasNext()) {
                    AutocompletePrediction prediction = it.next();
                    PlaceSuggestion suggestion = new PlaceSuggestion();
                    // Passing null as the style asks for the text without character styling, so
                    // toString yields plain text.
                    suggestion.title = prediction.getPrimaryText(null).toString();
                    suggestion.subtitle = prediction.getSecondaryText(null).toString();
                    suggestion.iconRes = R.drawable.google_icon;
                    suggestion.prediction = prediction;
                    suggestion.provider = "GOOGLE";
                    arrayList.add(suggestion);
                }
                // results is cleared and refilled in place rather than reassigned, so an empty
                // prediction list leaves it empty. The adapter is notified before onResultsUpdated
                // runs.
                createDravirelActivity.googleResults = arrayList;
                createDravirelActivity.results.clear();
                createDravirelActivity.results.addAll(createDravirelActivity.googleResults);
                createDravirelActivity.adapter.notifyDataSetChanged();
                createDravirelActivity.onResultsUpdated();
                return;
            default:
                // Default branch (kind 14), a device location arrived. Nothing happens once the
                // screen is closed. Otherwise the location may change the selected address, and
                // the loaded flag is set even when the location is null.
                HomeFragment homeFragment = (HomeFragment) this.target;
                Location location = (Location) obj;
                int homeRequestCode = HomeFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                if (!homeFragment.isScreenClosed()) {
                    if (location != null) {
                        if (homeFragment.appSettings.selectedAddress != null) {
                            // The closest-address search runs only when an address is already
                            // selected and the pickClosestLocation resource is true. Otherwise
                            // addressObject stays null.
                            AddressObject addressObject = null;
                            if (homeFragment.getResources().getBoolean(R.bool.pickClosestLocation)) {
                                CartManager cartManager = homeFragment.appSettings;
                                Objects.requireNonNull(cartManager);
                                // Finds the nearest saved, non-virtual address with a known
                                // location within 100 metres; distanceTo measures in metres. For
                                // example, addresses 40 m, 80 m and 150 m away give the 40 m one,
                                // and if all are beyond 100 m none is picked. The strict < keeps
                                // the earlier address on a tie.
                                float closestDistance = Float.MAX_VALUE;
                                for (AddressObject savedAddress : cartManager.savedAddresses) {
                                    if (savedAddress.getLocation() != null && !savedAddress.isVirtual) {
                                        float distanceTo = savedAddress.getLocation().distanceTo(location);
                                        if (distanceTo <= 100.0f && distanceTo < closestDistance) {
                                            addressObject = savedAddress;
                                            closestDistance = distanceTo;
                                        }
                                    }
                                }
                            }
                            // The address switches only when the nearest one differs from the
                            // current selection, and the user is then shown tip_location_modified.
                            // The shared AddressManager is created on first use.
                            if (addressObject != null && addressObject != homeFragment.appSettings.selectedAddress) {
                                homeFragment.setCurrentAddress(addressObject, false);
                                // AddressManager.instance is created on first use.
                                if (AddressManager.instance == null) {
                                    AddressManager.instance = new AddressManager();
                                }
                                AddressManager orderNavigator = AddressManager.instance;
                                Intrinsics.checkNotNull(orderNavigator);
                                orderNavigator.showMessage(homeFragment.getActivity(), R.string.tip_location_modified, 0, null);
                            } else if (homeFragment.appSettings.selectedAddress.getLocation() != null && location.distanceTo(homeFragment.appSettings.selectedAddress.getLocation()) > 300.0f) {
                                homeFragment.getResources().getBoolean(R.bool.showAddressesPopup);
                            }
                        } else {
                            // With no selected address, tip_location_not_found is shown instead,
                            // through the same lazily created AddressManager.
                            if (AddressManager.instance == null) {
                                AddressManager.instance = new AddressManager();
                            }
                            AddressManager orderNavigator2 = AddressManager.instance;
                            Intrinsics.checkNotNull(orderNavigator2);
                            orderNavigator2.showMessage(homeFragment.getActivity(), R.string.tip_location_not_found, 0, null);
                        }
                    }
                    // Also reached with a null location, so the loaded state never waits on a fix.
                    homeFragment.setLocationLoaded(true);
                    return;
                }
                return;
        }
    }

    /**
     * Only kind 0 instances hold an s1_2 target, so only they can serve this failure listener.
     */
    @Override // cd.e_2
    public void onFailure(Exception exc) {
        h4_2.a((s1_2) this.target, exc);
    }

    /**
     * Kind 8. checkNotNullParameter throws on a null status, and requireNonNull throws if the
     * activity's events field is null. After those checks, the unread count is posted on the
     * default EventBus as an UnreadCountEvent whose first argument is false.
     */
    @Override // com.freshchat.consumer.sdk.UnreadCountCallback
    public void onResult(FreshchatCallbackStatus freshchatCallbackStatus, int unreadCount) {
        BaseActivity2 activity = (MainActivity) this.target;
        int placeholderCode = MainActivity.placeholderCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(freshchatCallbackStatus, "$noName_0");
        Objects.requireNonNull(activity.events);
        if (AppEvents.instance == null) {
            AppEvents.instance = new AppEvents();
        }
        Intrinsics.checkNotNull(AppEvents.instance);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AppEvents.UnreadCountEvent(false, unreadCount));
    }
}
