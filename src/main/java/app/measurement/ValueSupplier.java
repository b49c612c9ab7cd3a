/*
 * Provider reached through a static instance; it returns a FeatureFlag from FeatureFlagImpl,
 * wrapped in n0_2 and then o0_2.b().
 */
package app.measurement;

public final class ValueSupplier implements Provider {
    // 单例实例
    public static final ValueSupplier instance = new ValueSupplier();

    public final Provider<FeatureFlag> supplier = com.google.android.gms.internal.measurement.o0_2.b(new com.google.android.gms.internal.measurement.n0_2<>(new FeatureFlagImpl()));

    public ValueSupplier() {
    }

    @Override
    public final Object get() {
        // 强转为FeatureFlag
        return (FeatureFlag)supplier.get();
    }
}
