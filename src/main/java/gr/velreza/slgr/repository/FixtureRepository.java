/*
 * Single point of access to fixtures, news and banners, built on two Retrofit services from
 * ApiClient. Fixture calls return Retrofit Observables directly, while news and banners are
 * fetched with enqueue, and their results are published into LiveData held by this single
 * instance. Every fixture and news request carries the language read from preferences under
 * "language" (default "el"). That value is read once, when the instance is built, so later changes
 * to the preference are not seen by requests.
 */
package gr.velreza.slgr.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.orhanobut.logger.Logger;

import gr.velreza.slgr.Utils.NewsQueryFactory;
import gr.velreza.slgr.model.Banner;
import gr.velreza.slgr.model.FixtureBaseModel;
import gr.velreza.slgr.model.NewsBaseModel;
import gr.velreza.slgr.services.apis.ApiResponse;
import gr.velreza.slgr.services.apis.FixtureRetrofitApi;
import gr.velreza.slgr.services.apis.NewsRetrofitApi;
import gr.velreza.slgr.services.clients.ApiClient;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FixtureRepository implements FixtureDataSource {

    private static FixtureRepository INSTANCE = null;

    private FixtureRetrofitApi mFixtureRetrofitApiService;
    private final NewsRetrofitApi mNewsRetrofitApiService;

    private String mLanguage;

    /**
     * Shared by every caller of getNews: each reply replaces the previous value, whether it is a
     * success or an error.
     */
    private MutableLiveData<ApiResponse<NewsBaseModel>> mNewsBaseModelMutableLiveData = new MutableLiveData<>();
    /**
     * Filled at most once by checkBanners; null until the first successful reply with a body.
     */
    private final MutableLiveData<List<Banner>> bannersData = new MutableLiveData<>();

    private FixtureRepository(SharedPreferencesRepository preferences) {

        mFixtureRetrofitApiService = ApiClient.getFixtureClientInstance().create(FixtureRetrofitApi.class);
        mNewsRetrofitApiService = ApiClient.getNewsClientInstance().create(NewsRetrofitApi.class);

        mLanguage = preferences.getString("language", "el");
    }

    /**
     * Only the first call's preferences are used; later calls return the existing instance and
     * ignore the argument.
     */
    public static synchronized FixtureRepository getInstance(SharedPreferencesRepository preferences) {
        if (INSTANCE == null) {
            INSTANCE = new FixtureRepository(preferences);
        }
        return INSTANCE;
    }

    public static synchronized FixtureRepository getInstance() {
        if (INSTANCE == null) {
            // SharedPreferencesRepositoryImpl.init must already have run. Otherwise getInstance
            // gives null here, and the constructor fails when it reads the language.
            INSTANCE = new FixtureRepository(SharedPreferencesRepositoryImpl.getInstance());
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public Observable<Response<FixtureBaseModel>> getCurrentFixture() {

        return mFixtureRetrofitApiService.getCurrentFixtureBaseModel(mLanguage);
    }

    @Override
    public Observable<Response<FixtureBaseModel>> getFixtureById(int fixtureId) {

        return mFixtureRetrofitApiService.getFixtureBaseModelById(mLanguage, fixtureId);
    }

    @Override
    public Observable<String> getBackendVersion() {

        return mFixtureRetrofitApiService.getBackendVersion();
    }

    @Override
    public MutableLiveData<ApiResponse<NewsBaseModel>> getNewsBaseModelMutableLiveData() {
        return mNewsBaseModelMutableLiveData;
    }

    @Override
    public void getNews(String tag, String topVal) {

        // The query is built from the language stored at construction, plus the tag and top value.
        String query = NewsQueryFactory.retreiveQuery(mLanguage, tag, topVal);

        // Non-2xx replies also arrive in onResponse. They are published as errors with their code.
        // Failures publish the throwable's message.
        mNewsRetrofitApiService.getNews(query)
                .enqueue(new Callback<NewsBaseModel>() {
                    @Override
                    public void onResponse(Call<NewsBaseModel> call, Response<NewsBaseModel> response) {
                        if (response.isSuccessful()) {
                            mNewsBaseModelMutableLiveData.setValue(ApiResponse.success(response.body()));
                        } else {
                            mNewsBaseModelMutableLiveData.setValue(ApiResponse.error("Error response code : " + response.code(), null));
                        }
                    }

                    @Override
                    public void onFailure(Call<NewsBaseModel> call, Throwable t) {
                        mNewsBaseModelMutableLiveData.setValue(ApiResponse.error(t.getMessage(), null));
                    }
                });
    }

    public void checkBanners() {

        // Once banners have been stored, later calls do nothing, so they are downloaded once per
        // repository instance.
        if (bannersData.getValue() != null) {
            return;
        }

        Logger.d("Downloading banners from server...");

        mFixtureRetrofitApiService.getBanners().enqueue(new Callback<List<Banner>>() {
            @Override
            public void onResponse(Call<List<Banner>> call, Response<List<Banner>> response) {

                // A reply with no body publishes nothing and only logs, which leaves bannersData
                // null, so a later call will try again.
                if (response.body() == null) {
                    Logger.e("Banners response body is empty.");
                    return;
                }

                if (!response.isSuccessful()) {
                    Logger.e("Error response code : " + response.code());
                    return;
                }

                Logger.d("Got " + response.body().size() + " banners from server.");

                // postValue may be called from any thread; observers get the list on the main
                // thread.
                bannersData.postValue(response.body());
            }

            @Override
            public void onFailure(Call<List<Banner>> call, Throwable t) {
                Logger.e(t, "Failed to download banners.");
            }
        });
    }

    /**
     * Exposed as read-only LiveData, so only this class can set banners.
     */
    public LiveData<List<Banner>> getBanners() {
        return bannersData;
    }
}
