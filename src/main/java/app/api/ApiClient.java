/*
 * Builds one shared OkHttp client and Retrofit builder when the class is first loaded, then hands
 * out service implementations from them through create. Class loading runs the static block before
 * create can run, so every service made this way shares the same client, timeouts, interceptors
 * and base URL.
 */
package app.api;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    public static  Retrofit.Builder builder;
    public static  HttpLoggingInterceptor logger;
    public static  Interceptor loggingInterceptor;
    public static OkHttpClient client;


    static {
        logger = new HttpLoggingInterceptor();
        // Level NONE keeps the logger installed but silent; raising the level here turns on
        // logging for every service.
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor = logger;

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addNetworkInterceptor(loggingInterceptor);
        clientBuilder.connectTimeout(100L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(100L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(100L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(new VersionInterceptor());
        client = clientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("http://api.store.example/api/");
        // Scalars is registered before Gson so that String and primitive bodies are read as plain
        // text, because Retrofit uses the first factory that accepts a type.
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        builder = retrofitBuilder;
    }



    public static <S> S create(Class<S> serviceClass) {
        builder.client(client);
        return builder.build().create(serviceClass);
    }
}
