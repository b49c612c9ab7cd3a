/*
 * Reads and writes one private SharedPreferences file. Calls without a context take it from
 * CartManager.getInstance().appContext, so that context must be set first. Writes check the
 * value's runtime type against String, Boolean, Float, Long and Integer. Any other type, or null,
 * writes nothing and raises no error. The commit variants write synchronously and apply variants
 * asynchronously. Most of the other public methods are aliases that forward to putValue,
 * getString2 or getBoolean2.
 */
package app.productlist2;

import android.content.Context;
import android.content.SharedPreferences;

import app.cart.CartManager;

public class PreferencesHelper {

    /**
     * Every method here uses this one file, so keys from all callers share one namespace.
     */
    public static final String PREFERENCES_NAME = "dravirel_preferences";

    /**
     * Created eagerly and public and non-final, so callers may read or replace it directly.
     */
    public static PreferencesHelper instance = new PreferencesHelper();

    public PreferencesHelper() {
    }

    /**
     * The instance exists from class load, since callers also read the field directly. Instances
     * made through the public constructor share the same file.
     */
    public static PreferencesHelper getInstance() {
        // Only true if some caller set the public field to null; a new helper then takes its
        // place.
        if (instance == null) {
            instance = new PreferencesHelper();
        }
        return instance;
    }

    /**
     * Synchronous write through the cart's context; a null appContext makes getSharedPreferences
     * throw.
     */
    public void commitValue(String key, Object value) {
        final CartManager appState = CartManager.getInstance();
        final Context context = appState.appContext;
        if (value instanceof String) {
            // Each branch opens a fresh editor and commits just this key; commit's boolean success
            // result is dropped.
            getEditor(context).putString(key, (String) value).commit();
        } else if (value instanceof Boolean) {
            getEditor(context).putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Float) {
            getEditor(context).putFloat(key, (Float) value).commit();
        } else if (value instanceof Long) {
            getEditor(context).putLong(key, (Long) value).commit();
        } else if (value instanceof Integer) {
            getEditor(context).putInt(key, (Integer) value).commit();
        }
    }

    /**
     * The write is visible to readers at once, while apply saves it to disk in the background.
     */
    public void applyValue(Context context, String key, Object value) {
        if (value instanceof String) {
            getEditor(context).putString(key, (String) value).apply();
        } else if (value instanceof Boolean) {
            getEditor(context).putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Float) {
            getEditor(context).putFloat(key, (Float) value).apply();
        } else if (value instanceof Long) {
            getEditor(context).putLong(key, (Long) value).apply();
        } else if (value instanceof Integer) {
            getEditor(context).putInt(key, (Integer) value).apply();
        }
    }

    public void putValue(String key, Object value) {
        final CartManager appState = CartManager.getInstance();
        Context context = appState.appContext;
        // Goes through applyValue, so every alias built on putValue writes asynchronously.
        applyValue(context, key, value);
    }

    public SharedPreferences.Editor getEditor(Context context) {
        // A new editor on each call; its edits are lost unless the caller commits or applies that
        // same editor.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
    }

    public final SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }


    public String getString2(String arg) {
        final CartManager appState = CartManager.getInstance();
        final Context context = appState.appContext;
        // A missing key reads as "", so an absent value and a stored empty string look the same.
        return getPreferences(context).getString(arg, "");
    }

    public Boolean getBoolean2(String arg) {
        final CartManager appState = CartManager.getInstance();
        Context context = appState.appContext;
        // The default is false, so the boxed result is never null.
        return getPreferences(context).getBoolean(arg, false);
    }

    /** getInstance under the name the old screens call. */
    public static PreferencesHelper instance() {
        return getInstance();
    }

    /** The stored text under the key, "" when there is none (getString2). */
    public String getString(String key) {
        return getString2(key);
    }

    public String readString(String key) {
        return getString2(key);
    }

    /** The stored flag under the key, false when there is none (getBoolean2). */
    public boolean getBoolean(String key) {
        return getBoolean2(key);
    }

    /** Stores a value through the cart's context (putValue). */
    public void save(String key, Object value) {
        putValue(key, value);
    }

    public void put(String key, Object value) {
        putValue(key, value);
    }

    /** putString with the context its callers hold (the stored preferences are the app's). */
    public void putString(Context context, String key, String value) {
        // The context argument is not used; the write goes through putValue and the cart's
        // context.
        putString(key, value);
    }

    public void putString(String key, String value) {
        putValue(key, value);
    }

    /** Writes synchronously through the given context (commitValue). */
    public void commitValue(Context context, String key, Object value) {
        // Same type dispatch as the two-argument commitValue, but through the caller's context, so
        // it doesn't depend on CartManager.
        if (value instanceof String) {
            getEditor(context).putString(key, (String) value).commit();
        } else if (value instanceof Boolean) {
            getEditor(context).putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Float) {
            getEditor(context).putFloat(key, (Float) value).commit();
        } else if (value instanceof Long) {
            getEditor(context).putLong(key, (Long) value).commit();
        } else if (value instanceof Integer) {
            getEditor(context).putInt(key, (Integer) value).commit();
        }
    }
}
