/*
 * Holds state shared by several screens. It polls the repository for the current fixture on a
 * timer, publishes each answer and the left/right arrow visibility as LiveData, and fetches other
 * legs by id when the user steps backwards or forwards. The poll interval follows the max-age of
 * each response's cache-control header, and the timer restarts whenever such a value is read. News
 * loads are gated by flags recording which screen the user is on and was on, and a backend version
 * check can raise a force-update flag. Fixture and version requests run on the io scheduler and
 * deliver their results on the main thread.
 */
package gr.velreza.slgr.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import gr.velreza.slgr.Utils.GamesHelper;
import gr.velreza.slgr.Utils.MyStringUtils;
import gr.velreza.slgr.model.FixtureBaseModel;
import gr.velreza.slgr.model.Leg;
import gr.velreza.slgr.model.NewsBaseModel;
import gr.velreza.slgr.repository.AssetsManagerInterface;
import gr.velreza.slgr.repository.FixtureDataSource;
import gr.velreza.slgr.repository.SharedPreferencesRepository;
import gr.velreza.slgr.services.apis.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;

import retrofit2.Response;

public class SharedViewModel extends ViewModel {
	private FixtureDataSource mFixtureRepository;
	private SharedPreferencesRepository mSharedPreferencesRepository;
	private AssetsManagerInterface mAssetsManager;
	/**
	 * Carries the answers to the timed current-fixture poll; otherLegLiveData instead carries legs
	 * fetched by id, so browsing does not overwrite the live fixture.
	 */
	private MutableLiveData<ApiResponse<FixtureBaseModel>> currentLegLiveData = new MutableLiveData<>();
	private MutableLiveData<ApiResponse<FixtureBaseModel>> otherLegLiveData = new MutableLiveData<>();
	private MutableLiveData<Boolean> shouldRedirectToMatchesLiveData = new MutableLiveData<>();
	private MutableLiveData<Boolean> shouldShowLeftArrowLiveData = new MutableLiveData<>();
	private MutableLiveData<Boolean> shouldShowRightArrowLiveData = new MutableLiveData<>();
	private MutableLiveData<Boolean> isConnected = new MutableLiveData<>();
	private MutableLiveData<Boolean> shouldShowForceUpdateDialog = new MutableLiveData<>();
	private MutableLiveData<Boolean> shouldLaunchPlayStore = new MutableLiveData<>();
	private boolean shouldHomeScreenReloadLatestNews = false;

	/**
	 * Holds only the polling subscription, kept apart from compositeDisposable so it can be
	 * stopped and restarted on its own.
	 */
	private Disposable disposable;
	private CompositeDisposable compositeDisposable;

	/**
	 * Legs around the fixture being shown; the initial copies keep the first poll's previous and
	 * next legs for resetPreviousAndNextLegs.
	 */
	private Leg currentLeg;
	private Leg nextLeg;
	private Leg previousLeg;
	private Leg initialNextLeg;
	private Leg initialPreviousLeg;

	private MutableLiveData<Boolean> wasInNewsScreen = new MutableLiveData<>();
	private MutableLiveData<Boolean> wasInHomeScreen = new MutableLiveData<>();
	private MutableLiveData<Boolean> isInNewsScreen = new MutableLiveData<>();
	private MutableLiveData<Boolean> isInHomeScreen = new MutableLiveData<>();


	/**
	 * Static, so a value learned from a response carries over to later instances; both start at 0
	 * and 20 s and become max-age times 1000 once a header is parsed.
	 */
	private static long INITIAL_DELAY_IN_MILLIS = 0;
	private static long INTERVAL_IN_MILLIS = 20000;


	public SharedViewModel(FixtureDataSource fixtureRepository, SharedPreferencesRepository sharedPreferencesRepository, AssetsManagerInterface assetsManager) {
		mFixtureRepository = fixtureRepository;
		mSharedPreferencesRepository = sharedPreferencesRepository;
		mAssetsManager = assetsManager;
		compositeDisposable = new CompositeDisposable();

		// Seeded to false so the unboxing in loadNews never meets a null.
		wasInNewsScreen.setValue(false);
		isInNewsScreen.setValue(false);
		wasInHomeScreen.setValue(false);
		isInHomeScreen.setValue(false);
	}

	public LiveData<ApiResponse<FixtureBaseModel>> getFixtureBaseModelLiveData() {
		return currentLegLiveData;
	}

	public MutableLiveData<Boolean> getShouldRedirectToMatchesLiveData() {
		return shouldRedirectToMatchesLiveData;
	}

	public MutableLiveData<Boolean> getShouldShowLeftArrowLiveData() {
		return shouldShowLeftArrowLiveData;
	}

	public MutableLiveData<Boolean> getShouldShowRightArrowLiveData() {
		return shouldShowRightArrowLiveData;
	}

	public MutableLiveData<Boolean> getIsConnected() {
		return isConnected;
	}

	public MutableLiveData<Boolean> getShouldShowForceUpdateDialog() {
		return shouldShowForceUpdateDialog;
	}

	public MutableLiveData<Boolean> getShouldLaunchPlayStore() {
		return shouldLaunchPlayStore;
	}

	public LiveData<ApiResponse<FixtureBaseModel>> getOtherLeg() {
		return otherLegLiveData;
	}

	public MutableLiveData<ApiResponse<NewsBaseModel>> getNewsLiveDataModel() {
		return mFixtureRepository.getNewsBaseModelMutableLiveData();
	}

	public void loadNews(String tag, String topVal, boolean shouldRefreshNews) {

		// Non-short-circuit | evaluates every operand. News reloads when forced, or on a move
		// between home and news in either direction; for example, arriving on home after news
		// gives true && true.
		if (shouldRefreshNews | (isInHomeScreen.getValue() && wasInNewsScreen.getValue())
				| (wasInHomeScreen.getValue() && isInNewsScreen.getValue())) {
			loadNewsData(tag, topVal);
		}
	}

	private void loadNewsData(String tag, String topVal) {
		mFixtureRepository.getNews(tag, topVal);
	}

	public void startPolling() {
		// The first tick fires after INITIAL_DELAY (0 at first, so at once), then every INTERVAL,
		// and each tick calls requestCurrentLeg on the main thread.
		disposable = Observable.interval(INITIAL_DELAY_IN_MILLIS, INTERVAL_IN_MILLIS, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::requestCurrentLeg, this::onError);
	}

	/**
	 * The tick number is not used.
	 */
	public void requestCurrentLeg(Long tick) {
		// Each request is tracked in compositeDisposable and removed on error or completion so
		// finished requests do not pile up; onCleared disposes any still running.
		compositeDisposable.add(mFixtureRepository.getCurrentFixture()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableObserver<Response<FixtureBaseModel>>() {

					@Override
					public void onNext(Response<FixtureBaseModel> response) {
						if (response != null) {
							// Headers are read first, so a max-age there can restart polling
							// before this body is published.
							getRefreshTimeFromHeaders(response.headers());
							if (response.body() != null) {
								currentLegLiveData.setValue(ApiResponse.success(response.body()));
								setupHomeScreenArrows(response);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						compositeDisposable.delete(this);
						// A failed poll publishes an error with no data; the timer keeps running,
						// so the next tick retries.
						currentLegLiveData.setValue(ApiResponse.error(e.getMessage(), null));
					}

					@Override
					public void onComplete() {
						compositeDisposable.delete(this);
					}
				}));
	}

	private void setupHomeScreenArrows(Response<FixtureBaseModel> response) {
		// Legs are taken from the first response only; later polls just refresh the arrows
		if (previousLeg == null) {
			// getLeg may return null; a missing leg still shows the arrow, and only a leg with a
			// null id hides it.
			previousLeg = GamesHelper.getLeg(GamesHelper.LEG.PREVIOUS, response.body().getResources());
			// Remembered so resetPreviousAndNextLegs can return to the legs of the live fixture.
			initialPreviousLeg = previousLeg;
			if (previousLeg != null && previousLeg.getId() == null) {
				shouldShowLeftArrowLiveData.setValue(false);
			} else {
				shouldShowLeftArrowLiveData.setValue(true);
			}
		} else if (previousLeg.getId() == null) {
			shouldShowLeftArrowLiveData.setValue(false);
		} else {
			shouldShowLeftArrowLiveData.setValue(true);
		}

		// Set only once here; requestLegById and resetPreviousAndNextLegs change it afterwards.
		if (currentLeg == null) {
			currentLeg = GamesHelper.getLeg(GamesHelper.LEG.CURRENT, response.body().getResources());
		}

		if (nextLeg == null) {
			nextLeg = GamesHelper.getLeg(GamesHelper.LEG.NEXT, response.body().getResources());
			initialNextLeg = nextLeg;
			if (nextLeg != null && nextLeg.getId() == null) {
				shouldShowRightArrowLiveData.setValue(false);

			} else {
				shouldShowRightArrowLiveData.setValue(true);
			}
		} else if (nextLeg.getId() == null) {
			shouldShowRightArrowLiveData.setValue(false);
		} else {
			shouldShowRightArrowLiveData.setValue(true);
		}
	}

	public void requestLegById(String legId) {
		// A result of -1 means the id was unusable, and then no request is made and nothing is
		// published.
		int legIdInt = GamesHelper.parseLegId(legId);
		if (legIdInt != -1) {

			compositeDisposable.add(mFixtureRepository.getFixtureById(legIdInt)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeWith(new DisposableObserver<Response<FixtureBaseModel>>() {

						@Override
						public void onNext(Response<FixtureBaseModel> response) {
							if (response != null && response.body() != null) {
								otherLegLiveData.setValue(ApiResponse.success(response.body()));



								// Unlike the poll, every answer here replaces all three legs, so
								// the arrows and the next previous or next press follow the leg
								// just loaded.
								previousLeg = GamesHelper.getLeg(GamesHelper.LEG.PREVIOUS, response.body().getResources());
								if (previousLeg != null && previousLeg.getId() == null) {
									shouldShowLeftArrowLiveData.setValue(false);
								} else {
									shouldShowLeftArrowLiveData.setValue(true);
								}

								currentLeg = GamesHelper.getLeg(GamesHelper.LEG.CURRENT, response.body().getResources());

								nextLeg = GamesHelper.getLeg(GamesHelper.LEG.NEXT, response.body().getResources());

								if (nextLeg != null && nextLeg.getId() == null) {
									shouldShowRightArrowLiveData.setValue(false);

								} else {
									shouldShowRightArrowLiveData.setValue(true);
								}
							}
						}

						@Override
						public void onError(Throwable e) {
							compositeDisposable.delete(this);
							otherLegLiveData.setValue(ApiResponse.error(e.getMessage(), null));
						}

						@Override
						public void onComplete() {
							compositeDisposable.delete(this);
						}
					}));
		}
	}

	private void getRefreshTimeFromHeaders(Headers headers) {
		// Example: "public, max-age=30" splits into "public" and " max-age=30"; the second is
		// trimmed to "max-age=30" and "30" is parsed. A lone "max-age=15" takes the else branch
		// and yields "15".
		String cacheControlHeader = headers.get("cache-control");
		if (cacheControlHeader != null) {
			if (cacheControlHeader.contains(",")) {
				String[] cacheControlValuesArray = cacheControlHeader.split(",");
				if (cacheControlValuesArray.length > 0) {
					for (String str : cacheControlValuesArray) {
						if (str == null || !str.contains("max-age=") || str.indexOf("=") == -1) {
							continue;
						}
						str = str.trim();
						parseRefreshTimeFromString(str.substring(str.indexOf("=") + 1));
						// Only the first part naming max-age is used.
						return;
					}
				}
			} else if (cacheControlHeader.contains("max-age=")) {
				cacheControlHeader = cacheControlHeader.trim();
				int indexOfEquals = cacheControlHeader.indexOf("=");
				if (indexOfEquals != -1) {
					parseRefreshTimeFromString(cacheControlHeader.substring(indexOfEquals + 1).trim());
				}
			}
		}
	}

	private void parseRefreshTimeFromString(String refreshTimeStr) {
		try {
			// Converts seconds to milliseconds: "30" gives 30000 for both the delay and the
			// interval, so a restarted timer waits a full interval instead of firing at once. A
			// non-numeric value throws here, leaving both fields unchanged.
			INITIAL_DELAY_IN_MILLIS = Long.parseLong(refreshTimeStr) * 1000;
			INTERVAL_IN_MILLIS = Long.parseLong(refreshTimeStr) * 1000;
			// Restarts only if polling was started; when answers carry the header, each one
			// restarts the timer, so the effective cadence equals max-age.
			if (disposable != null) {
				disposable.dispose();
				startPolling();
			}
		} catch (Exception ignored) {
		}
	}


	public Observable<Map<String, String>> readFilesFromAssets(String[] filenames) {
		return mAssetsManager.readFilesFromAssets(filenames)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public String getLanguageFromPreferences() {
		// Falls back to "el" when no language has been stored.
		return mSharedPreferencesRepository.getString("language", "el");
	}

	/**
	 * Stepping back means a next leg exists, so the right arrow is shown before the request; a
	 * previous leg without an id only hides the left arrow.
	 */
	public void onPreviousPressed() {
		if (previousLeg != null) {
			if (previousLeg.getId() != null) {
				shouldShowRightArrowLiveData.setValue(true);
				requestLegById(previousLeg.getId());
			} else {
				shouldShowLeftArrowLiveData.setValue(false);
			}
		}
	}

	public void onNextPressed() {
		if (nextLeg != null) {
			if (nextLeg.getId() != null) {
				// The response to this request recomputes both arrows from the new leg.
				shouldShowRightArrowLiveData.setValue(true);
				requestLegById(nextLeg.getId());
			} else {
				shouldShowRightArrowLiveData.setValue(false);
			}
		}
	}

	public void resetPreviousAndNextLegs() {
		// Returns to the legs captured from the first poll; clearing currentLeg lets the next poll
		// set it again.
		previousLeg = initialPreviousLeg;
		currentLeg = null;
		nextLeg = initialNextLeg;
	}

	public void getBackendVersion(String packageVersion) {

		compositeDisposable.add(
				mFixtureRepository.getBackendVersion()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(new DisposableObserver<String>() {
							@Override
							public void onNext(String backendVersion) {
								if (backendVersion != null && packageVersion != null) {
									// Only a result of exactly -1 raises the force-update flag;
									// request errors and null versions leave it unset.
									int result = MyStringUtils.versionCompare(packageVersion, backendVersion);
									if (result == -1) {
										shouldShowForceUpdateDialog.setValue(true);
									}
								}
							}

							@Override
							public void onError(Throwable e) {

							}

							@Override
							public void onComplete() {

							}
						}));
	}

	@Override
	protected void onCleared() {
		if (disposable != null) {
			disposable.dispose();
			// Reset so a later instance polls at once; INTERVAL keeps the last value learned.
			INITIAL_DELAY_IN_MILLIS = 0;
		}

		if (compositeDisposable != null) {
			compositeDisposable.dispose();
		}
		super.onCleared();
	}

	/**
	 * Stops polling only; requests in compositeDisposable keep running, and startPolling can be
	 * called again.
	 */
	public void dispose() {
		if (disposable != null) {
			disposable.dispose();
			INITIAL_DELAY_IN_MILLIS = 0;
		}
	}

	public void setWasInNewsScreen(boolean wasInNewsScreen) {
		this.wasInNewsScreen.setValue(wasInNewsScreen);
	}

	public void setWasInHomeScreen(boolean wasInHomeScreen) {
		this.wasInHomeScreen.setValue(wasInHomeScreen);
	}

	public void setIsInNewsScreen(boolean isInNewsScreen) {
		this.isInNewsScreen.setValue(isInNewsScreen);
	}

	/**
	 * Null-safe read of the current home-screen flag, false when unset.
	 */
	public boolean comesFromHomeScreen() {
		if (isInHomeScreen != null && isInHomeScreen.getValue() != null) {
			return isInHomeScreen.getValue();
		} else {
			return false;
		}
	}

	public void setIsInHomeScreen(boolean isInHomeScreen) {
		this.isInHomeScreen.setValue(isInHomeScreen);
	}

	public boolean wasInNewsScreen() {
		if (wasInNewsScreen != null && wasInNewsScreen.getValue() != null) {
			return wasInNewsScreen.getValue();
		} else {
			return false;
		}
	}

	public boolean isShouldHomeScreenReloadLatestNews() {
		return shouldHomeScreenReloadLatestNews;
	}

	public void setShouldHomeScreenReloadLatestNews(boolean shouldHomeScreenReloadLatestNews) {
		this.shouldHomeScreenReloadLatestNews = shouldHomeScreenReloadLatestNews;
	}

	/**
	 * Error handler for the polling stream; errors are dropped, and supplying a handler keeps
	 * RxJava from passing them to its global error handler.
	 */
	private void onError(Throwable e) {
	}
}
