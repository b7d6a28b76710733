package gr.velreza.slgr.services.clients;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit clients of the league's web service. The base URL is the site's address,
 * unless the system property slgr.baseUrl names another one.
 */
public class ApiClient {

    public static final String BASE_URL = "https://www.velreza.gr/";
    public static final String BASE_URL_PROPERTY = "slgr.baseUrl";

    private static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, BASE_URL);
    }

    /**
     * The scalars converter comes first, so the version call gets its body as a String. Gson
     * reads the rest, and the RxJava2 adapter gives the Observable calls.
     */
    public static Retrofit getFixtureClientInstance() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Its enqueued calls answer on the main thread, where the repository sets its LiveData.
     */
    public static Retrofit getNewsClientInstance() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
    }
}
