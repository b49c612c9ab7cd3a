// Stand-in for FirebaseUI Auth (firebase-ui-auth sits on Firebase Auth, itself a stand-in here), a
// sign-in service: the sign-in intent it builds names the chosen providers and settings, and the
// result contract answers every sign-in as cancelled without showing a screen.
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    /**
     * Deletes the signed-in account: with no auth backend, the local user is signed out and the
     * task completes at once.
     */
    public com.google.android.gms.tasks.Task<Void> delete(android.content.Context context) {
        // Only signs out, unlike FirebaseUI, which deletes the Firebase user and whose task can
        // fail.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** A sign-in provider and its settings. */
    public static class IdpConfig {
        public final String providerId;
        public final String defaultCountryIso;

        IdpConfig(String providerId, String defaultCountryIso) {
            this.providerId = providerId;
            this.defaultCountryIso = defaultCountryIso;
        }

        public static class PhoneBuilder {
            private String defaultCountryIso;

            /**
             * Any string is kept, unlike FirebaseUI, which throws for an unknown country ISO code.
             */
            public PhoneBuilder setDefaultCountryIso(String iso) {
                defaultCountryIso = iso;
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig("phone", defaultCountryIso);
            }
        }

        public static class FacebookBuilder {
            public IdpConfig build() {
                return new IdpConfig("facebook.com", null);
            }
        }

        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com", null);
            }
        }
    }

    public static class SignInIntentBuilder {
        private AuthMethodPickerLayout layout;
        private final List<IdpConfig> providers = new ArrayList<>();
        private boolean smartLock;
        private int logo;
        private int theme;

        public SignInIntentBuilder setAuthMethodPickerLayout(AuthMethodPickerLayout layout) {
            this.layout = layout;
            return this;
        }

        /**
         * Empty and repeated providers are accepted here, unlike FirebaseUI, which throws for
         * both.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            this.providers.clear();
            this.providers.addAll(providers);
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            smartLock = enabled;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * With no providers set, the list here stays empty, where FirebaseUI falls back to email
         * sign-in.
         */
        public Intent build() {
            ArrayList<String> ids = new ArrayList<>();
            for (IdpConfig provider : providers) ids.add(provider.providerId);
            Intent intent = new Intent(ACTION_SIGN_IN);
            intent.putStringArrayListExtra("providers", ids);
            intent.putExtra("smartLock", smartLock);
            intent.putExtra("logo", logo);
            intent.putExtra("theme", theme);
            if (layout != null) intent.putExtra("layout", layout.getMainLayout());
            return intent;
        }
    }
}
