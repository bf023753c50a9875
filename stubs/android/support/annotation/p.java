// Stand-in for the support library annotation android.support.annotation.DrawableRes, under the short name
// that the adapter classes use.
package android.support.annotation;

public @interface p {}
