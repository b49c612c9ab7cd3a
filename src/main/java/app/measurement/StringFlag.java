/*
 * The stored value is used as is: parseValue returns its input unchecked, null included.
 */
package app.measurement;

// 字符串标记类，extends Flag
public final class StringFlag extends Flag {
    // 构造函数
    public StringFlag(FlagStore store, String name, String value) {
        super(store, name, value);
    }

    @Override
    public final Object parseValue(Object v) {
        return v;
    }
}
