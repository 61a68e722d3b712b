// Stand-in for the support library's default item animator (obfuscated name ak): rows show without animation.
package android.support.v7.widget;

public class ak {
}
