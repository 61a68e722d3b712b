// Stand-in for the support library's context helpers (obfuscated name b_2): hands on to the framework Context.
package android.support.v4.content;

import android.content.Context;

public class b_2 {

    /** Checks a permission of this app. */
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
