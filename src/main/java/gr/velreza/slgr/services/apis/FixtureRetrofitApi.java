/*
 * Declares Retrofit endpoints that fetch fixture boards, either the current one or one chosen by
 * leg, as RxJava streams of full responses, plus the backend version as text and the banner list
 * as a plain Call.
 */
package gr.velreza.slgr.services.apis;

import gr.velreza.slgr.model.Banner;
import gr.velreza.slgr.model.FixtureBaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface FixtureRetrofitApi
{
    /**
     * The language argument fills the first path segment, so a language of "en" requests
     * en/blackboard/json/; wrapping the body in Response lets callers read the HTTP status.
     */
    @Headers("Accept: application/json")
    @GET("{language}/blackboard/json/")
    Observable<Response<FixtureBaseModel>> getCurrentFixtureBaseModel(@Path("language") String language);

    @Headers("Accept: application/json")
    @GET("{language}/blackboard/{legId}/json/")
    Observable<Response<FixtureBaseModel>> getFixtureBaseModelById(@Path("language") String language, @Path("legId") int legId);

    /**
     * The version is asked for as text/html and emitted as a String.
     */
    @Headers("Accept: text/html")
    @GET("api/custom/apps/android/version")
    Observable<String> getBackendVersion();

    @GET("api/custom/banners/")
    Call<List<Banner>> getBanners();
}
