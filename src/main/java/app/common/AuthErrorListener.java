package app.common;

import androidx.annotation.NonNull;

import com.dravirel.getgoodys.utils.AppUtils;
import com.google.android.gms.tasks.OnFailureListener;

/** An account deletion that failed: the loader goes and the failure is told. */
public final class AuthErrorListener implements OnFailureListener {
    public static final AuthErrorListener INSTANCE = new AuthErrorListener();

    @Override
    public void onFailure(@NonNull Exception e) {
        AppUtils.hideLoader();
        AppUtils.showMessage(e.getLocalizedMessage());
    }
}
