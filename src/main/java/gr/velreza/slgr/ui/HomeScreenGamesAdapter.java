package gr.velreza.slgr.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import gr.velreza.slgr.R;
import gr.velreza.slgr.Utils.Constants;
import gr.velreza.slgr.Utils.DateTimeHelper;
import gr.velreza.slgr.Utils.MyStringUtils;
import gr.velreza.slgr.model.AwayTeam;
import gr.velreza.slgr.model.Game;
import gr.velreza.slgr.model.GameInfo;
import gr.velreza.slgr.model.HomeTeam;
import gr.velreza.slgr.model.LiveGame;

import java.util.List;

/**
 * Class that handles the Recycler View in {@link HomeGamesFragment}
 */
public class HomeScreenGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type is derived per row in getItemViewType. These values must stay distinct.
     */
    private static final int SECTION = 0;
    private static final int ITEM = 1;
    private static final int PLAY_OFF_SECTION = 2;
    private List<GameInfo> mGames;
    private boolean mIsPlayOffsPlayOutsMode = false;

    /**
     * Constructor of this class
     *
     * @param games the games to be presented in RecyclerView
     */
    HomeScreenGamesAdapter(List<GameInfo> games) {
        this.mGames = games;
    }

    /**
     * Method that is invoked whenever a RecyclerView ViewHolder should be created
     *
     * @param parent   representing the view group that will contain the view holder
     * @param viewType holding the actual view type
     * @return a new ViewHolder to be added to the RecyclerView
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        if (viewType == SECTION) {
            itemView = inflater.inflate(R.layout.item_home_section, parent, false);
            viewHolder = new SectionViewHolder(itemView);
        } else if (viewType == PLAY_OFF_SECTION) {
            itemView = inflater.inflate(R.layout.item_play_off_section, parent, false);
            viewHolder = new PlayOffOutSectionViewHolder(itemView);
        } else {
            itemView = inflater.inflate(R.layout.item_home_game, parent, false);
            viewHolder = new ViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * Method that will update the contents of the ViewHolder to reflect the item at the given position in the list.
     *
     * @param holder   the view holder which needs its contents to be updated
     * @param position the position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mGames != null) {
            // The position is always below getItemCount, so it stays within mGames.
            GameInfo gameInfo = mGames.get(position);
            if (gameInfo != null) {
                Game game = gameInfo.getGame();

                // The holder's type comes from getItemViewType, so each cast below matches the
                // holder built in onCreateViewHolder.
                if (holder.getItemViewType() == SECTION) {
                    SectionViewHolder viewHolder = (SectionViewHolder) holder;
                    if (game != null) {
                        String gameDate = game.getGamedate();
                        // Games without a date are shown under a "no date" section
                        String sectionTitle = game.getGamedate().equals(DateTimeHelper.getDateFromDateTime(Constants.DEFAULT_DATE))
                                ? viewHolder.dateTV.getContext().getString(R.string.no_date) : gameDate;
                        viewHolder.dateTV.setText(sectionTitle);
                    }

                } else if (holder.getItemViewType() == ITEM) {
                    ViewHolder viewHolder = (ViewHolder) holder;
                    LiveGame liveGame = gameInfo.getLiveGame();

                    HomeTeam homeTeamModel = gameInfo.getHomeTeam();
                    AwayTeam awayTeamModel = gameInfo.getAwayTeam();

                    if (game != null) {
                        if (game.getLive() != null) {
                            // A game counts as not started only when both live and conducted are
                            // "0". In every other case the score is shown instead of the start
                            // time.
                            if (game.getLive().equals("0") && game.getConducted().equals("0")) {
                                Logger.d("Game " + game.getId() + " has not started yet.");
                                viewHolder.gameInfoTV.setText(DateTimeHelper.getGameStartTime(game.getGamedate()));
                            } else {
                                Logger.d("Game " + game.getId() + " has started or ended.");
                                // For example, "2" and "1" give "2 - 1". If either score is null,
                                // or the game has no live data, the text is "-".
                                String gameScore = liveGame != null ? getGameScore(liveGame.getHomeTeamScore(), liveGame.getAwayTeamScore()) : "-";
                                viewHolder.gameInfoTV.setText(gameScore);
                            }
                        } else {
                            // This fixed date marks a game without a real date, so the time slot
                            // is left as blank spaces.
                            if (game.getGamedate().equals(Constants.DEFAULT_DATE)) {
                                viewHolder.gameInfoTV.setText("     ");
                            } else {
                                viewHolder.gameInfoTV.setText(DateTimeHelper.getGameStartTime(game.getGamedate()));
                            }

                        }
                    }

                    if (homeTeamModel != null) {
                        // Only the logo path comes from the model. It is appended to a fixed base
                        // address.
                        Glide.with(viewHolder.homeTeamIV.getContext()).load("https://www.sportsleague.example/" + homeTeamModel.getLogo()).into(viewHolder.homeTeamIV);
                        viewHolder.homeTeamNameTV.setText(homeTeamModel.getShownName());
                    }

                    if (awayTeamModel != null) {
                        Glide.with(viewHolder.awayTeamIV.getContext()).load("https://www.sportsleague.example/" + awayTeamModel.getLogo()).into(viewHolder.awayTeamIV);
                        viewHolder.awayTeamNameTV.setText(awayTeamModel.getShownName());
                    }
                } else if (holder.getItemViewType() == PLAY_OFF_SECTION) {
                    PlayOffOutSectionViewHolder viewHolder = (PlayOffOutSectionViewHolder) holder;
                    if (game != null) {
                        viewHolder.playOffOutTV.setText(game.getName());
                    }
                }
            }
        }
    }

    /**
     * The number of items in the list.
     *
     * @return the number of items in the list
     */
    @Override
    public int getItemCount() {
        if (mGames != null) {
            return mGames.size();
        }
        return 0;
    }

    /**
     * Method that will combine home and away score into one String object
     *
     * @param homeScore to be combined
     * @param awayScore to be combined
     * @return the combined score separated with "-", or "-" if one of the two strings is null
     */
    private String getGameScore(String homeScore, String awayScore) {
        // Both scores must be present. A half-known score is shown as "-".
        if (homeScore != null && awayScore != null) {
            return homeScore + " - " + awayScore;
        }
        return "-";
    }

    /**
     * A ViewHolder describes an item view and metadata about its place within the RecyclerView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView gameInfoTV;
        ImageView homeTeamIV;
        ImageView awayTeamIV;
        TextView homeTeamNameTV;
        TextView awayTeamNameTV;

        ViewHolder(View itemView) {
            super(itemView);
            gameInfoTV = itemView.findViewById(R.id.game_info_TV);
            homeTeamIV = itemView.findViewById(R.id.home_team_IV);
            awayTeamIV = itemView.findViewById(R.id.away_team_IV);
            homeTeamNameTV = itemView.findViewById(R.id.home_team_name_TV);
            awayTeamNameTV = itemView.findViewById(R.id.away_team_name_TV);
        }
    }

    /**
     * ViewHolder for the date section rows.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView dateTV;

        public SectionViewHolder(View itemView) {
            super(itemView);
            dateTV = itemView.findViewById(R.id.date_TV);
        }
    }

    /**
     * ViewHolder for the play-off / play-out section rows.
     */
    class PlayOffOutSectionViewHolder extends RecyclerView.ViewHolder {

        TextView playOffOutTV;

        public PlayOffOutSectionViewHolder(View itemView) {
            super(itemView);
            playOffOutTV = itemView.findViewById(R.id.play_off_out_TV);
        }
    }

    /**
     * Returns the game info at the given position, or null if the position is out of range.
     *
     * @param position the position
     * @return the game info at the position
     */
    GameInfo getGameInfo(int position) {
        // With five games, positions 0 to 4 return a game and 5 or more return null. This keeps
        // the click handler from reading past the end.
        if (mGames != null && position <= mGames.size() - 1) {
            return mGames.get(position);
        }
        return null;
    }

    /**
     * Return the view type of the item at position for the purposes of view recycling.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at position
     */
    @Override
    public int getItemViewType(int position) {
        // A game with an id is a match row. A game with no id but a name is a play-off or play-out
        // heading. Anything else is a date section, including a null entry or a game with neither
        // id nor name.
        if (mGames != null) {
            GameInfo gameInfo = mGames.get(position);
            if (gameInfo != null && gameInfo.getGame() != null && gameInfo.getGame().getId() != null) {
                return ITEM;
            } else if (gameInfo != null && gameInfo.getGame() != null && gameInfo.getGame().getId() == null && gameInfo.getGame().getName() != null) {
                return PLAY_OFF_SECTION;
            } else {
                return SECTION;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    String getPlayOffOutTitle(String gameId, Context context) {
        if (!MyStringUtils.isNoE(gameId)) {
            // Only identifiers of exactly ten characters produce a title. Null, empty or other
            // lengths give "".
            if (gameId.length() == 10) {
                String gameDay = gameId.substring(5, 7);
                // The leading zero is dropped: "03" becomes "3", while "11" stays "11".
                if (gameDay.charAt(0) == '0') {
                    gameDay = String.valueOf(gameDay.charAt(1));
                }
                // The fifth character tells a play-off ("1") from a play-out
                if (String.valueOf(gameId.charAt(4)).equals("1")) {
                    return context.getString(R.string.play_off_match_day, gameDay);
                }
                return context.getString(R.string.play_out_match_day, gameDay);
            }
        }
        return "";
    }

    /**
     * The flag is only stored here. Binding does not read it.
     */
    void setPlayOffsPlayOuts(boolean isPlayOffsPlayOutsMode) {
        this.mIsPlayOffsPlayOutsMode = isPlayOffsPlayOutsMode;
    }

    boolean isPlayOffPlayOuts() {
        return mIsPlayOffsPlayOutsMode;
    }
}
