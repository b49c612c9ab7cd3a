/*
 * Combines GeneratedMessageInfoSource with a second message-info source: a descriptor-based one
 * found by reflection, or defaultFactory when that lookup fails.
 */
package app.measurement;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

// 消息信息工厂
// 组合多个消息信息来源
public final class MessageInfoFactory implements SchemaFactory {
    // 默认的消息信息来源
    public static final MessageInfoSource defaultFactory;
    static {
        defaultFactory = new DefaultMessageInfoSource();
    }
    // 组合后的消息信息来源
    public final MessageInfoSource factory;

    /**
     * The declared checked exceptions are all caught inside, so the lookup itself does not raise
     * them.
     */
    public MessageInfoFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageInfoSource loaded;

        // 可用时通过反射取得DescriptorMessageInfoFactory.getInstance()，否则使用默认来源
        try {
            // getInstance is static, so invoke gets null as its target; any exception, including a
            // failed cast, selects defaultFactory.
            loaded = (MessageInfoSource) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            loaded = defaultFactory;
        }

        // The generated source is placed first in the array, ahead of the loaded one.
        this.factory = new CompositeMessageInfoSource(new MessageInfoSource[] { GeneratedMessageInfoSource.INSTANCE, loaded });
        Charset charset = ProtoEncoding.CHARSET;
    }
}
