/*
 * Returns the global ConversationUiSettings on each get(), throws NullPointerException if that
 * value is null, and exposes one shared instance through SingletonHolder.
 */
package app.di.smooch;

import io.smooch.core.ConversationUiSettings;

import java.util.Objects;

public final class UiSettingsProvider implements li.b_2 {

    @Override
    public Object get() {
        ConversationUiSettings settings = ConversationUiSettings.get();
        return Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class SingletonHolder {
        public static final UiSettingsProvider instance = new UiSettingsProvider();
    }
}
