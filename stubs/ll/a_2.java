package ll;

/**
 * Stand-in for Apache Commons Text's LevenshteinDistance under the R8 name the menu search calls:
 * only its threshold (null for none), which MenuSearchHelper reads to bound its own distance.
 */
public final class a_2 {
    public final Integer a;

    public a_2(Integer threshold) {
        this.a = threshold;
    }
}
