package app.api;

import c.h.c.p;

import h.A;
import h.B;
import h.F;
import h.a.e_2;
import h.f_2;

import j.a.b.k_2;
import j.s;
import j.v;
import j.w;
import j.y;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    public static  w.a_2 builder;
    public static  h.b.a_2 logger;
    public static  B loggingInterceptor;
    public static F client;


    static {
        logger = new h.b.a_2();
        logger.a(h.b.a_2.a_3.BODY);
        loggingInterceptor = logger;

        F.a_2 clientBuilder = new F.a_2();
        B interceptor = loggingInterceptor;
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        clientBuilder.f.add(interceptor);
        clientBuilder.x = e_2.a("timeout", 100L, TimeUnit.SECONDS);
        clientBuilder.y = e_2.a("timeout", 100L, TimeUnit.SECONDS);
        clientBuilder.z = e_2.a("timeout", 100L, TimeUnit.SECONDS);
        clientBuilder.e.add(new VersionInterceptor());
        client = new F(clientBuilder);

        w.a_2 retrofitBuilder = new w.a_2();
        y.a("http://api.store.example/api/", "baseUrl == null");
        A baseUrl = A.c("http://api.store.example/api/");
        if (baseUrl == null) {
            throw new IllegalArgumentException("Illegal URL: " + "http://api.store.example/api/");
        }
        y.a(baseUrl, "baseUrl == null");
        // The base URL has to end with an empty path segment, i.e. with "/".
        List<String> pathSegments = baseUrl.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        retrofitBuilder.c = baseUrl;
        k_2 converterFactory = new k_2();
        y.a(converterFactory, "factory == null");
        retrofitBuilder.d.add(converterFactory);
        j.a.a.a_2 gsonConverterFactory = new j.a.a.a_2(new p());
        y.a(gsonConverterFactory, "factory == null");
        retrofitBuilder.d.add(gsonConverterFactory);
        builder = retrofitBuilder;
    }



    public static <S> S create(Class<S> serviceClass) {
        builder.a(client);
        if (builder.c == null) {
            throw new IllegalStateException("Base URL required.");
        }
        f_2.a_2 callFactory = builder.b == null ? new F(new F.a_2()) : builder.b;
        Executor callbackExecutor = builder.f == null ? builder.a.a() : builder.f;
        List callAdapterFactories = new ArrayList<>(builder.e);
        callAdapterFactories.add(builder.a.a(callbackExecutor));
        List converterFactories = new ArrayList<>(builder.d.size() + 1);
        converterFactories.add(new j.a_2());
        converterFactories.addAll(builder.d);
        w retrofit = new w(callFactory, builder.c, Collections.unmodifiableList(converterFactories),
                Collections.unmodifiableList(callAdapterFactories), callbackExecutor, builder.g);
        y.a(serviceClass);
        // Eagerly validate the service methods when requested.
        if (retrofit.f) {
            s platform = s.a;
            for (Method method : serviceClass.getDeclaredMethods()) {
                if (!platform.a(method)) {
                    retrofit.a(method);
                }
            }
        }
        return (S) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass},
                new v(retrofit, serviceClass));
    }
}
