/*
 * Reports a Context's target SDK level as a decimal string through a(Object), and passes task
 * failures to h4_2.b.
 */
package app.callback;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import bo.app.h4_2;

public final class TargetSdkReader implements cd.e_2, gg.g_2.a_2 {

    public static final TargetSdkReader TARGET_SDK_READER = new TargetSdkReader(0);
    public static final TargetSdkReader SECOND_READER = new TargetSdkReader(1);
    public static final TargetSdkReader THIRD_READER = new TargetSdkReader(2);

    // The index is ignored; every instance behaves the same.
    public TargetSdkReader(int kind) {}

    @Override // gg.g_2.a_2
    public String a(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // A missing ApplicationInfo gives ""; otherwise a level of 33 becomes "33".
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override // cd.e_2
    public void onFailure(Exception exc) {
        h4_2.b(exc);
    }
}
