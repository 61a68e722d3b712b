// Stand-in for the support library's default item animator: rows show without animation.
package android.support.v7.widget;

public class DefaultItemAnimator {
}
