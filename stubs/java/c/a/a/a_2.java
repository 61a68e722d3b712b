// Stand-in for Retrofit's converter factory (obfuscated name a_2): bodies here are raw, so it converts nothing.
package c.a.a;

public class a_2 {
    public static a_2 a() {
        return new a_2();
    }
}
