// Stand-in for the Smooch SDK's Conversation (Smooch is not served; no chat server here): the
// conversation's id, names and whether its screen is showing.
package io.smooch.core;

public final class Conversation {
    private final String id;
    private final String displayName;
    private final String description;
    private final String iconUrl;

    public Conversation(String id, String displayName, String description, String iconUrl) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isSmoochShown() {
        return false;
    }
}
