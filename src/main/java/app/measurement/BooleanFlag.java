/*
 * Turns a flag's stored text into a Boolean by matching two regular expressions; text that matches
 * neither pattern gives null.
 */
package app.measurement;

// 标记布尔值类
// 提供标记布尔值的实现
public final class BooleanFlag extends Flag {
    // 构造函数
    // 使用参数的值初始化父类
    public BooleanFlag(FlagStore store, String name, Boolean value) {
        super(store, name, value);
    }

    // 将输入按布尔模式解析，无法识别时返回null
    @Override
    public final Object parseValue(Object v) {
        // v is cast to CharSequence, so a non-text value throws ClassCastException; the true
        // pattern is tested first.
        if (BooleanPatterns.TRUE_PATTERN.matcher((CharSequence) v).matches()) {
            return true;
        }
        else if (BooleanPatterns.FALSE_PATTERN.matcher((CharSequence) v).matches()) {
            return false;
        }

        onInvalidValue();
        String rawValue = (String) v;
        return null;
    }
}
