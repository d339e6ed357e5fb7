/*
 * Stand-in for the RxHttpUtils-based HTTP library: one Retrofit service per API interface, built
 * on OkHttp with the Gson converter and the RxJava 2 call adapter and pointed at the address given
 * to setBaseUrl. The common parameters set for an interface go with each of its requests, as
 * fields of their form-encoded POST bodies.
 */
package com.yeahka.android.retrofit;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxHttpUtils {

    private static String sBaseUrl;
    private static OkHttpClient sClient;
    private static final Map<Class<?>, Object> sApiServices = new HashMap<>();
    private static final Map<Class<?>, Map<String, String>> sCommonParameters = new HashMap<>();

    /**
     * The server address that every API path is resolved against. Services made before are
     * dropped, so the next createApi uses the new address.
     */
    public static synchronized void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        sApiServices.clear();
    }

    /**
     * The service of the API interface, made on first use and kept until resetAllApiServices.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <K> K createApi(Class<K> cls) {
        Object service = sApiServices.get(cls);
        if (service == null) {
            if (sBaseUrl == null) {
                throw new IllegalStateException("RxHttpUtils.setBaseUrl has not been called");
            }
            OkHttpClient client = client().newBuilder()
                    .addInterceptor(new CommonParameterInterceptor(cls))
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = retrofit.create(cls);
            sApiServices.put(cls, service);
        }
        return (K) service;
    }

    /**
     * Parameters that go with every later request of the API interface (in place of any set
     * before), also through services already made.
     */
    public static synchronized void setCommonParameter(Map<String, String> parameters, Class<?> cls) {
        sCommonParameters.put(cls, new LinkedHashMap<>(parameters));
    }

    /**
     * Forgets every service made and every common parameter set.
     */
    public static synchronized void resetAllApiServices() {
        sApiServices.clear();
        sCommonParameters.clear();
    }

    private static synchronized Map<String, String> commonParameters(Class<?> cls) {
        Map<String, String> parameters = sCommonParameters.get(cls);
        return parameters == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(parameters);
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /**
     * Adds the common parameters of one API interface to each request (those without a value are
     * left out).
     */
    private static class CommonParameterInterceptor implements Interceptor {
        private final Class<?> api;

        CommonParameterInterceptor(Class<?> api) {
            this.api = api;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Map<String, String> parameters = commonParameters(api);
            if (parameters.isEmpty() || !(request.body() instanceof FormBody)) {
                return chain.proceed(request);
            }
            FormBody body = (FormBody) request.body();
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                if (parameter.getValue() != null) {
                    builder.add(parameter.getKey(), parameter.getValue());
                }
            }
            return chain.proceed(request.newBuilder().post(builder.build()).build());
        }
    }
}
