// Stand-in for Retrofit's response (obfuscated name l): the body, null when the status was not a success.
package c;

public class l<T> {
    private final T body;

    l(T body) {
        this.body = body;
    }

    /** The body. */
    public T a() {
        return body;
    }
}
