// Stand-in for an analytics class of the services library (obfuscated name co): only its type is used.
package com.google.android.gms.c;

public class co {
}
