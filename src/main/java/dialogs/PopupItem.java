package dialogs;

/**
 * An entry a pop-up offers to share: its label and text.
 */
public class PopupItem {
    public final String label;
    public final String text;

    public PopupItem(String label, String text) {
        this.label = label;
        this.text = text;
    }
}
