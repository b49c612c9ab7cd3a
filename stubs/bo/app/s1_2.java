package bo.app;

/**
 * Stand-in for an Appboy 1.x internal (not served) under its R8 name: a task of the SDK whose
 * success the old app's merged callback hands on to h4_2; no Appboy work runs here.
 */
public class s1_2 {
}
