package app.measurement;

/**
 * Interface for flag values.
 */
public interface FlagValue {
    /**
     * This is the only method. FlagSupplier casts its supplier's result to this type.
     */
    boolean isEnabled();
}
