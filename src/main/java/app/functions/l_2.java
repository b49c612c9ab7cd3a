package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The one-argument callback the old address helpers take, under its R8 name: a Kotlin Function1.
 */
public interface l_2 extends Function1<Object, Unit> {
}
