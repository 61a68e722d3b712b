// Stand-in for Retrofit (obfuscated name m): a small replacement over OkHttp. A service interface's method
// marked @o(a = "path") is a POST to the base URL plus that path, with its @a_2 parameter as the body.
package c;

import a.aa;
import a.w;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;

import okhttp3.Request;

public class m {
    private final String baseUrl;
    private final w client;

    private m(String baseUrl, w client) {
        this.baseUrl = baseUrl;
        this.client = client;
    }

    /** The service. */
    public <T> T a(Class<T> service) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            Request.Builder request = new Request.Builder().url(baseUrl + method.getAnnotation(c.b.o.class).a());
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < annotations.length; i++) {
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof c.b.a_2) request.post(((aa) args[i]).body);
                }
            }
            return new b_2<>(client.client.newCall(request.build()));
        }));
    }

    public static class a_2 {
        private String baseUrl;
        private w client;

        /** The base URL. */
        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** The converter factory. */
        public a_2 a(c.a.a.a_2 factory) {
            return this;
        }

        /** The client. */
        public a_2 a(w client) {
            this.client = client;
            return this;
        }

        public m a() {
            return new m(baseUrl, client);
        }
    }
}
