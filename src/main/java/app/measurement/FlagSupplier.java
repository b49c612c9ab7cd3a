/*
 * Provider reached through a static instance; it returns a FlagValue from FlagValueImpl, wrapped
 * in n0_2 and then o0_2.b().
 */
package app.measurement;

// 标记供应类
// 提供标记供应的实现
public final class FlagSupplier implements Provider {
    // 单例实例
    public static final FlagSupplier instance = new FlagSupplier();

    // 返回supplier提供的FlagValue
    @Override
    public final Object get() {
        return (FlagValue) supplier.get();
    }

    // 将FlagValueImpl对象封装成n0_2对象，再交给o0_2.b()
    public final Provider<FlagValue> supplier = com.google.android.gms.internal.measurement.o0_2.b(new com.google.android.gms.internal.measurement.n0_2<>(new FlagValueImpl()));
}
