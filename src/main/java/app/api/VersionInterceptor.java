package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class VersionInterceptor implements Interceptor {
    // Adds the app's API version header to every request.
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        builder.addHeader("version", "1.22");

        return chain.proceed(builder.build());
    }
}
