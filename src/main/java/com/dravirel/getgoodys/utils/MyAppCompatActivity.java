package com.dravirel.getgoodys.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.cart.CartManager;
import app.productlist2.PreferencesHelper;

import java.util.Locale;

/**
 * The old app's activity base: it makes sure the cart has the app's context before anything
 * reads the preferences through it, and applies the customer's language.
 */
public class MyAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        attachCart(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    /** The cart with the app's context, vibrator and device id, whichever way it was created. */
    static CartManager attachCart(Context context) {
        CartManager cart = CartManager.getOrCreate(context);
        if (cart.appContext == null) {
            cart.appContext = context;
            cart.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            cart.androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
        return cart;
    }

    public CartManager getCartManager() {
        return attachCart(getApplicationContext());
    }

    public Context getContext() {
        return this;
    }

    /** Stores the language and applies it to the given context's resources. */
    public void applyLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        PreferencesHelper.getInstance().applyValue(context, "my_language", locale.toLanguageTag());
        getCartManager().locale = locale;
    }
}
