/*
 * Holds one co reference, checked non-null at construction, beside three nested classes that have
 * no members.
 */
package com.google.firebase.a;

import com.google.android.gms.c.co;

public final class a_2 {

    private final co a;

    public a_2(co a) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(a);
        this.a = a;
    }

    public static class c_2 {
    }

    public static class b_2 {
    }

    public static class a_3 {
    }
}
