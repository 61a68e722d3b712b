// Stand-in for Retrofit's callback (obfuscated name d), called on the main thread.
package c;

public interface d<T> {
    /** A response came. */
    void a(b_2<T> call, l<T> response);

    /** The call failed. */
    void a(b_2<T> call, Throwable t);
}
