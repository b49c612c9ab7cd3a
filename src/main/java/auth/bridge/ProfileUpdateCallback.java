/*
 * On success, hands the token response to the user's V0, then passes both to FirebaseAuth.j with
 * flags true and false. ProfileUpdateWithErrorCallback does the same but passes true and true.
 */
package auth.bridge;

import authinternal.TipOption;

import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

public class ProfileUpdateCallback implements TipOption {
    public final FirebaseAuth auth;

    @Override // authinternal.TipOption
    public final void onSuccess(zzwq tokenResponse, FirebaseUser firebaseUser) {
        // Both checks run before V0. A null argument throws NullPointerException with the message
        // "null reference", and nothing has been updated yet.
        Objects.requireNonNull(tokenResponse, "null reference");
        Objects.requireNonNull(firebaseUser, "null reference");
        firebaseUser.V0(tokenResponse);
        FirebaseAuth firebaseAuth = this.auth;
        Objects.requireNonNull(firebaseAuth);
        FirebaseAuth.j(firebaseAuth, firebaseUser, tokenResponse, true, false);
    }

    public ProfileUpdateCallback(FirebaseAuth firebaseAuth) {
        this.auth = firebaseAuth;
    }
}
