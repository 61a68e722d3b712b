// Stand-in for OkHttp's request body (obfuscated name aa): hands on to okhttp3.RequestBody.
package a;

import okhttp3.RequestBody;

public class aa {
    public final RequestBody body;

    private aa(RequestBody body) {
        this.body = body;
    }

    public static aa a(u type, String content) {
        return new aa(RequestBody.create(content, type.type));
    }
}
