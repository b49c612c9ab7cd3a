/*
 * Builds a w_2 message from events. addConfig runs the base's one-time l() step, then hands the
 * message built from an EventBuilder to w_2.w. buildMessage returns the x_2 that t() yields from
 * the held message.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.x_2;

// 配置构建器
// 负责构建w_2对象
public final class ConfigBuilder extends x0_2<w_2, ConfigBuilder> {
    // 构造函数
    // 使用w_2.v()的结果初始化父类
    public ConfigBuilder() {
        super(w_2.v());
    }

    // token: 该参数会被忽略，实际与无参构造函数行为一致
    public ConfigBuilder(builders.BuilderToken token) {
        super(w_2.v());
    }

    // 返回当前w_2对象t()的结果
    public final x_2 buildMessage() {
        return (x_2) super.b.t();
    }

    // eventBuilder: 事件构建器对象
    public final ConfigBuilder addConfig(EventBuilder eventBuilder) {
        // 检查是否需要调用l()，如果需要则调用并将标志设置为false
        if (super.c) {
            // c is cleared after l(), so a second addConfig on the same builder skips l().
            super.l();
            super.c = false;
        }

        // 将eventBuilder构建出的对象交给w_2.w
        // 返回this，实现链式调用
        w_2.w((w_2) super.b, eventBuilder.g());

        return this;
    }
}
