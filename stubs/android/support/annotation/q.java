// Stand-in for the support library annotation android.support.annotation.FloatRange, under the short name
// that the adapter classes use.
package android.support.annotation;

public @interface q {
    double from() default Double.NEGATIVE_INFINITY;

    double to() default Double.POSITIVE_INFINITY;
}
