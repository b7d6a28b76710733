/*
 * Shows one game's details: a header filled from fixture data that SharedViewModel supplies
 * through LiveData, and a WebView showing the game flow, squads or statistics page for the chosen
 * tab. The lifecycle sets the order: onCreate reads the arguments, onViewCreated binds the views,
 * and onActivityCreated gets the view model, subscribes to it, configures the web view and starts
 * reading a script asset. The first page loads only once that asset read ends. After each page
 * finishes, the script is run in it and the web view is revealed. mUrl is shared state: loadPage
 * sets it, and the WebViewClient uses it to decide which navigations stay inside the web view.
 */
package gr.velreza.slgr.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import gr.velreza.slgr.R;
import gr.velreza.slgr.Utils.Constants;
import gr.velreza.slgr.Utils.DateTimeHelper;
import gr.velreza.slgr.model.Event;
import gr.velreza.slgr.model.FixtureBaseModel;
import gr.velreza.slgr.model.Game;
import gr.velreza.slgr.model.GameInfo;
import gr.velreza.slgr.model.Referee;
import gr.velreza.slgr.services.apis.ApiResponse;
import gr.velreza.slgr.viewModel.SharedViewModel;

import io.reactivex.observers.DisposableObserver;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MatchDetailsFragment extends Fragment {

  private static final String TAG = MatchDetailsFragment.class.getSimpleName();

  /**
   * Defaults to empty when the argument is missing; it picks the game out of the fixture list and
   * forms part of every page URL.
   */
  private String mGameId = "";
  /**
   * Shown as the toolbar title by setupToolbar.
   */
  private String mLegName;
  /**
   * URL of the page last requested by loadPage; any other URL the web view tries to open is sent
   * to an external app instead.
   */
  private String mUrl;

  /**
   * Maps asset path to script text; stays null until loadScriptsMap delivers, and getScriptForUrl
   * then yields an empty script.
   */
  private Map<String, String> mScriptsMap;

  //UI Elements
  private TextView liveDateTimeTV;
  private TextView stadiumTV;
  private TextView scoreTV;
  private TextView elapsedTimeTV;
  private TextView extraTimeTV;
  private ImageView homeTeamIV;
  private ImageView awayTeamIV;
  private TextView homeTeamNameTV;
  private TextView awayTeamNameTV;
  private TextView homeTeamScorersTV;
  private TextView awayTeamScorersTV;
  private TextView refereeNamesTV;
  private TextView lastUpdateTV;
  private Button gameFlowBtn;
  private Button statisticsBtn;
  private Button squadsBtn;
  private WebView webView;
  private LinearLayout loadingLL;
  private RelativeLayout noConnectionRL;

  private SharedViewModel sharedViewModel;
  /**
   * Kept so onDestroy can dispose the asset read.
   */
  private DisposableObserver<Map<String, String>> scriptsDisposable;
  /**
   * When this equals mGameLegId the game belongs to the current leg and its data comes from the
   * shared fixture LiveData; otherwise its leg is requested by id.
   */
  private String mCurrentLegId;
  private String mGameLegId;
  /**
   * Language path segment used in every page URL; it is read before any page can load.
   */
  private String prefsLanguage;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_match_details, container, false);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Arguments are read here so the leg ids exist before subscribeToViewModel compares them in
    // onActivityCreated.
    initializePropertiesFromArguments();

  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are bound here because every step in onActivityCreated uses them.
    setupUIReferences(view);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupToolbar();
    // Scoped to the activity, so this fragment shares the view model instance with the activity
    // and its other fragments.
    sharedViewModel = ViewModelProviders.of(requireActivity()).get(SharedViewModel.class);
    prefsLanguage = sharedViewModel.getLanguageFromPreferences();
    subscribeToViewModel();
    subscribeToModelForConnectivity();
    setupWebView();
    // Game flow starts selected, matching the page that loadScriptsMap loads first.
    setButtonInSelectedMode(gameFlowBtn);
    // Comes last: the first page load waits for the asset read, so the injected script is ready
    // when the page finishes.
    loadScriptsMap();


  }

  private void loadScriptsMap() {
    // Both onNext and onError start the game flow page, so the page still loads without the
    // script; on error mScriptsMap stays null.
    scriptsDisposable = sharedViewModel.readFilesFromAssets(new String[]{"js/gameDetails.js"})
        .subscribeWith(new DisposableObserver<Map<String, String>>() {
          @Override
          public void onNext(Map<String, String> scriptsMap) {
            mScriptsMap = scriptsMap;
            setUILoading(gameFlowBtn.getId());
          }

          @Override
          public void onError(Throwable e) {
            setUILoading(gameFlowBtn.getId());
          }

          @Override
          public void onComplete() {

          }
        });
  }

  private void subscribeToViewModel() {
    // Chooses the data source; both branches pass the selected game to setupDetails.
    if (mCurrentLegId.equals(mGameLegId)) {
      // Bound to the view lifecycle owner, so the observer is removed when the view is destroyed.
      sharedViewModel.getFixtureBaseModelLiveData().observe(this.getViewLifecycleOwner(), fixtureResponse -> {
        if (fixtureResponse != null) {
          ApiResponse.Status status = fixtureResponse.getStatus();
          // ERROR shows the no-connection overlay and SUCCESS hides it; any other status leaves
          // the screen unchanged.
          if (status.equals(ApiResponse.Status.ERROR)) {
            noConnectionRL.setVisibility(View.VISIBLE);
          } else if (status.equals(ApiResponse.Status.SUCCESS)) {
            //data ok
            noConnectionRL.setVisibility(View.GONE);
            FixtureBaseModel fixtureResponseData = fixtureResponse.getData();

            if (fixtureResponseData != null) {
              // If the game id is absent from the returned resources, the header keeps whatever it
              // showed before.
              List<GameInfo> gameInfoList = GameInfo.from(fixtureResponseData.getResources());
              GameInfo gameInfo = getGameWithId(gameInfoList, mGameId);
              if (gameInfo != null) {
                setupDetails(gameInfo);
              }
            }
          }
        }

      });
    } else {
      // Other-leg data: the observer is registered before the request below, so the response that
      // request produces reaches it.
      sharedViewModel.getOtherLeg().observe(this.getViewLifecycleOwner(), fixtureResponse -> {
        if (fixtureResponse != null) {
          ApiResponse.Status status = fixtureResponse.getStatus();
          if (status.equals(ApiResponse.Status.ERROR)) {
            noConnectionRL.setVisibility(View.VISIBLE);
          } else if (status.equals(ApiResponse.Status.SUCCESS)) {
            //data ok
            FixtureBaseModel fixtureResponseData = fixtureResponse.getData();
            if (fixtureResponseData != null) {
              List<GameInfo> allGameInfos = GameInfo.from(fixtureResponseData.getResources());
              GameInfo gameInfo = getGameWithId(allGameInfos, mGameId);
              if (gameInfo != null) {
                setupDetails(gameInfo);
              }
            }
          }
        }
        // Runs after every emission, whatever its status, so the loading overlay is hidden here
        // even when the page itself is still loading.
        loadingLL.setVisibility(View.GONE);
      });
      // Triggers the fetch whose result arrives through getOtherLeg.
      sharedViewModel.requestLegById(mGameLegId);
    }
  }

  /**
   * Team, stadium and last-update fields are set first; if the game object is null the method
   * returns early, leaving date, score and scorers untouched.
   */
  private void setupDetails(GameInfo gameInfo) {
    String teams = (gameInfo.getHomeTeam() != null ? gameInfo.getHomeTeam().getName() : "") + " - "
        + (gameInfo.getAwayTeam() != null ? gameInfo.getAwayTeam().getName() : "");
    Logger.d("Setting details for game " + teams);
    // Empty text when the court is missing.
    stadiumTV.setText(gameInfo.getCourt() != null ? gameInfo.getCourt().getName() : "");

    if (gameInfo.getHomeTeam() != null) {
      // The logo path is appended to the site base URL and loaded asynchronously by Glide into the
      // image view.
      Glide.with(homeTeamIV.getContext()).load("https://www.football-league.example/" + gameInfo.getHomeTeam().getLogo()).into(
          homeTeamIV);
      homeTeamNameTV.setText(gameInfo.getHomeTeam().getShownName());
    }
    if (gameInfo.getAwayTeam() != null) {
      Glide.with(awayTeamIV.getContext()).load("https://www.football-league.example/" + gameInfo.getAwayTeam().getLogo()).into(
          awayTeamIV);
      awayTeamNameTV.setText(gameInfo.getAwayTeam().getShownName());
    }

    // DateTimeHelper formats the timestamp, which is then placed into the last_update string
    // resource.
    lastUpdateTV.setText(lastUpdateTV.getContext()
        .getString(R.string.last_update, DateTimeHelper.getLastUpdateTime(gameInfo.getLastUpdate())));

    if (gameInfo.getGame() == null) {
      Logger.e("Game object is null. Can not set up UI.");
      return;
    }
    Logger.d("Processing game...");
    Logger.json(new Gson().toJson(gameInfo.getGame()));

    // Either sentinel date shows "-" instead of a formatted date.
    if (gameInfo.getGame().getGamedate().equals(Constants.DEFAULT_DATE) || gameInfo.getGame()
        .getGamedate()
        .equals(Constants.NO_DATE)) {
      liveDateTimeTV.setText("-");
    } else {
      liveDateTimeTV.setText(DateTimeHelper.getLiveGameDateTime(gameInfo.getGame().getGamedate()));
    }

    // With no live flag the scorer and referee lines are hidden and the score is left as it was.
    if (gameInfo.getGame().getLive() == null) {
      Logger.e("Game live object is null. Can not set up UI.");
      homeTeamScorersTV.setVisibility(View.GONE);
      awayTeamScorersTV.setVisibility(View.GONE);
      refereeNamesTV.setVisibility(View.GONE);
    } else { // Game object ok
      // Live "0" and conducted "0" together mean not started, so the score slot shows the start
      // time and the scorer lines stay hidden.
      if (gameInfo.getGame().getLive().equals("0") && gameInfo.getGame()
          .getConducted()
          .equals("0")) {
        Logger.d("Game " + teams + " has not started yet.");
        scoreTV.setText(DateTimeHelper.getGameStartTime(gameInfo.getGame().getGamedate()));
        homeTeamScorersTV.setVisibility(View.GONE);
        awayTeamScorersTV.setVisibility(View.GONE);
      } else {
        Logger.d("Game " + teams + " is final.");
        //Game has already started
        if (gameInfo.getLiveGame() != null) { // LiveGame object ok.
          scoreTV.setText(
              getGameScore(gameInfo.getLiveGame().getHomeTeamScore(), gameInfo.getLiveGame().getAwayTeamScore()));
          // Index 0 is the elapsed time and index 1 the extra time.
          String[] times = DateTimeHelper.getTimeOfPlay(gameInfo.getLiveGame().getTimeOfPlay());
          elapsedTimeTV.setText(times[0]);
          extraTimeTV.setText(times[1]);
          String refereeNames = getRefereeNames(gameInfo.getGame());
          // The referee line is hidden when no referee is set.
          refereeNamesTV.setVisibility(refereeNames.isEmpty() ? View.GONE : View.VISIBLE);
          refereeNamesTV.setText(refereeNames);
        }
        homeTeamScorersTV.setVisibility(View.VISIBLE);
        awayTeamScorersTV.setVisibility(View.VISIBLE);
        if (gameInfo.getHomeTeam() != null) {
          // getOrderedGoals sorts the events list in place, so the second call below re-sorts a
          // list that is already in order.
          homeTeamScorersTV.setText(getTeamScorers(getOrderedGoals(gameInfo.getEvents()), gameInfo.getHomeTeam().getId()));
        }
        if (gameInfo.getAwayTeam() != null) {
          awayTeamScorersTV.setText(getTeamScorers(getOrderedGoals(gameInfo.getEvents()), gameInfo.getAwayTeam().getId()));
        }
      }
    }
  }

  /**
   * Joins up to four referees with ", ", skipping null slots; with only referee1 and referee3 set
   * the result is "A, C". A null game yields an empty string.
   */
  private String getRefereeNames(Game game) {
    if (game == null) return "";
    StringBuilder refereeNames = new StringBuilder();
    List<Referee> listOfReferees = Arrays.asList(game.referee1, game.referee2, game.referee3, game.referee4);
    for (int i = 0; i <= listOfReferees.size() - 1; i++) {
      if (listOfReferees.get(i) != null) {
        if (refereeNames.length() > 0) {
          refereeNames.append(", ");
        }
        refereeNames.append(listOfReferees.get(i).getFullName(Locale.getDefault()));
      }
    }
    return refereeNames.toString();
  }

  private GameInfo getGameWithId(List<GameInfo> gameInfoList, String gameId) {
    // Linear search that returns the first match; null when the list or id is null or nothing
    // matches.
    if (gameInfoList == null || gameId == null) return null;
    for (GameInfo gameInfo : gameInfoList) {
      // Each entry's game must be non-null here.
      if (gameInfo.getGame().getId().equals(gameId)) {
        return gameInfo;
      }
    }
    return null;
  }

  private void setupWebView() {
    // Hidden until the injected script has run in onPageFinished.
    webView.setVisibility(View.INVISIBLE);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebChromeClient(new WebChromeClient());

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // links away from the current page open in the external browser
        if (!mUrl.equals(url)) {
          launchWebBrowser(url);
        }
        return !mUrl.equals(url);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        // The callback fires when evaluation completes; only then are the loading overlay hidden
        // and the page shown, even when the script is empty.
        view.evaluateJavascript("javascript:" + getScriptForUrl(), value -> {
          loadingLL.setVisibility(View.GONE);
          webView.setVisibility(View.VISIBLE);
        });
        super.onPageFinished(view, url);
      }
    });
  }

  private void launchWebBrowser(String uriString) {
    // Mail and phone links keep their own scheme.
    if (!uriString.startsWith("http://") && !uriString.startsWith("https://") && !uriString.startsWith("mailto:")
        && !uriString.startsWith("tel:")) {
      uriString = "https://" + uriString;
    }
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uriString)));
  }

  private String getScriptForUrl() {
    if (mScriptsMap != null) {
      return mScriptsMap.get("js/gameDetails.js");
    } else {
      return "";
    }
  }

  @Override public void onStop() {
    super.onStop();
    // Stops any in-flight page load while the fragment is not visible.
    webView.stopLoading();
  }

  private void setupToolbar() {
    // The host activity must be a NavigationActivity, or these casts throw.
    final Toolbar toolbar = ((NavigationActivity) getActivity()).getToolbar();
    toolbar.setTitle(null);
    TextView title = toolbar.findViewById(R.id.toolbar_title);
    // The title goes into the toolbar's custom text view, and the built-in title is turned off
    // after the toolbar is installed as the action bar.
    title.setText(this.mLegName);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
    ((NavigationActivity) getActivity()).setSupportActionBar(toolbar);
    ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  private void setupUIReferences(@NonNull View view) {
    liveDateTimeTV = view.findViewById(R.id.live_date_time_TV);
    stadiumTV = view.findViewById(R.id.stadium_TV);
    scoreTV = view.findViewById(R.id.score_TV);
    elapsedTimeTV = view.findViewById(R.id.elapsed_time_TV);
    extraTimeTV = view.findViewById(R.id.extra_time_TV);
    homeTeamIV = view.findViewById(R.id.home_team_IV);
    awayTeamIV = view.findViewById(R.id.away_team_IV);
    homeTeamNameTV = view.findViewById(R.id.home_team_name_TV);
    awayTeamNameTV = view.findViewById(R.id.away_team_name_TV);
    homeTeamScorersTV = view.findViewById(R.id.home_team_scorers_TV);
    awayTeamScorersTV = view.findViewById(R.id.away_team_scorers_TV);
    refereeNamesTV = view.findViewById(R.id.referee_names_TV);
    lastUpdateTV = view.findViewById(R.id.last_update_TV);
    noConnectionRL = view.findViewById(R.id.no_connection_RL);
    // Initial overlay states: no-connection hidden, loading shown until the first page finishes.
    noConnectionRL.setVisibility(View.GONE);
    noConnectionRL.setOnClickListener(view1 -> {
      onRetryPressed();
    });
    loadingLL = view.findViewById(R.id.loading_LL);
    loadingLL.setVisibility(View.VISIBLE);
    webView = view.findViewById(R.id.webView);
    gameFlowBtn = view.findViewById(R.id.game_flow_Btn);
    statisticsBtn = view.findViewById(R.id.statistics_Btn);
    squadsBtn = view.findViewById(R.id.squads_Btn);

    // Each tab marks its own button selected and the other two unselected, then reloads the web
    // view with its page.
    gameFlowBtn.setOnClickListener(gameFlowBtnView -> {
      setButtonInSelectedMode(gameFlowBtn);
      setButtonInUnselectedMode(squadsBtn);
      setButtonInUnselectedMode(statisticsBtn);
      setUILoading(gameFlowBtnView.getId());
    });

    squadsBtn.setOnClickListener(squadsBtnView -> {
      setButtonInUnselectedMode(gameFlowBtn);
      setButtonInSelectedMode(squadsBtn);
      setButtonInUnselectedMode(statisticsBtn);
      setUILoading(squadsBtnView.getId());
    });

    statisticsBtn.setOnClickListener(statisticsBtnView -> {
      setButtonInUnselectedMode(gameFlowBtn);
      setButtonInUnselectedMode(squadsBtn);
      setButtonInSelectedMode(statisticsBtn);
      setUILoading(statisticsBtnView.getId());
    });
  }

  private void subscribeToModelForConnectivity() {
    // When connectivity returns while the no-connection overlay is up, the game flow page is
    // reloaded and the overlay is hidden; a null value is ignored.
    sharedViewModel.getIsConnected().observe(this.getViewLifecycleOwner(), isConnected -> {
      if (isConnected != null) {
        if (isConnected) {
          //has connection
          if (noConnectionRL.getVisibility() == View.VISIBLE) {
            setUILoading(gameFlowBtn.getId());
          }
          noConnectionRL.setVisibility(View.GONE);
        } else {
          //has no connection
          noConnectionRL.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Spins the refresh icon and repeats the request for the same data source that
   * subscribeToViewModel observes; the result arrives through those observers.
   */
  private void onRetryPressed() {
    Animation refreshIconAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anticlockwise);
    View refreshIV = noConnectionRL.findViewById(R.id.refresh_IV);
    refreshIV.startAnimation(refreshIconAnim);
    if (mCurrentLegId.equals(mGameLegId)) {
      sharedViewModel.requestCurrentLeg(0L);
    } else {
      sharedViewModel.requestLegById(mGameLegId);
    }
  }

  private void setButtonInSelectedMode(Button button) {
    button.setSelected(true);
    button.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
  }

  /**
   * Hides the web view, shows the loading overlay and stops the current load before starting the
   * next, so a stale page is never revealed.
   */
  private void setUILoading(int viewId) {
    webView.setVisibility(View.INVISIBLE);
    loadingLL.setVisibility(View.VISIBLE);
    webView.stopLoading();
    loadPage(viewId);
  }

  private void setButtonInUnselectedMode(Button button) {
    button.setSelected(false);
    button.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
  }

  /**
   * Builds the page URL from language, game id and tab, then stores it in mUrl before loading; an
   * unknown view id loads nothing and leaves mUrl unchanged.
   */
  private void loadPage(int viewId) {
    if (viewId == R.id.game_flow_Btn) {
      mUrl = "https://www.football-league.example/" + prefsLanguage + "/game/" + mGameId + "/";
      webView.loadUrl(mUrl);
    } else if (viewId == R.id.squads_Btn) {
      mUrl = "https://www.football-league.example/" + prefsLanguage + "/game/" + mGameId + "/squads/";
      webView.loadUrl(mUrl);
    } else if (viewId == R.id.statistics_Btn) {
      mUrl = "https://www.football-league.example/" + prefsLanguage + "/game/" + mGameId + "/statistics/";
      webView.loadUrl(mUrl);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow behaves like the back button.
    if (item.getItemId() == android.R.id.home) {
      getActivity().onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Scores "2" and "1" give "2 - 1"; if either is null the result is "-".
   */
  private String getGameScore(String homeTeamScore, String awayTeamScore) {
    return homeTeamScore != null && awayTeamScore != null ? homeTeamScore + " - " + awayTeamScore : "-";
  }

  /**
   * Sorts the given list in place by event order and returns that same list; any exception from
   * the sort is swallowed and the list is returned anyway. Null stays null.
   */
  private List<Event> getOrderedGoals(List<Event> events) {
    if (events != null) {
      try {
        Collections.sort(events, new SortByOrder());
      } catch (Exception ex) {

      }
      return events;
    } else {
      return null;
    }
  }

  /**
   * Lists a team's goals one per line as "First Last (minute)". Regular goal types count when the
   * event belongs to teamId. Own goals count when the event belongs to the other team: an own-goal
   * event with the away team's id appears under the home team, marked with the auto_goal text. A
   * null list gives an empty string.
   */
  private String getTeamScorers(List<Event> events, String teamId) {
    StringBuilder scorersListBuilder = new StringBuilder();
    if (events != null) {
      for (Event event : events) {
        if (event.getTeamId().equals(teamId) && (event.getEventTypeId().equals(Constants.EVENT_TYPE1_GOAL) || event.getEventTypeId()
            .equals(Constants.EVENT_TYPE2_GOAL))) {
          scorersListBuilder.append(event.getPlayerFirstName())
              .append(" ")
              .append(event.getPlayerLastName())
              .append(" (")
              .append(event.getMinute())
              .append(")\n");
        } else if (!event.getTeamId().equals(teamId) && event.getEventTypeId().equals(Constants.EVENT_AUTO_GOAL)) {
          //-------- auto goal ------
          scorersListBuilder.append(event.getPlayerFirstName())
              .append(" ")
              .append(event.getPlayerLastName())
              .append(" (")
              .append(event.getMinute())
              .append(") ")
              .append(getString(R.string.auto_goal))
              .append("\n");
        }
      }
    }
    return scorersListBuilder.toString();
  }

  /**
   * Missing keys keep the field defaults: mGameId stays empty, the other three stay null.
   */
  private void initializePropertiesFromArguments() {
    if (getArguments() != null) {
      if (getArguments().containsKey("gameIdArg")) {
        mGameId = getArguments().getString("gameIdArg", "");
      }
      if (getArguments().containsKey("legNameArg")) {
        mLegName = getArguments().getString("legNameArg", "");
      }

      if (getArguments().containsKey("currentLegIdArg")) {
        this.mCurrentLegId = getArguments().getString("currentLegIdArg", "");
      }

      if (getArguments().containsKey("gameLegIdArg")) {
        this.mGameLegId = getArguments().getString("gameLegIdArg", "");
      }
    }
  }

  private class SortByOrder implements Comparator<Event> {

    /**
     * Orders events by their order strings parsed as integers, so "2" sorts before "10"; a
     * non-numeric order throws here and getOrderedGoals catches it.
     */
    public int compare(Event a, Event b) {
      return Integer.parseInt(a.getOrder()) - Integer.parseInt(b.getOrder());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the asset read if it is still running when the fragment is destroyed.
    if (scriptsDisposable != null) {
      scriptsDisposable.dispose();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // The web view is torn down when the fragment detaches and is not used after this.
    webView.removeAllViews();
    webView.onPause();
    webView.destroy();
  }
}
