// Stand-in for Apache Commons Text's LevenshteinDistance under the old app's R8 name (not in the
// build): only the edit-distance threshold it holds, which the menu search reads.
package ll;

public final class a_2 {
    public final Integer a;

    public a_2(Integer threshold) {
        this.a = threshold;
    }
}
