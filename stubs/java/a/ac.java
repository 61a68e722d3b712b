// Stand-in for OkHttp's response body (obfuscated name ac): the text, read when the response came.
package a;

public class ac {
    private final String text;

    public ac(String text) {
        this.text = text;
    }

    /** The response text. */
    public String g() {
        return text;
    }
}
