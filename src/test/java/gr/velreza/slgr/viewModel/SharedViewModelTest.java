/*
 * Checks how SharedViewModel turns the Cache-Control max-age of a current-fixture response into
 * its poll interval, the private static INTERVAL_IN_MILLIS. A max-age of 30 seconds gives 30000 ms
 * and 7 gives 7000, while a header with no max-age, or one that is not a number, leaves the 20000
 * it started from. A fake FixtureDataSource answers getCurrentFixture with one successful response
 * carrying the header, and the other calls emit nothing.
 */
package gr.velreza.slgr.viewModel;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gr.velreza.slgr.model.FixtureBaseModel;
import gr.velreza.slgr.model.NewsBaseModel;
import gr.velreza.slgr.repository.FixtureDataSource;
import gr.velreza.slgr.services.apis.ApiResponse;

import io.reactivex.Observable;

import java.lang.reflect.Field;

import okhttp3.Headers;
import retrofit2.Response;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedViewModelTest {

    /** Answers the current fixture with the given Cache-Control header. */
    private static FixtureDataSource answering(String cacheControl) {
        return new FixtureDataSource() {
            @Override
            public Observable<Response<FixtureBaseModel>> getCurrentFixture() {
                return Observable.just(Response.success(new FixtureBaseModel(), Headers.of("Cache-Control", cacheControl)));
            }

            @Override
            public Observable<Response<FixtureBaseModel>> getFixtureById(int fixtureId) {
                return Observable.empty();
            }

            @Override
            public Observable<String> getBackendVersion() {
                return Observable.empty();
            }

            @Override
            public MutableLiveData<ApiResponse<NewsBaseModel>> getNewsBaseModelMutableLiveData() {
                return new MutableLiveData<>();
            }

            @Override
            public void getNews(String tag, String topVal) {
            }
        };
    }

    private static long intervalAfter(String cacheControl) throws Exception {
        Field interval = SharedViewModel.class.getDeclaredField("INTERVAL_IN_MILLIS");
        interval.setAccessible(true);
        // The field is static and shared by every call, so it is reset to 20000 before each new
        // view model reads its response.
        interval.setLong(null, 20000);
        // The two nulls are enough here, since the only call made is requestCurrentLeg.
        SharedViewModel viewModel = new SharedViewModel(answering(cacheControl), null, null);
        viewModel.requestCurrentLeg(0L);
        long end = System.currentTimeMillis() + 5000;
        // The response reaches the LiveData through the main looper, so the loop idles it and
        // sleeps until a value arrives or 5 s pass. On a timeout, getValue() is null and the
        // assertion below fails with a NullPointerException.
        while (viewModel.getFixtureBaseModelLiveData().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(ApiResponse.Status.SUCCESS, viewModel.getFixtureBaseModelLiveData().getValue().getStatus());
        return interval.getLong(null);
    }

    @Test
    public void thePollIntervalFollowsTheMaxAge() throws Exception {
        assertEquals(30000, intervalAfter("public, max-age=30"));
        assertEquals(7000, intervalAfter("max-age=7"));
        assertEquals(20000, intervalAfter("no-cache"));
        assertEquals(20000, intervalAfter("public, max-age=soon"));
    }
}
