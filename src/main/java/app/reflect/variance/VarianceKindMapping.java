package app.reflect.variance;

// Maps each VarianceKind constant to its switch case number
public final class VarianceKindMapping {
    /**
     * Indexed by ordinal. Constants not listed stay 0, which matches no switch case.
     */
    public static final int[] $SwitchMap$variance$VarianceKind = new int[VarianceKind.values().length];

    static {
        $SwitchMap$variance$VarianceKind[VarianceKind.INVARIANT.ordinal()] = 1;
        $SwitchMap$variance$VarianceKind[VarianceKind.IN.ordinal()] = 2;
        $SwitchMap$variance$VarianceKind[VarianceKind.OUT.ordinal()] = 3;
    }
}
