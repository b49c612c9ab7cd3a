/*
 * Holds two extension schemas: the lite one always, the full one only if its class loads and
 * builds reflectively.
 */
package app.measurement;

// 扩展Schemas
// 提供扩展的实现
public final class ExtensionSchemas {
    // 类的属性
    public static final ExtensionSchema<?> liteSchema;
    public static final ExtensionSchema<?> fullSchema;

    // fullSchema在无法加载ExtensionSchemaFull时为null
    static {
        liteSchema = new ExtensionSchemaLite();
        ExtensionSchema schema = null;
        try {
            schema = (ExtensionSchema) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {}
        fullSchema = schema;
    }
}
