/*
 * On the first request, builds the single Retrofit-backed RestInterface used for the server calls,
 * combining XML and JSON converters, an RxJava call adapter and an OkHttp client with logging and
 * timeouts. getService returns that cached instance afterwards.
 */
package com.eldelin.panonia2.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.eldelin.panonia2.models.retrofit_models.RealmString;
import com.eldelin.panonia2.utils.StringRealmType;

import io.realm.RealmList;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class NetworkService {
    /**
     * Ends with a slash so the relative paths in RestInterface resolve beneath it.
     */
    private static String BASE_URL = "http://tourism.example/cms/";

    static private RestInterface restInterface;
    private static void setupRetrofit(){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs headers and full request and response bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(logging);

        final GsonBuilder builder = new GsonBuilder();
        // registerTypeAdapter changes the builder itself, so the second create below still
        // includes the RealmList adapter.
        Gson gson = builder.registerTypeAdapter(new TypeToken<RealmList<RealmString>>(){}.getType(), new StringRealmType()).create();
        gson = builder.create();

        AnnotationStrategy annotationStrategy = new AnnotationStrategy();
        Serializer serializer = new Persister(annotationStrategy);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(SimpleXmlConverterFactory.create(serializer))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build();
        restInterface = retrofit.create(RestInterface.class);
    }
    public static RestInterface getService(){
        // Set up lazily on the first call; later calls reuse the same instance.
        if (restInterface==null)
            setupRetrofit();
        return restInterface;
    }

}
