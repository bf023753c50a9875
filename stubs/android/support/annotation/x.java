// Stand-in for the support library annotation android.support.annotation.IntRange, under the short name
// that the adapter classes use.
package android.support.annotation;

public @interface x {
    long from() default Long.MIN_VALUE;

    long to() default Long.MAX_VALUE;
}
