/*
 * Binds the generic x0_2 builder base to z_2 messages so callers get a typed builder.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.z_2;

public final class AppBuilder extends x0_2<z_2, AppBuilder> {
    // 构造函数，token参数不被使用，使用z_2.s()的结果初始化父类
    public AppBuilder(builders.BuilderToken token) {
        super(z_2.s());
    }
}
