/*
 * Source-only type marker: the compiler drops it, so neither reflection nor @Inherited sees it at
 * run time.
 */
package com.google.android.gms.internal.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
public @interface d {
}
