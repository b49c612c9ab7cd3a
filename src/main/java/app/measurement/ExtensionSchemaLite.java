/*
 * Accepts only ExtendableMessage instances; reading or setting their extensions field ends in
 * NullPointerException.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.v0_2;

public final class ExtensionSchemaLite extends ExtensionSchema {

    @Override
    public final boolean isSupported(ProtoMessage message) {
        // Any other ProtoMessage gives false, and so does null, because instanceof is false for
        // null.
        return message instanceof ExtendableMessage;
    }

    // 读取扩展后总是抛出NullPointerException
    @Override
    public final v0_2 getExtension(Object message) {
        v0_2 extensions = ((ExtendableMessage)message).extensions;
        throw null;
    }

    // 读取扩展后总是抛出NullPointerException
    @Override
    public final void setExtension(Object message) {
        v0_2 extensions = ((ExtendableMessage)message).extensions;
        throw null;
    }
}
