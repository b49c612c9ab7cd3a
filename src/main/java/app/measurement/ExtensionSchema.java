/*
 * Contract for message extensions: check whether a message can carry them, then read or set its
 * v0_2 extension set.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.v0_2;

// 扩展Schema
// 定义处理消息扩展的抽象方法
public abstract class ExtensionSchema<T extends ExtensionField<T>> {
    // 判断消息是否支持扩展
    // 返回布尔值
    public abstract boolean isSupported(ProtoMessage message);

    // 获取消息的扩展
    public abstract v0_2<T> getExtension(Object message);

    public abstract void setExtension(Object message);
}
