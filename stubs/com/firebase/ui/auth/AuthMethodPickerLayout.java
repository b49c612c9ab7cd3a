// Stand-in for FirebaseUI Auth's custom provider-picker layout (not served): the layout and the
// ids of its provider buttons, kept.
package com.firebase.ui.auth;

public class AuthMethodPickerLayout {
    private final int mainLayout;
    private int phoneButtonId;
    private int facebookButtonId;
    private int googleButtonId;

    private AuthMethodPickerLayout(int mainLayout) {
        this.mainLayout = mainLayout;
    }

    public int getMainLayout() {
        return mainLayout;
    }

    public static class Builder {
        private final AuthMethodPickerLayout layout;

        public Builder(int mainLayout) {
            layout = new AuthMethodPickerLayout(mainLayout);
        }

        public Builder setPhoneButtonId(int id) {
            layout.phoneButtonId = id;
            return this;
        }

        public Builder setFacebookButtonId(int id) {
            layout.facebookButtonId = id;
            return this;
        }

        public Builder setGoogleButtonId(int id) {
            layout.googleButtonId = id;
            return this;
        }

        /**
         * No check that any button id was set, unlike FirebaseUI, which throws when no button is
         * configured.
         */
        public AuthMethodPickerLayout build() {
            return layout;
        }
    }
}
