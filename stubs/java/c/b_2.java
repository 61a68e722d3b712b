// Stand-in for Retrofit's call (obfuscated name b_2): sends the OkHttp call in the background and answers the
// callback on the main thread.
package c;

import a.ac;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class b_2<T> {
    private final Call call;

    b_2(Call call) {
        this.call = call;
    }

    /** Sends the call. */
    @SuppressWarnings("unchecked")
    public void a(final d<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.a(b_2.this, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                T body = response.isSuccessful() ? (T) new ac(response.body().string()) : null;
                response.close();
                main.post(() -> callback.a(b_2.this, new l<>(body)));
            }
        });
    }
}
