package s2;

/**
 * R8-obfuscated class of Annimon Stream (its Predicate, with which applandeo's calendar picks the
 * events of a day); stand-in with the member the old app's MultiCallback implements.
 */
public interface c_2 {
    boolean d(Object obj);
}
