/*
 * Shows the home screen: the fixtures of one league leg in a list with previous and next arrows, a
 * news section split between a paged strip and a short list, and several banners. onViewCreated
 * binds the views and sets up the banners. onActivityCreated then sets up the toolbar, gets the
 * activity-scoped SharedViewModel, builds the adapters and subscribes the LiveData observers, so
 * views must be bound before those steps run. Fixtures come from two sources: one for the leg
 * being played and one for a leg the user browses to with the arrows. The leg ids kept in fields
 * decide, when the screen is rebuilt, which source to follow.
 */
package gr.velreza.slgr.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orhanobut.logger.Logger;

import gr.velreza.slgr.R;
import gr.velreza.slgr.Utils.GamesHelper;
import gr.velreza.slgr.Utils.GlobalUtils;
import gr.velreza.slgr.Utils.ItemClickSupport;
import gr.velreza.slgr.Utils.NewsHelper;
import gr.velreza.slgr.model.FixtureBaseModel;
import gr.velreza.slgr.model.GameInfo;
import gr.velreza.slgr.model.Leg;
import gr.velreza.slgr.model.New;
import gr.velreza.slgr.repository.FixtureRepository;
import gr.velreza.slgr.services.apis.ApiResponse;
import gr.velreza.slgr.viewModel.SharedViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the news adapter listener so that presses on "more" in the horizontal news pager
 * reach onMorePressed.
 */
public class HomeFragment extends Fragment implements NewsAdapter.MoreDetailsPressedListener{

    /**
     * Assigned in onActivityCreated, so every observer and click handler here runs only after that
     * point.
     */
    private SharedViewModel sharedViewModel;
    private RecyclerView recyclerView;
    /**
     * The same list instance is given to the games adapter, so observers clear and refill it in
     * place and then notify the adapter instead of replacing it.
     */
    private List<GameInfo> gameInfoList;
    private HomeScreenGamesAdapter adapter;
    private TextView legNameTV;
    private RelativeLayout noConnectionRL;
    private ProgressBar progressBar;
    private ImageView previousIV;
    private ImageView nextIV;

    private ImageView banner;
    private ImageView bannerVote;
    private ImageView govBanner;

    private ViewPager2 horizontalNewsViewPager;
    private RecyclerView verticalNewsRecyclerView;
    private TabLayout newsTablayout;

    private NewsAdapter horizontalNewsAdapter;
    private NewsAdapter verticalNewsAdapter;

    /**
     * Count of news items requested from loadNews, passed as a string.
     */
    private final String TOP_NEWS = "6";
    /**
     * Parsed to an int to cap how many items go to the horizontal pager; with six items requested,
     * at most three are left for the vertical list.
     */
    private final String HORIZONTAL_NEWS = "3";

    private String viewGameDetailsLegId;        // Leg of the game whose details were last opened
    private String currentlyPlayedLegId;        // Leg that is currently being played; compared with viewGameDetailsLegId
                                            // in onActivityCreated() to choose which leg to subscribe to.

    private View fragmentView;

    /**
     * Static, so it outlives this fragment instance; it is set only in the current-leg observer,
     * and once true, live games no longer trigger the redirect from this screen.
     */
    static boolean wasRedirectedToMatchesScreen;



    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Only inflates the layout; attachToRoot is false because the fragment manager adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Keeps the root view for later navigation calls, binds views, requests banner data and
     * configures the web banner and the clickable image banners.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentView = view;

        setupViewReferences(view);

        // requireNonNull makes a tap that arrives while the fragment has no context throw rather
        // than pass null to openUrl.
        bannerVote.setOnClickListener(view1 -> GlobalUtils.openUrl(Objects.requireNonNull(getContext()), "https://www.stoiximan.gr/vote/"));

        // Starts the banner request; its result is observed through getBanners in
        // onActivityCreated.
        FixtureRepository.getInstance().checkBanners();

        WebView webview = view.findViewById(R.id.bannerWebview);
        // Scale 1 together with wide viewport and overview mode makes the page zoom out so that
        // the fixed 915 by 305 iframe fits the view width.
        webview.setInitialScale(1);
        webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webview.setWebChromeClient(new WebChromeClient());
        webview.getSettings().setAllowFileAccess(true);
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // Returning true consumes every touch event, so the framed page never receives touches and
        // any touch on the view opens the link instead.
        webview.setOnTouchListener((view1, motionEvent) -> {
            GlobalUtils.openUrl(view.getContext(), "https://gml-grp.com/C.ashx?btag=YOUR_BTAG&affid=YOUR_AFFILIATE_ID&siteid=YOUR_SITE_ID&adid=YOUR_AD_ID&c=&asclurl=https://www.stoiximan.gr/");
            return true;
        });
        // The HTML is passed inline with an explicit MIME type and encoding, so nothing is loaded
        // for the outer page except the iframe it contains.
        webview.loadData("<!DOCTYPE html><html> <head> <meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"target-densitydpi=high-dpi\" /> <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"> <link rel=\"stylesheet\" media=\"screen and (-webkit-device-pixel-ratio:1.5)\" href=\"hdpi.css\" /></head> <body style=\"background:black;margin:0 0 0 0; padding:0 0 0 0;\"> <iframe scrolling='no' frameBorder='0' style='padding:0px; margin:0px; border:0px;border-style:none;border-style:none;' width='915' height='305' src=\"https://gml-grp.com/I.ashx?btag=YOUR_BTAG&affid=YOUR_AFFILIATE_ID&siteid=YOUR_SITE_ID&adid=YOUR_AD_ID&c=\" ></iframe> </body> </html> ", "text/html", "UTF-8");

        govBanner.setOnClickListener(view1 -> GlobalUtils.openUrl(Objects.requireNonNull(getContext()), "https://tickets.gov.gr/"));
    }

    /**
     * Runs after onViewCreated, so all view fields are bound. setupRecyclerView must run before
     * the subscribe calls, because the observers write into the adapters it creates.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();

        // Observing with the view lifecycle owner drops this observer when the view is destroyed,
        // so a rebuilt view does not get a second one.
        FixtureRepository
                .getInstance()
                .getBanners()
                .observe(getViewLifecycleOwner(), banners -> {
                    // With no banner data, or no banner in it, the sponsor banner is hidden instead
                    // of keeping an old image.
                    if(banners == null || banners.isEmpty()) {
                        banner.setVisibility(View.GONE);
                        return;
                    }

                    // Only the first banner in the list is used, both for the image and for the
                    // click target.
                    Glide
                            .with(banner)
                            .load(banners.get(0).url)
                            .listener(new RequestListener<Drawable>() {
                                // Returning true tells Glide the failure is handled, so it does
                                // not apply an error drawable to the target; the banner is hidden
                                // instead.
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    Logger.e(e, "Failed to download banner image.");
                                    banner.setVisibility(View.GONE);
                                    return true;
                                }

                                // Returning false lets Glide put the drawable into the ImageView
                                // itself; this callback only makes it visible and wires the click.
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Logger.d("Setting image to banner.");
                                    banner.setVisibility(View.VISIBLE);
                                    // Without an href the image is shown but no click listener is
                                    // set here.
                                    if(banners.get(0).href != null) {
                                        banner.setOnClickListener(v -> GlobalUtils.openUrl(banner.getContext(), banners.get(0).href));
                                    }
                                    return false;
                                }
                            })
                            .into(banner);
                });


        // Scoped to the activity, so the same SharedViewModel instance and its state are shared
        // with the other screens of that activity.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(SharedViewModel.class);
        sharedViewModel.setIsInHomeScreen(true);     // Mark that the user is in the home screen

        setupRecyclerView();
        subscribeToViewModel();
        subscribeToModelForNews();

        // Both arrows start hidden until the arrow LiveData or updateArrowsVisibility decides to
        // show them.
        previousIV.setVisibility(View.INVISIBLE);
        nextIV.setVisibility(View.INVISIBLE);

        // Taken on return from match details of a game in a different leg than the one being
        // played, for example current leg "10" and viewed leg "8": only the other-leg source is
        // followed, so the browsed leg stays on screen. Clearing viewGameDetailsLegId makes the
        // next rebuild take the default branch.
        if(viewGameDetailsLegId != null && currentlyPlayedLegId != null && !viewGameDetailsLegId.equals(currentlyPlayedLegId)) {
            viewGameDetailsLegId = null;
            subscribeOtherLegLiveData();     // subscribe to previous and next fixtures
        } else {
            // Default path: loaded neighbour legs are reset and both sources are followed, so the
            // current leg fills the list.
            sharedViewModel.resetPreviousAndNextLegs();     // Reset the loaded previous and next legs before subscribing
            subscribeOtherLegLiveData();
            subscribeCurrentLegLiveData();
        }
    }

    /**
     * Only SUCCESS responses with a news list change the adapters; other statuses leave the
     * previously shown news in place. The first items fill the pager and the following ones, up to
     * the sixth, fill the vertical list.
     */
    private void subscribeToModelForNews() {
        sharedViewModel.getNewsLiveDataModel().observe(getViewLifecycleOwner(), newsListApiResponse -> {
            ApiResponse.Status status = newsListApiResponse.getStatus();

            if(status == ApiResponse.Status.SUCCESS){
                if(newsListApiResponse.getData() != null && newsListApiResponse.getData().getNews() != null) {
                    List<New> newsList = newsListApiResponse.getData().getNews();

                    // Math.min keeps subList in range when fewer items than the cap arrive.
                    int horizontalCount = Math.min(newsList.size(), Integer.parseInt(HORIZONTAL_NEWS));
                    ArrayList<New> horizontalNews = new ArrayList<>(newsList.subList(0, horizontalCount));

                    int horizontalTill; // The last view of vertical news shown. (e.g 6, so vertical news will start to be filled from 3 to 6).
                    if(newsList.size() < 6) {
                        horizontalTill = newsList.size();
                    } else {
                        horizontalTill = 6;
                    }
                    // Worked example: with 5 items, horizontalCount is 3 and horizontalTill is 5,
                    // so items 3 and 4 go to the list; with 2 items both bounds are 2 and the
                    // vertical list is empty.
                    ArrayList<New> verticalNews = new ArrayList<>(newsList.subList(horizontalCount, horizontalTill));

                    // Each sublist is marked with its adapter view type before being handed over,
                    // so each NewsAdapter knows which layout its items use.
                    NewsHelper.addNewType(horizontalNews, NewsAdapter.HORIZONTAL_NEW_TYPE);
                    NewsHelper.addNewType(verticalNews, NewsAdapter.VERTICAL_NEW_TYPE);


                    horizontalNewsAdapter.setNewsList(horizontalNews);
                    verticalNewsAdapter.setNewsList(verticalNews);
                }
            }
        });
    }

    /**
     * Observes the fixtures of the leg that is currently being played.
     */
    private void subscribeCurrentLegLiveData() {
        // An ERROR status shows the no-connection layout and stops the spinner; SUCCESS rebuilds
        // the list. Any other status only makes the list visible, and a null response changes
        // nothing.
        sharedViewModel.getFixtureBaseModelLiveData().observe(getViewLifecycleOwner(), new Observer<ApiResponse<FixtureBaseModel>>() {
            @Override
            public void onChanged(ApiResponse<FixtureBaseModel> fixtureBaseModelApiResponse) {
                if (fixtureBaseModelApiResponse != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    ApiResponse.Status status = fixtureBaseModelApiResponse.getStatus();
                    if (status.equals(ApiResponse.Status.ERROR)) {
                        // Show no connection layout
                        noConnectionRL.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    } else if (status.equals(ApiResponse.Status.SUCCESS)) {
                        noConnectionRL.setVisibility(View.GONE);
                        FixtureBaseModel fixtureBaseModel = fixtureBaseModelApiResponse.getData();

                        if (fixtureBaseModel != null) {
                            // If the user was not redirected yet and at least one
                            // of the games is live, redirect user to the matches screen
                            if(!wasRedirectedToMatchesScreen && GamesHelper.isAtLeastOneLiveGame(fixtureBaseModel.getResources())) {
                                // Redirect user to the matches fragment
                                wasRedirectedToMatchesScreen = true;
                                // Whoever observes this LiveData performs the navigation; the
                                // early return leaves the list and spinner untouched.
                                sharedViewModel.getShouldRedirectToMatchesLiveData().setValue(true);
                                return;
                                // Return so as to not load the old matches
                            }

                            // Builds the list rows: converts the resources to games, sorts them by
                            // date, collects the distinct dates, and inserts date section rows
                            // between the games.
                            List<GameInfo> gameInfoList = GameInfo.from(fixtureBaseModel.getResources());
                            List<GameInfo> sortedGameInfoList = GamesHelper.sortGamesByDate(gameInfoList);
                            List<String> dateSet = GamesHelper.getGameDatesSet(sortedGameInfoList);
                            List<GameInfo> gameInfoWithSections = GamesHelper.getGameInfoWithDateSections(sortedGameInfoList, dateSet);

                            boolean isPlayOffsPlayOuts = GamesHelper.isPlayOffsPlayOutsMode(fixtureBaseModel.getResources());
                            if (isPlayOffsPlayOuts) {
                                // In play-offs or play-outs mode the date-sectioned list is
                                // replaced by the list the helper builds for that mode from the
                                // same games and dates.
                                gameInfoWithSections = GamesHelper.getGameInfoListForPlayOffsOuts(gameInfoWithSections, dateSet, getActivity());
                            }

                            Leg leg = GamesHelper.getLeg(GamesHelper.LEG.CURRENT, fixtureBaseModel.getResources());
                            if(leg != null) {
                                // Set the currently played leg id in order to
                                // compare it with the viewGameDetailsLegId
                                currentlyPlayedLegId = leg.getId();
                            }

                            // Only a non-null result replaces the shown rows; otherwise the
                            // previous leg's rows stay in the list.
                            if (gameInfoWithSections != null) {
                                adapter.setPlayOffsPlayOuts(isPlayOffsPlayOuts);
                                HomeFragment.this.gameInfoList.clear();
                                HomeFragment.this.gameInfoList.addAll(gameInfoWithSections);
                                adapter.notifyDataSetChanged();
                            }

                            String leg_name = GamesHelper.getFromCompetitionResourceCurrentLegName(fixtureBaseModel.getResources());
                            legNameTV.setText(leg_name);
                            progressBar.setVisibility(View.GONE);

                            // Runs last, after the list and title are set, so the arrows match the
                            // leg just shown.
                            updateArrowsVisibility(fixtureBaseModel);
                        }
                    }
                }
            }
        });
    }

    /**
     * Follows the leg reached with the arrows and builds its rows with the same steps as the
     * current-leg observer. When the leg shown turns out to be the one being played, it subscribes
     * to the current-leg source again, which the arrow presses had detached.
     */
    private void subscribeOtherLegLiveData() {
        sharedViewModel.getOtherLeg().observe(getViewLifecycleOwner(), fixtureBaseModelApiResponse -> {
            if (fixtureBaseModelApiResponse != null) {
                recyclerView.setVisibility(View.VISIBLE);
                ApiResponse.Status status = fixtureBaseModelApiResponse.getStatus();
                // Unlike the current-leg observer, this branch leaves the spinner to the
                // unconditional hide at the end of the callback.
                if (status.equals(ApiResponse.Status.ERROR)) {
                    // Show no connection layout
                    noConnectionRL.setVisibility(View.VISIBLE);

                } else if (status.equals(ApiResponse.Status.SUCCESS)) {
                    noConnectionRL.setVisibility(View.GONE);
                    FixtureBaseModel fixtureBaseModel = fixtureBaseModelApiResponse.getData();

                    if (fixtureBaseModel != null) {
                        List<GameInfo> gameInfoList = GameInfo.from(fixtureBaseModel.getResources());
                        List<GameInfo> sortedGameInfoList = GamesHelper.sortGamesByDate(gameInfoList);
                        List<String> dateSet = GamesHelper.getGameDatesSet(sortedGameInfoList);
                        List<GameInfo> gameInfoWithSections = GamesHelper.getGameInfoWithDateSections(sortedGameInfoList, dateSet);

                        boolean isPlayOffsPlayOuts = GamesHelper.isPlayOffsPlayOutsMode(fixtureBaseModel.getResources());
                        if (isPlayOffsPlayOuts) {
                            gameInfoWithSections = GamesHelper.getGameInfoListForPlayOffsOuts(gameInfoWithSections, dateSet, getActivity());
                        }

                        if (gameInfoWithSections != null) {
                            adapter.setPlayOffsPlayOuts(isPlayOffsPlayOuts);
                            this.gameInfoList.clear();
                            this.gameInfoList.addAll(gameInfoWithSections);
                            adapter.notifyDataSetChanged();
                        }

                        String leg_name = GamesHelper.getFromCompetitionResourceCurrentLegName(fixtureBaseModel.getResources());
                        legNameTV.setText(leg_name);
                        progressBar.setVisibility(View.GONE);

                        Leg leg = GamesHelper.getLeg(GamesHelper.LEG.CURRENT, fixtureBaseModel.getResources());
                        // Example: after pressing next and then previous, the leg id equals
                        // currentlyPlayedLegId, so live updates for that leg are followed again.
                        if(leg != null && (currentlyPlayedLegId != null && leg.getId().equals(currentlyPlayedLegId))) {
                            // The shown leg is the one currently played, so follow its updates again
                            subscribeCurrentLegLiveData();
                        }
                    }
                }
            }
            // Runs for every emission, including null responses and error or other statuses, so
            // the spinner started by an arrow press always stops.
            progressBar.setVisibility(View.GONE);
        });
    }


    /**
     * The arrow observers ignore null values, so an arrow keeps its last visibility until a real
     * boolean arrives.
     */
    private void subscribeToViewModel() {
        sharedViewModel.getShouldShowLeftArrowLiveData().observe(getViewLifecycleOwner(), show -> {
            if (show != null) {
                previousIV.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        });

        sharedViewModel.getShouldShowRightArrowLiveData().observe(getViewLifecycleOwner(), show -> {
            if (show != null) {
                nextIV.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        });

        sharedViewModel.getIsConnected().observe(getViewLifecycleOwner(), isConnected -> {
            if(isConnected != null && isConnected) {
                // News is reloaded when a reload was requested, or when the pager has no items,
                // for example after starting offline; the flag is cleared before the request so
                // that repeated connected values do not reload again.
                if(sharedViewModel.isShouldHomeScreenReloadLatestNews() || horizontalNewsAdapter == null || horizontalNewsAdapter.isNewsListNullOrEmpty()) {
                    sharedViewModel.setShouldHomeScreenReloadLatestNews(false);
                    sharedViewModel.loadNews("latest-news", TOP_NEWS, true);
                }
            }
        });

    }

    /**
     * An arrow is hidden only when the helper returns a leg whose id is null; a null leg leaves
     * the arrow visible. For example, a previous leg with no id hides the left arrow, while a next
     * leg with id "12" shows the right one.
     */
    private void updateArrowsVisibility(FixtureBaseModel fixtureBaseModel) {
        Leg pastLeg = GamesHelper.getLeg(GamesHelper.LEG.PREVIOUS, fixtureBaseModel.getResources());

        if(pastLeg != null && pastLeg.getId() == null) {
            previousIV.setVisibility(View.INVISIBLE);

        } else {
            previousIV.setVisibility(View.VISIBLE);

        }

        Leg nextLeg = GamesHelper.getLeg(GamesHelper.LEG.NEXT, fixtureBaseModel.getResources());
        if(nextLeg != null && nextLeg.getId() == null) {
            nextIV.setVisibility(View.INVISIBLE);

        } else {
            nextIV.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Casts the host to NavigationActivity, so this fragment needs that activity as its host. Both
     * the standard title and the custom title TextView are cleared, and the title display is
     * turned off after the toolbar is set as the action bar.
     */
    private void setupToolbar() {

        Toolbar toolbar = ((NavigationActivity) getActivity()).getToolbar();

        // Clear any title left on the shared toolbar
        toolbar.setTitle("");
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(null);

        toolbar.setNavigationIcon(R.drawable.ic_slgr_toolbar);      // Change to override default navigation icon

        ((NavigationActivity) getActivity()).setSupportActionBar(toolbar);
        ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * Besides binding views, sets the start state: the no-connection layout is hidden and the
     * spinner is shown until the first fixture response arrives.
     */
    private void setupViewReferences(View view) {
        legNameTV = view.findViewById(R.id.leg_name_TV);
        recyclerView = view.findViewById(R.id.recycler_view);
        noConnectionRL = view.findViewById(R.id.no_connection_RL);
        noConnectionRL.setVisibility(View.GONE);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        previousIV = view.findViewById(R.id.previous_IV);
        previousIV.setOnClickListener(v -> onPreviousPressed());
        nextIV = view.findViewById(R.id.next_IV);
        nextIV.setOnClickListener(v -> onNextPressed());
        bannerVote = view.findViewById(R.id.vote_banner);
        horizontalNewsViewPager = view.findViewById(R.id.news_viewPager_horizontal);
        verticalNewsRecyclerView = view.findViewById(R.id.vertical_news_recycler_view);
        newsTablayout = view.findViewById(R.id.news_indicator);
        banner = view.findViewById(R.id.sponsor_banner);
        govBanner = view.findViewById(R.id.gov_banner);
    }

    /**
     * Removing the current-leg observers before the request keeps updates of the leg being played
     * from overwriting the leg the user browses to; the spinner stays on until the other-leg
     * observer hides it.
     */
    private void onPreviousPressed() {
        progressBar.setVisibility(View.VISIBLE);
        sharedViewModel.getFixtureBaseModelLiveData().removeObservers(getViewLifecycleOwner());
        sharedViewModel.onPreviousPressed();
    }

    /**
     * Same steps as onPreviousPressed, asking the view model for the following leg.
     */
    private void onNextPressed() {
        progressBar.setVisibility(View.VISIBLE);
        sharedViewModel.getFixtureBaseModelLiveData().removeObservers(getViewLifecycleOwner());
        sharedViewModel.onNextPressed();
    }

    /**
     * Disabling nested scrolling lets the enclosing scroll container handle scrolling of the games
     * list.
     */
    private void setupRecyclerView() {
        gameInfoList = new ArrayList<>();
        adapter = new HomeScreenGamesAdapter(gameInfoList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        // Opens match details only for rows holding a game with an id, which skips rows such as
        // date sections. The game's leg id is stored so that onActivityCreated can compare it with
        // the current leg on return.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView1, position, v) -> {
            if(adapter != null) {
                GameInfo gameInfo = adapter.getGameInfo(position);
                if(gameInfo != null && gameInfo.getGame() != null && gameInfo.getGame().getId() != null) {

                    viewGameDetailsLegId = gameInfo.getGame().getLegId();
                    Bundle bundle = new Bundle();
                    bundle.putString("gameIdArg", gameInfo.getGame().getId());

                    // In play-offs or play-outs mode the title comes from the adapter for that
                    // game id; otherwise it is the leg name carried by the row.
                    if(adapter.isPlayOffPlayOuts()) {
                        bundle.putString("legNameArg", adapter.getPlayOffOutTitle(gameInfo.getGame().getId(), getActivity()));
                    } else {
                        bundle.putString("legNameArg", gameInfo.getLegName());
                    }

                    bundle.putString("currentLegIdArg", currentlyPlayedLegId);      // Currently played leg id, to compare with the selected game's leg

                    bundle.putString("gameLegIdArg", viewGameDetailsLegId);         // Leg id of the selected game

                    Navigation
                            .findNavController(v)
                            .navigate(R.id.action_homeFragment_to_matchDetailsFragment, bundle);
                }
            }
        });


        // Only the pager adapter gets the "more" listener; the vertical list opens articles
        // through item clicks instead.
        horizontalNewsAdapter = new NewsAdapter();
        horizontalNewsAdapter.setMoreDetailsListener(this);
        horizontalNewsViewPager.setAdapter(horizontalNewsAdapter);

        // Initialize TabLayoutMediator
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(newsTablayout, horizontalNewsViewPager,
                (tab, position) -> {
                }
        );
        // Attaching creates one tab per pager page and keeps tab and page selection in sync; the
        // empty tab callback leaves the tabs without text, so they act as a page indicator.
        tabLayoutMediator.attach();

        verticalNewsAdapter = new NewsAdapter();
        verticalNewsRecyclerView.setAdapter(verticalNewsAdapter);
        verticalNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The article address is built from the language stored in preferences and the item's
        // slug, as path segments language, "article" and slug, each followed by a slash; items
        // without a slug do nothing.
        ItemClickSupport.addTo(verticalNewsRecyclerView).setOnItemClickListener((recyclerView1, position, v) -> {
            if(verticalNewsAdapter != null) {
                String slug = verticalNewsAdapter.getNewsItemSlug(position);
                if (slug != null) {
                    String url = "https://www.velreza.gr/" + sharedViewModel.getLanguageFromPreferences() + "/article/" + slug + "/";
                    navigate(url, fragmentView);
                }
            }
        });

    }

    /**
     * Builds the same article address as a vertical list click and opens it in the in-app web
     * view.
     */
    @Override
    public void onMorePressed(String slug) {
        if (slug != null) {
            String url = "https://www.velreza.gr/" + sharedViewModel.getLanguageFromPreferences() + "/article/" + slug + "/";
            navigate(url, fragmentView);
        }
    }

    /**
     * The NavController is looked up from the view, which is why the root view kept in
     * onViewCreated is passed in. The title argument is always empty.
     */
    private void navigate(String url, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("urlArg", url);
        bundle.putString("titleArg", "");
        Navigation
                .findNavController(view)
                .navigate(R.id.action_homeFragment_to_webViewFragment, bundle);
    }

    /**
     * Updates the screen flags in the shared view model when the fragment stops, so other screens
     * can tell that the user came from this screen and not from news.
     */
    @Override
    public void onStop() {
        super.onStop();
        sharedViewModel.setIsInHomeScreen(false);       // Notify SharedViewModel that user leaves fragment
        sharedViewModel.setWasInHomeScreen(true);
        sharedViewModel.setWasInNewsScreen(false);
    }
}
