/*
 * Flag fixed to the name measurement.test.double_flag whose stored text is parsed as a Double.
 */
package app.measurement;

public final class DoubleFlag extends Flag {
    // 构造方法
    public DoubleFlag(FlagStore store, Double value) {
        super(store, "measurement.test.double_flag", value);
    }

    @Override
    public final Object parseValue(Object v) {
        Double value;
        try {
            value = Double.parseDouble((String) v);
        } catch (NumberFormatException e) {
            // Text like "abc" makes parseDouble throw; the flag reports it and yields null instead
            // of failing.
            onInvalidValue();
            String rawValue = (String) v;
            value = null;
        }
        return value;
    }
}
