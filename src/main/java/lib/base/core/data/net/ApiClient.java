/*
 * create makes Retrofit services from one shared Retrofit. That Retrofit is rebuilt whenever the
 * resolved base URL changes, so a new base_url preference affects services created afterwards, not
 * ones already made. Bodies go through Gson and calls through RxJava2 adapters.
 */
package lib.base.core.data.net;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import app.base.data.store.AccessTokenStore;
import app.base.data.store.TokenStore;
import lib.base.core.data.local.PreferenceStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services of the app's server. The server root is the preference "base_url", else the system property
 * "obbevan.base.url", else http://127.0.0.1:8080/; each request carries the saved tokens as headers
 * "token" and "access_token".
 */
public class ApiClient {
    public static final String KEY_BASE_URL = "base_url";
    private static Retrofit retrofit;
    private static String retrofitUrl;

    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    private static synchronized Retrofit retrofit() {
        // The preference wins over the system property.
        String url = PreferenceStore.get(KEY_BASE_URL, System.getProperty("obbevan.base.url", "http://127.0.0.1:8080/"));
        if (!url.endsWith("/")) url = url + "/";
        // The comparison happens after the slash is added, so "x" and "x/" reuse the same client.
        if (retrofit == null || !url.equals(retrofitUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        String token = TokenStore.getToken();
                        // header() replaces any header of that name the service method already
                        // set.
                        if (!TextUtils.isEmpty(token)) request.header("token", token);
                        String accessToken = AccessTokenStore.getToken();
                        if (!TextUtils.isEmpty(accessToken)) request.header("access_token", accessToken);
                        return chain.proceed(request.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Remembered for the rebuild check above.
            retrofitUrl = url;
        }
        return retrofit;
    }
}
