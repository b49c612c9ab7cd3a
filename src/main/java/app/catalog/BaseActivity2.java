package app.catalog;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.cart.AddressManager;
import app.cart.AppEvents;
import app.cart.CartManager;
import app.common.core.utils.ChatHost;
import app.productlist2.PreferencesHelper;
import com.dravirel.getgoodys.activities.BaseActivity;
import com.dravirel.getgoodys.api.Data;
import com.dravirel.getgoodys.libs.alertdialog.ContactUsSheet;
import com.dravirel.getgoodys.utils.MyAppCompatActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

/**
 * The old app's screen activity base: the navigator its fragments open through, the shared view
 * model, stored flags, and the help and referral actions. While resumed it is the cart's host,
 * over which the loader and messages show.
 */
public class BaseActivity2 extends MyAppCompatActivity implements ChatHost {
    public static final int REQUEST_CODE = 0;
    public AddressManager navigator;
    public FusedLocationProviderClient mFusedLocationClient;
    /** The order the customer asked help for, if any. */
    public String helpOrderUid;
    /** The old app's event hub, through which its screens post their events. */
    public final AppEvents events = AppEvents.getInstance();

    @Override
    public String getHelpOrderUid() {
        return helpOrderUid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = AddressManager.getInstance();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCartManager().host = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        CartManager cart = getCartManager();
        if (cart.host == this) cart.host = null;
    }

    /**
     * A confirmation pop-up shown over this screen was confirmed (the pop-up has closed itself);
     * a screen that asks for one acts on it by overriding this.
     */
    public void handleDialogConfirmation() {
    }

    /** The cart, as the payment flow reads it. */
    public CartManager getModel() {
        return getCartManager();
    }

    public Data.DataViewModel model() {
        return new ViewModelProvider(this).get(Data.DataViewModel.class);
    }

    public boolean getPrefBoolean(String key) {
        return PreferencesHelper.getInstance().getPreferences(this).getBoolean(key, false);
    }

    public void savePref(String key, Object value) {
        PreferencesHelper.getInstance().applyValue(this, key, value);
    }

    public void saveString(String key, String value) {
        savePref(key, value);
    }

    public boolean hasFlag(String key) {
        return getPrefBoolean(key);
    }

    public void setFlag(String key, boolean value) {
        savePref(key, value);
    }

    public void putFlag(String key, boolean value) {
        savePref(key, value);
    }

    /** Offers the contact routes (chat, e-mail), about the given order when there is one. */
    public void showHelp(String orderUid) {
        helpOrderUid = orderUid;
        new ContactUsSheet().show(getSupportFragmentManager(), "contact_us");
    }

    /** Shares the customer's referral link. */
    public void showReferral() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getCartManager().getReferralLink());
        startActivity(Intent.createChooser(intent, null));
    }

    /** Opens the sign-in screen. */
    public void loginAction() {
        Intent intent = new Intent(this, BaseActivity.class);
        intent.putExtra("login", true);
        startActivity(intent);
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /** The sign-in screen's answer, handed on as the result of request 2030 (REQUEST_CODE_SIGN_IN). */
    public void onSignInResult(com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult result) {
        Integer code = result == null ? null : result.getResultCode();
        onActivityResult(2030, code == null ? RESULT_CANCELED : code, null);
    }
}
