/*
 * Shows the upcoming, not-yet-played games of a league leg as a tappable list, and falls back to
 * the next leg when the current one has none left. onViewCreated finds the views, then
 * onActivityCreated sets up the shared toolbar and the list, gets the activity-scoped
 * SharedViewModel and subscribes to it. Fixture responses decide which panel shows: the list, the
 * loading block, the no-matches text or the no-connection block. When the current leg yields an
 * empty list, the fragment drops the current-leg observer, observes the other-leg LiveData instead
 * and records nextLegId, which retry later uses to choose the leg to request.
 */
package gr.velreza.slgr.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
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

public class MatchesFragment extends Fragment {

    private static final String TAG = "MatchesFragment";

    private RecyclerView recyclerView;
    private GamesAdapter adapter;
    private SharedViewModel sharedViewModel;
    /**
     * Backing list passed to the adapter at setup; updateListData refills this same list in place
     * rather than assigning a new one.
     */
    private List<GameInfo> gameInfoList;
    private RelativeLayout noConnectionRL;
    private LinearLayout loadingLL;
    private TextView noMatchesTV;
    /**
     * Title view inside the activity's toolbar, found in setupToolbar; it is set to the name of
     * the leg whose games are shown.
     */
    private TextView titleTV;
    /**
     * Id of the leg marked current in the latest successful fixture response; it is passed to the
     * details screen even when the list shows the next leg.
     */
    private String currentLegId;
    // The leg shown in place of the current one, or null while the current leg is shown.
    private String nextLegId;
    private Toolbar toolbar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matches, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewReferences(view);
        Log.d(TAG, TAG + " onViewCreated() called");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated, so the view fields are already set, and setupRecyclerView and
        // the observers rely on them. The observers use the view lifecycle owner, so they are
        // removed when the view is destroyed and added again when it is recreated.
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, TAG + " onActivityCreated() called");
        setupToolbar();
        setupRecyclerView();
        //Use requireActivity() to get the Activity context so we can share the same ViewModel among all fragments
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(SharedViewModel.class);
        subscribeCurrentLegLiveData();
        subscribeToModelForConnectivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void setupRecyclerView() {

        // The divider is added only if the drawable resolves; without it the list shows no
        // separators.
        gameInfoList = new ArrayList<>();
        adapter = new GamesAdapter(gameInfoList);
        recyclerView.setAdapter(adapter);
        Drawable dividerRecyclerView = ContextCompat.getDrawable(getContext(), R.drawable.divider);
        if (dividerRecyclerView != null) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            itemDecoration.setDrawable(dividerRecyclerView);
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A tap passes the game id, a leg title, the current leg id and the game's own leg id. In
        // play-off/play-out mode the title comes from the adapter for that game id; otherwise it
        // is the game's leg name.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView1, pos, view) -> {
            if (adapter != null) {
                GameInfo gameInfo = adapter.getGameInfo(pos);
                Bundle args = new Bundle();
                args.putString("gameIdArg", gameInfo.getGame().getId());
                if (adapter.isPlayOffPlayOuts()) {
                    args.putString("legNameArg", adapter.getPlayOffOutTitle(gameInfo.getGame().getId(), getActivity()));
                } else {
                    args.putString("legNameArg", gameInfo.getLegName());
                }
                args.putString("currentLegIdArg", currentLegId);
                args.putString("gameLegIdArg", gameInfo.getGame().getLegId());
                Navigation.findNavController(view).navigate(R.id.action_matchesFragment_to_matchDetailsFragment, args);
            } else {
                Navigation.findNavController(view).navigate(R.id.action_matchesFragment_to_matchDetailsFragment);
            }
        });
    }

    /**
     * Observes current-leg fixtures. A null response does nothing, and statuses other than ERROR
     * and SUCCESS leave the views unchanged, so the loading block shown at view setup stays up
     * until one of those two arrives.
     */
    private void subscribeCurrentLegLiveData() {
        // Reset on every subscription, so after the view is recreated, retry asks for the current
        // leg until a new switch happens.
        nextLegId = null;
        sharedViewModel.getFixtureBaseModelLiveData().observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            ApiResponse.Status status = response.getStatus();

            if (status.equals(ApiResponse.Status.ERROR)) {
                noConnectionRL.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the list's space in the layout.
                recyclerView.setVisibility(View.INVISIBLE);
                loadingLL.setVisibility(View.GONE);
                noMatchesTV.setVisibility(View.GONE);
            }
            if (status.equals(ApiResponse.Status.SUCCESS)) {
                noConnectionRL.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                FixtureBaseModel model = response.getData();
                if (model == null) {
                    return;
                }

                // Games are built from the resources, filtered to those not yet played, then
                // sorted by date; getLeg reads the leg marked current from the same resources.
                List<GameInfo> gameInfoList = GameInfo.from(model.getResources());
                gameInfoList = GamesHelper.getNotYetPlayedGames(gameInfoList);
                gameInfoList = GamesHelper.sortGamesByDate(gameInfoList);
                Leg currentLeg = GamesHelper.getLeg(GamesHelper.LEG.CURRENT, model.getResources());
                if (currentLeg != null) {
                    currentLegId = currentLeg.getId();
                }

                // No upcoming games in the current leg: switch to the next leg if there is one
                if (gameInfoList == null || gameInfoList.isEmpty()) {
                    Leg nextLeg = GamesHelper.getLeg(GamesHelper.LEG.NEXT, model.getResources());

                    // With no next leg the no-matches text is shown and the method stops;
                    // currentLegId may already have been updated above.
                    if (nextLeg == null || nextLeg.getId() == null) {
                        loadingLL.setVisibility(View.GONE);
                        noMatchesTV.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Order matters here. Removing the current-leg observers stops later
                    // current-leg responses from overwriting the next leg's list. The other-leg
                    // observer is attached before the request so that its response is seen.
                    // nextLegId is set so that retry asks for this leg again.
                    sharedViewModel.getFixtureBaseModelLiveData().removeObservers(getViewLifecycleOwner());
                    subscribeOtherLegLiveData();
                    nextLegId = nextLeg.getId();
                    sharedViewModel.requestLegById(nextLegId);
                    return;
                }

                // Reached only with a non-empty list; the title changes only if a current leg was
                // found.
                updateListData(gameInfoList, GamesHelper.isPlayOffsPlayOutsMode(model.getResources()));

                noMatchesTV.setVisibility(View.GONE);
                loadingLL.setVisibility(View.GONE);

                if (currentLeg != null) {
                    titleTV.setText(currentLeg.getName());
                }
            }
        });
    }

    private void subscribeOtherLegLiveData() {
        // Observes the next-leg response. ERROR shows the no-connection block but keeps the list
        // as it is. SUCCESS refills the list and sets the title from the leg marked current in
        // that response. The loading block is hidden for every emitted value, null included.
        sharedViewModel.getOtherLeg().observe(getViewLifecycleOwner(), response -> {
            if (response != null) {
                ApiResponse.Status status = response.getStatus();
                if (status.equals(ApiResponse.Status.ERROR)) {
                    noConnectionRL.setVisibility(View.VISIBLE);
                } else if (status.equals(ApiResponse.Status.SUCCESS)) {
                    noConnectionRL.setVisibility(View.GONE);
                    FixtureBaseModel model = response.getData();
                    if (model != null) {
                        List<GameInfo> gameInfoList = GameInfo.from(model.getResources());
                        gameInfoList = GamesHelper.getNotYetPlayedGames(gameInfoList);
                        gameInfoList = GamesHelper.sortGamesByDate(gameInfoList);
                        updateListData(gameInfoList, GamesHelper.isPlayOffsPlayOutsMode(model.getResources()));

                        Leg currentLeg = GamesHelper.getLeg(GamesHelper.LEG.CURRENT, model.getResources());
                        if (currentLeg != null) {
                            titleTV.setText(currentLeg.getName());
                        }
                    }
                }
            }

            loadingLL.setVisibility(View.GONE);

        });
    }

    private void updateListData(@Nullable List<GameInfo> gameInfoList,
                                boolean isPlayOffsPlayOuts) {
        // A null list leaves the shown games untouched, while an empty list clears them. The mode
        // flag is set before notifyDataSetChanged so that rebinding uses the new mode.
        if (gameInfoList == null) {
            return;
        }
        adapter.setPlayOffsPlayOuts(isPlayOffsPlayOuts);
        this.gameInfoList.clear();
        this.gameInfoList.addAll(gameInfoList);
        adapter.notifyDataSetChanged();
    }


    private void onRetryPressed() {
        // Results of the retry arrive through the fixture LiveData observers, not here. The leg the
        // list observes is the one requested again.
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anticlockwise);
        ImageView refreshIV = noConnectionRL.findViewById(R.id.refresh_IV);
        refreshIV.startAnimation(rotate);
        if (nextLegId != null) {
            sharedViewModel.requestLegById(nextLegId);
        } else {
            sharedViewModel.requestCurrentLeg(0L);
        }
    }


    private void subscribeToModelForConnectivity() {
        // Toggles the no-connection block from the activity's connectivity feed, independently of
        // the fixture status; a null value changes nothing.
        sharedViewModel.getIsConnected().observe(getViewLifecycleOwner(), isConnected -> {
            if (isConnected != null) {
                if (isConnected) {
                    noConnectionRL.setVisibility(View.GONE);
                } else {
                    noConnectionRL.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void setupViewReferences(View rootView) {
        // The screen starts with loading visible and no-connection hidden; a tap anywhere on the
        // no-connection block retries.
        recyclerView = rootView.findViewById(R.id.recycler_view);

        noConnectionRL = rootView.findViewById(R.id.no_connection_RL);
        noConnectionRL.setVisibility(View.GONE);
        noConnectionRL.setOnClickListener(view -> onRetryPressed());

        loadingLL = rootView.findViewById(R.id.loading_LL);
        loadingLL.setVisibility(View.VISIBLE);

        noMatchesTV = rootView.findViewById(R.id.no_matches_TV);
    }


    /**
     * Setup Toolbar and share it across all fragments
     */
    private void setupToolbar() {

        // Casting the host to NavigationActivity means this fragment only works inside that
        // activity. Its toolbar is shared, so the title and icon are reset here.
        toolbar = ((NavigationActivity) getActivity()).getToolbar();

        // Remove default title text and icon
        toolbar.setTitle(null);
        titleTV = toolbar.findViewById(R.id.toolbar_title);
        titleTV.setText(null);
        toolbar.setNavigationIcon(R.drawable.ic_slgr_toolbar);
        ((NavigationActivity) getActivity()).setSupportActionBar(toolbar);
        ((NavigationActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, TAG + " onDestroyView() called");
    }
}
