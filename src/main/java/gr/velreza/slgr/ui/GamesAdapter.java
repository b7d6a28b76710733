/*
 * Binds a list of GameInfo records to game rows. Each row shows either a live layout with score,
 * elapsed time and scorers, or an upcoming layout with date, time and channel. Before scorers are
 * listed per team, events are sorted by their numeric order. An optional play-offs/play-outs mode
 * adds a label derived from characters of the game id. The list reference is set only in the
 * constructor. getGameInfo lets callers read a row's data, and getPlayOffOutTitle builds a
 * match-day title from the same id rule.
 */
package gr.velreza.slgr.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import gr.velreza.slgr.R;
import gr.velreza.slgr.Utils.Constants;
import gr.velreza.slgr.Utils.DateTimeHelper;
import gr.velreza.slgr.Utils.MyStringUtils;
import gr.velreza.slgr.model.AwayTeam;
import gr.velreza.slgr.model.Court;
import gr.velreza.slgr.model.Event;
import gr.velreza.slgr.model.Game;
import gr.velreza.slgr.model.GameInfo;
import gr.velreza.slgr.model.HomeTeam;
import gr.velreza.slgr.model.LiveGame;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GamesAdapter extends RecyclerView.Adapter<GamesAdapter.ViewHolder>
{

    // used for comparing Events on order variable
    private class SortByOrder implements Comparator<Event>
    {
        @Override
        public int compare(Event e1, Event e2)
        {
            return Integer.parseInt(e1.getOrder()) - Integer.parseInt(e2.getOrder());
        }
    }

    // Store a member variable for the games
    private List<GameInfo> mGames;
    /**
     * Off by default; only when it is set does onBindViewHolder look for a play-off or play-out
     * label.
     */
    private boolean mIsPlayOffsPlayOutsMode = false;

    // Pass in the games array into the constructor
    public GamesAdapter(List<GameInfo> games)
    {
        mGames = games;
    }

    /**
     * The flag is read only during binding, so rows already on screen keep their label state until
     * they are bound again.
     */
    void setPlayOffsPlayOuts(boolean isItPlayOffsPlayOuts)
    {
        mIsPlayOffsPlayOutsMode = isItPlayOffsPlayOuts;
    }

    boolean isPlayOffPlayOuts()
    {
        return mIsPlayOffsPlayOutsMode;
    }



    // For each row creates a new viewHolder with a new inflated layout
    @Override
    public GamesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflate the custom layout
        View gameView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);

        // Return a new holder instance
        return new ViewHolder(gameView);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(GamesAdapter.ViewHolder holder, int position)
    {
        // Get the data model based on position
        GameInfo gameInfo = mGames.get(position);
        Game game = gameInfo.getGame();
        LiveGame liveGame = gameInfo.getLiveGame();
        HomeTeam homeTeam = gameInfo.getHomeTeam();
        AwayTeam awayTeam = gameInfo.getAwayTeam();
        List<Event> events = gameInfo.getEvents();
        // A missing court gives an empty stadium name rather than null.
        Court court = gameInfo.getCourt();
        String stadiumName = court != null ? court.getName() : "";
        String lastUpdate = gameInfo.getLastUpdate();

        // Only the string "1" counts as live. A live game without live data shows "-" and no time.
        // Holders are recycled, so every view touched in one branch is reset in the other.
        if (game.getLive().equals("1"))
        {
            holder.liveGameInfoRL.setVisibility(View.VISIBLE);
            holder.futureGameInfoLL.setVisibility(View.GONE);

            holder.channelTV.setText(game.getTvChannel());
            holder.scoreTV.setVisibility(View.VISIBLE);
            holder.extraTimeTV.setVisibility(View.VISIBLE);
            holder.elapsedTimeTV.setVisibility(View.VISIBLE);
            holder.liveDateTimeTV.setText(DateTimeHelper.getLiveGameDateTime(game.getGamedate()));
            // The score needs live data; getGameScore also gives "-" when either side's score is
            // null.
            holder.scoreTV.setText(liveGame != null ? getGameScore(liveGame.getHomeTeamScore(), liveGame.getAwayTeamScore()) : "-");
            // getTimeOfPlay returns two strings: index 0 fills the elapsed time and index 1 the
            // extra time.
            String[] timeOfPlay = DateTimeHelper.getTimeOfPlay(liveGame != null ? liveGame.getTimeOfPlay() : null);
            holder.elapsedTimeTV.setText(timeOfPlay[0]);
            holder.extraTimeTV.setText(timeOfPlay[1]);
            holder.homeTeamScorersTV.setVisibility(View.VISIBLE);
            holder.awayTeamScorersTV.setVisibility(View.VISIBLE);
            // getOrderedGoals sorts the game's own events list in place, so both calls see the
            // same order; the home scorers view's context is also used for the away text.
            holder.homeTeamScorersTV.setText(getTeamScorers(getOrderedGoals(events), homeTeam.getId(), holder.homeTeamScorersTV.getContext()));
            holder.awayTeamScorersTV.setText(getTeamScorers(getOrderedGoals(events), awayTeam.getId(), holder.homeTeamScorersTV.getContext()));
        } else
        {
            holder.liveGameInfoRL.setVisibility(View.GONE);
            holder.futureGameInfoLL.setVisibility(View.VISIBLE);

            // Either placeholder date constant shows dashes instead of being parsed as a date.
            if (game.getGamedate().equals(Constants.DEFAULT_DATE) || game.getGamedate().equals(Constants.NO_DATE)) {
                holder.futureDateTV.setText("-");
                holder.futureTimeTV.setText("-");
            } else {
                holder.futureDateTV.setText(DateTimeHelper.getDateFromDateTime(game.getGamedate()));
                holder.futureTimeTV.setText(DateTimeHelper.getGameStartTime(game.getGamedate()));
            }
            holder.futureGameChannelTV.setText(game.getTvChannel());
            // INVISIBLE keeps the space of the score and time views in the row, while the scorer
            // views use GONE and take no space.
            holder.scoreTV.setVisibility(View.INVISIBLE);
            holder.extraTimeTV.setVisibility(View.INVISIBLE);
            holder.elapsedTimeTV.setVisibility(View.INVISIBLE);
            holder.homeTeamScorersTV.setVisibility(View.GONE);
            holder.awayTeamScorersTV.setVisibility(View.GONE);
        }

        holder.stadiumTV.setText(stadiumName);
        // Logos are loaded from the site base address joined with each team's logo path.
        Glide.with(holder.homeTeamIV.getContext())
                .load("https://www.sportsleague.example/" + homeTeam.getLogo())
                .into(holder.homeTeamIV);
        Glide.with(holder.awayTeamIV.getContext())
                .load("https://www.sportsleague.example/" + awayTeam.getLogo())
                .into(holder.awayTeamIV);
        holder.homeTeamNameTV.setText(homeTeam.getShownName());
        holder.awayTeamNameTV.setText(awayTeam.getShownName());
        // The label shows only in play-offs/play-outs mode and only for ids that
        // getPlayOffOutStringResource accepts; every other case sets it INVISIBLE, so a recycled
        // row does not keep an old label.
        if (mIsPlayOffsPlayOutsMode)
        {
            int resString = getPlayOffOutStringResource(game.getId());
            if (resString != -1)
            {
                holder.playOffsOutsTV.setVisibility(View.VISIBLE);
                holder.playOffsOutsTV.setText(resString);
            }
            else
            {
                holder.playOffsOutsTV.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            holder.playOffsOutsTV.setVisibility(View.INVISIBLE);
        }
        // The last update time is formatted into the last_update string resource.
        holder.lastUpdateTV.setText(holder.lastUpdateTV.getContext().getString(R.string.last_update, DateTimeHelper.getLastUpdateTime(lastUpdate)));
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount()
    {
        // A null list gives zero rows.
        if (mGames != null)
        {
            return mGames.size();
        }
        return 0;
    }

    // Provide a direct reference to each of the views of a game row
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        // board views
        public RelativeLayout liveGameInfoRL;
        public TextView channelTV;
        public TextView liveDateTimeTV;
        public LinearLayout futureGameInfoLL;
        public TextView futureDateTV;
        public TextView futureTimeTV;
        public TextView futureGameChannelTV;
        public TextView stadiumTV;
        public TextView scoreTV;
        public TextView elapsedTimeTV;
        public TextView extraTimeTV;
        public ImageView homeTeamIV;
        public ImageView awayTeamIV;
        public TextView homeTeamNameTV;
        public TextView awayTeamNameTV;
        // scorers
        public TextView homeTeamScorersTV;
        public TextView awayTeamScorersTV;
        // last update
        public TextView lastUpdateTV;
        //play offs/outs
        public TextView playOffsOutsTV;

        /**
         * Child views are looked up once per holder and reused for every game later bound to it.
         */
        public ViewHolder(final View gameView)
        {
            super(gameView);

            //boards
            liveGameInfoRL = gameView.findViewById(R.id.live_game_info_RL);
            channelTV = gameView.findViewById(R.id.channel_TV);
            liveDateTimeTV = gameView.findViewById(R.id.live_date_time_TV);
            futureGameInfoLL = gameView.findViewById(R.id.future_game_info_LL);
            futureDateTV = gameView.findViewById(R.id.future_date_TV);
            futureTimeTV = gameView.findViewById(R.id.future_time_TV);
            futureGameChannelTV = gameView.findViewById(R.id.future_game_channel_TV);
            stadiumTV = gameView.findViewById(R.id.stadium_TV);
            scoreTV = gameView.findViewById(R.id.score_TV);
            elapsedTimeTV = gameView.findViewById(R.id.elapsed_time_TV);
            extraTimeTV = gameView.findViewById(R.id.extra_time_TV);
            //teams
            homeTeamIV = gameView.findViewById(R.id.home_team_IV);
            awayTeamIV = gameView.findViewById(R.id.away_team_IV);
            homeTeamNameTV = gameView.findViewById(R.id.home_team_name_TV);
            awayTeamNameTV = gameView.findViewById(R.id.away_team_name_TV);
            // scorers
            homeTeamScorersTV = gameView.findViewById(R.id.home_team_scorers_TV);
            awayTeamScorersTV = gameView.findViewById(R.id.away_team_scorers_TV);
            // last update
            lastUpdateTV = gameView.findViewById(R.id.last_update_TV);
            // play off/outs indicator
            playOffsOutsTV = gameView.findViewById(R.id.playOffsOuts_TV);
        }
    }

    /**
     * Joins both scores with a spaced dash, e.g. "2" and "1" give "2 - 1"; if either is null, the
     * result is "-".
     */
    private String getGameScore(String homeScore, String awayScore)
    {
        if ((homeScore == null) || (awayScore == null))
        {
            return "-";
        } else
        {
            return homeScore + " - " + awayScore;
        }
    }

    // this function will be used to return the goals sorted based on their field "order"
    private List<Event> getOrderedGoals(List<Event> events)
    {
        if (events != null)
        {
            try
            {
                Collections.sort(events, new SortByOrder());
            } catch (Exception e)
            {

            }
            return events;
        }
        return null;
    }

    /**
     * Accepts only ids of exactly 10 characters that MyStringUtils.isNoE does not flag. The
     * character at index 4 picks the label: '1' gives play_off and any other character gives
     * play_out. Every other id returns -1, which onBindViewHolder treats as no label.
     */
    private int getPlayOffOutStringResource(String gameId)
    {
        if ((!MyStringUtils.isNoE(gameId)) && (gameId.length() == 10))
        {
            if (String.valueOf(gameId.charAt(4)).equals("1")) // Play offs
            {
                return R.string.play_off;
            } else // Play outs
            {
                return R.string.play_out;
            }
        }
        return -1;
    }

    /**
     * Uses the same 10-character rule and index-4 choice, and takes the two characters at indexes
     * 5 and 6 as the match day with a leading zero dropped, so "07" becomes "7" while "12" stays
     * "12". Rejected ids give an empty string.
     */
    String getPlayOffOutTitle(String gameId, Context ctx)
    {
        if ((!MyStringUtils.isNoE(gameId)) && (gameId.length() == 10))
        {
            String gameDay = gameId.substring(5, 7);
            char gameDayFirstChar = gameDay.charAt(0);
            if (gameDayFirstChar == '0')
            {
                // we must get this one char from 00 to 09 ...
                gameDay = String.valueOf(gameDay.charAt(1));
            }
            if (String.valueOf(gameId.charAt(4)).equals("1")) // Play offs
            {
                return ctx.getString(R.string.play_off_match_day, gameDay);
            } else // Play outs
            {
                return ctx.getString(R.string.play_out_match_day, gameDay);
            }
        }
        return "";
    }

    /**
     * returns the goals of that team in a string
     */
    private String getTeamScorers(List<Event> orderedGoals, String teamID, Context ctx)
    {
        StringBuilder strBuilder = new StringBuilder();

        if (orderedGoals != null)
        {
            for (Event goal : orderedGoals)
            {
                if (goal.getTeamId().equals(teamID) && (goal.getEventTypeId().equals(Constants.EVENT_TYPE1_GOAL) || goal.getEventTypeId().equals(Constants.EVENT_TYPE2_GOAL)))
                {
                    strBuilder.append(goal.getPlayerFirstName()).append(" ").append(goal.getPlayerLastName()).append(" (").append(goal.getMinute()).append(")\n");
                } else if (!goal.getTeamId().equals(teamID) && goal.getEventTypeId().equals(Constants.EVENT_AUTO_GOAL))
                {
                    strBuilder.append(goal.getPlayerFirstName()).append(" ").append(goal.getPlayerLastName()).append(" (").append(goal.getMinute()).append(") ")
                            .append(ctx.getString(R.string.auto_goal)).append("\n");
                }
            }
        }

        return strBuilder.toString();
    }

    /**
     * Returns null when the list is absent or the position is past the last index.
     */
    GameInfo getGameInfo(int position)
    {
        if ((mGames != null) && (position <= (mGames.size() - 1)))
        {
            return mGames.get(position);
        }
        return null;
    }
}
