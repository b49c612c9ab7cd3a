/*
 * Continuation that runs the stored reCAPTCHA action once the client task succeeds. If fetching
 * the client fails with a0, the error is logged and turned into a successful empty-string result.
 * Any other exception comes back as a failed task.
 */
package com.google.firebase.auth.internal;

import android.util.Log;

import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

public final class c0 implements com.google.android.gms.tasks.c {
    public final RecaptchaAction b;

    public c0(RecaptchaAction recaptchaAction) {
        this.b = recaptchaAction;
    }

    @Override
    public final Object then(com.google.android.gms.tasks.l task) throws Exception {
        if (task.q()) {
            return ((RecaptchaTasksClient) task.m()).executeTask(this.b);
        }
        Exception exception = task.l();
        com.google.android.gms.common.internal.q.j(exception);
        if (!(exception instanceof a0)) {
            return com.google.android.gms.tasks.o.d(exception);
        }
        // Level 4 is Log.INFO, so this message is only written when info logging is enabled for
        // the tag.
        if (Log.isLoggable("RecaptchaHandler", 4)) {
            Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - ".concat(String.valueOf(exception.getMessage())));
        }
        return com.google.android.gms.tasks.o.e("");
    }
}
