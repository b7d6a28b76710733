/*
 * Declares how fixtures, the backend version and news are fetched. News is the odd one out:
 * getNews returns nothing, and its result arrives through the LiveData that
 * getNewsBaseModelMutableLiveData hands out.
 */
package gr.velreza.slgr.repository;

import androidx.lifecycle.MutableLiveData;

import gr.velreza.slgr.model.FixtureBaseModel;
import gr.velreza.slgr.model.NewsBaseModel;
import gr.velreza.slgr.services.apis.ApiResponse;

import io.reactivex.Observable;

import retrofit2.Response;

public interface FixtureDataSource {

    Observable<Response<FixtureBaseModel>> getCurrentFixture();
    Observable<Response<FixtureBaseModel>> getFixtureById(int fixtureId);
    Observable<String> getBackendVersion();

    MutableLiveData<ApiResponse<NewsBaseModel>> getNewsBaseModelMutableLiveData();
    /**
     * Observe the LiveData from getNewsBaseModelMutableLiveData to receive the result of this
     * call.
     */
    void getNews(String tag, String topVal);
}
