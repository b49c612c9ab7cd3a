/*
 * Two boolean switches, enabled and debug, for implementers to supply.
 */
package app.measurement;

public interface BooleanProvider {
    boolean isEnabled();
    boolean isDebug();
}
