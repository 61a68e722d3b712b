// Stand-in for OkHttp's media type (obfuscated name u): hands on to okhttp3.MediaType.
package a;

import okhttp3.MediaType;

public class u {
    final MediaType type;

    private u(MediaType type) {
        this.type = type;
    }

    public static u a(String mediaType) {
        return new u(MediaType.get(mediaType));
    }
}
