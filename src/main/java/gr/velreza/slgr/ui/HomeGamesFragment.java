/*
 * Shows one leg's games as a date-sectioned list inside a page of the home pager, and opens match
 * details when a game row is tapped. The arguments carry this page's leg id and the current leg
 * id. onCreate reads them, and onActivityCreated then builds the RecyclerView and subscribes to
 * the activity-scoped SharedViewModel. The page for the current leg observes the fixture LiveData
 * directly. Any other page detaches from that LiveData, observes the shared other-leg stream and
 * requests its own leg by id. On success, both paths refill the same list in place and hide the
 * loading layout.
 */
package gr.velreza.slgr.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gr.velreza.slgr.R;
import gr.velreza.slgr.Utils.GamesHelper;
import gr.velreza.slgr.Utils.ItemClickSupport;
import gr.velreza.slgr.model.FixtureBaseModel;
import gr.velreza.slgr.model.GameInfo;
import gr.velreza.slgr.model.Leg;
import gr.velreza.slgr.services.apis.ApiResponse;
import gr.velreza.slgr.viewModel.SharedViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment is the one that is being inserted in the View Pager by {@link HomeGamesPagerAdapter}
 */
public class HomeGamesFragment extends Fragment {

    /**
     * Bundle keys; initializePropertiesFromArgs reads back with the same keys that newInstance
     * writes.
     */
    private static final String ARG_LEG_ID = "legId";
    private static final String ARG_CURRENT_LEG_ID = "currentLegId";

    private RecyclerView recyclerView;
    private LinearLayout loadingLL;
    private HomeScreenGamesAdapter adapter;
    private List<GameInfo> gameInfoList;

    /**
     * Left null when the argument is missing. It must be set before subscribeToViewModel, which
     * calls equals on it.
     */
    private String mLegId;
    private String mCurrentLegId;

    private SharedViewModel sharedViewModel;

    /**
     * Both ids travel as strings, so the comparison in subscribeToViewModel is a string
     * comparison.
     */
    static HomeGamesFragment newInstance(String legId, String currentLegId) {
        // Set the arguments for Fragment
        Bundle args = new Bundle();
        args.putString(ARG_LEG_ID, legId);
        args.putString(ARG_CURRENT_LEG_ID, currentLegId);
        HomeGamesFragment fragment = new HomeGamesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onActivityCreated, so both ids are known when subscribeToViewModel chooses
        // its path.
        initializePropertiesFromArgs();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_screen_games, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        loadingLL = view.findViewById(R.id.loading_LL);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so every page of the pager shares one SharedViewModel and its
        // LiveData streams.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(SharedViewModel.class);
        // Must come before subscribeToViewModel, because the observers write into gameInfoList and
        // adapter, which are created here.
        setupRecyclerView();
        subscribeToViewModel();
    }

    private void subscribeToViewModel() {
        // Equal ids mean this page shows the current leg and can use the fixture LiveData as it
        // is.
        if (!mLegId.equals(mCurrentLegId)) {
            // Detaches any observer this view's lifecycle owner has on the fixture LiveData, so
            // only the other-leg stream drives this page.
            sharedViewModel.getFixtureBaseModelLiveData().removeObservers(getViewLifecycleOwner());
            sharedViewModel.getOtherLeg().observe(getViewLifecycleOwner(), resource -> {
                // Every page shares this stream, so a response for another page's leg is left to
                // that page.
                Leg leg = resource != null && resource.getData() != null ? GamesHelper.getLeg(GamesHelper.LEG.CURRENT, resource.getData().getResources()) : null;
                // A null leg falls through, so responses without data (such as errors) reach every
                // page. For example, a page for leg "5" that receives data whose current leg is
                // "6" returns here without touching its list.
                if (leg != null && !mLegId.equals(leg.getId())) {
                    return;
                }
                if (resource != null) {
                    ApiResponse.Status status = resource.getStatus();
                    if (status.equals(ApiResponse.Status.ERROR)) {
                        // Nothing to show, the loading layout is hidden below
                    } else if (status.equals(ApiResponse.Status.SUCCESS)) {
                        FixtureBaseModel fixtureBaseModel = resource.getData();
                        if (fixtureBaseModel != null) {
                            // GamesHelper converts the resources to rows, sorts them by date and
                            // inserts the date section rows built from the set of game dates.
                            List<GameInfo> allGamesInfoList = GameInfo.from(fixtureBaseModel.getResources());
                            allGamesInfoList = GamesHelper.sortGamesByDate(allGamesInfoList);
                            List<GameInfo> gameInfoWithDateSections = GamesHelper.getGameInfoWithDateSections(allGamesInfoList,
                                    GamesHelper.getGameDatesSet(allGamesInfoList));
                            // A null result keeps the previous rows, but the loading layout is
                            // still hidden.
                            if (gameInfoWithDateSections != null) {
                                // The list is cleared and refilled in place because the adapter
                                // holds this same instance. Assigning a new list would leave the
                                // adapter showing the old rows.
                                gameInfoList.clear();
                                gameInfoList.addAll(gameInfoWithDateSections);
                                adapter.notifyDataSetChanged();
                            }
                            //Hide loading layout after we have populated the recycler view
                            loadingLL.setVisibility(View.GONE);
                        }
                    }
                }
                //Hide loading layout
                loadingLL.setVisibility(View.GONE);
            });
            // The observer is attached before the request, so the response for this leg reaches
            // it.
            sharedViewModel.requestLegById(mLegId);
        } else {
            sharedViewModel.getFixtureBaseModelLiveData().observe(getViewLifecycleOwner(), new Observer<ApiResponse<FixtureBaseModel>>() {
                @Override
                public void onChanged(ApiResponse<FixtureBaseModel> resource) {
                    if (resource != null) {
                        ApiResponse.Status status = resource.getStatus();
                        // Unlike the other-leg path, a SUCCESS with null data leaves the loading
                        // layout visible.
                        if (status.equals(ApiResponse.Status.ERROR)) {
                            //Hide loading layout on error
                            loadingLL.setVisibility(View.GONE);
                        } else if (status.equals(ApiResponse.Status.SUCCESS)) {
                            FixtureBaseModel fixtureBaseModel = resource.getData();
                            if (fixtureBaseModel != null) {
                                List<GameInfo> allGamesInfoList = GameInfo.from(fixtureBaseModel.getResources());
                                allGamesInfoList = GamesHelper.sortGamesByDate(allGamesInfoList);
                                List<GameInfo> gameInfoWithDateSections = GamesHelper.getGameInfoWithDateSections(allGamesInfoList,
                                        GamesHelper.getGameDatesSet(allGamesInfoList));
                                if (gameInfoWithDateSections != null) {
                                    gameInfoList.clear();
                                    gameInfoList.addAll(gameInfoWithDateSections);
                                    adapter.notifyDataSetChanged();
                                }
                                //Hide loading layout after we have populated the recycler view
                                loadingLL.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Setup details RecyclerView
     */
    private void setupRecyclerView() {
        // This list instance is shared with the adapter for the fragment's lifetime.
        gameInfoList = new ArrayList<>();
        adapter = new HomeScreenGamesAdapter(gameInfoList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);

        // Only rows whose game has an id open details. Section rows have no game or no id, so taps
        // on them do nothing.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView, position, v) -> {
            if (adapter != null) {
                GameInfo gameInfo = adapter.getGameInfo(position);
                if (gameInfo != null && gameInfo.getGame() != null && gameInfo.getGame().getId() != null) {
                    Bundle args = new Bundle();
                    args.putString("gameIdArg", gameInfo.getGame().getId());
                    args.putString("legNameArg", gameInfo.getLegName());

                    // The NavController is looked up from the tapped row view, and the game id and
                    // leg name are passed as arguments.
                    Navigation.findNavController(v)
                            .navigate(R.id.action_homeFragment_to_matchDetailsFragment, args);
                }
            }
        });
    }

    private void initializePropertiesFromArgs() {
        // Each key is read only when present, so a missing key leaves the field at its previous
        // value.
        if (getArguments() != null && getArguments().containsKey(ARG_LEG_ID)) {
            mLegId = getArguments().getString(ARG_LEG_ID, null);
        }
        if (getArguments() != null && getArguments().containsKey(ARG_CURRENT_LEG_ID)) {
            mCurrentLegId = getArguments().getString(ARG_CURRENT_LEG_ID, null);
        }
    }
}
