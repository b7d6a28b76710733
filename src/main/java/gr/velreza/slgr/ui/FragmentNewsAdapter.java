/*
 * Shows news items as cards in a RecyclerView, filling each card's image, title, date, content and
 * a type label. New lists arrive through setNewsList, which uses DiffUtil to compare them with the
 * held list, so only changed rows are animated and rebound. During binding, extractNewType picks
 * the type label as the first known tag found in a fixed priority order.
 */
package gr.velreza.slgr.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import gr.velreza.slgr.R;
import gr.velreza.slgr.model.New;

import java.util.ArrayList;
import java.util.List;

public class FragmentNewsAdapter extends RecyclerView.Adapter<FragmentNewsAdapter.TotalNewViewHolder>
{
    /**
     * Tag values recognised by extractNewType; the matching value itself is shown as the type
     * label, not translated text.
     */
    private static final String FANTASY_LEAGUE = "fantasy-league";
    private static final String SIXTY_YEARS_ETHNIKI = "60-years-a-ethniki";
    private static final String NIVEA_MEN_BEST_GOAL = "nivea-men-best-goal";
    private static final String NIVEA_MEN_PLAYER = "nivea-men-player-of-the-month";
    private static final String YOUTH_NEWS = "youth-news";
    private static final String INTERVIEW = "interview";
    private static final String EVENTS = "events";
    private static final String LATEST_NEWS = "latest-news";
    private static final String SOCIAL_ACTION = "social-action";

    /**
     * Starts empty rather than null, so the first setNewsList also goes through the diff, which
     * reports every item as inserted.
     */
    private ArrayList<New> mNewsList = new ArrayList<>();

    public FragmentNewsAdapter()
    {
    }

    @Override
    public TotalNewViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View totalNewsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_fragment_item_layout, parent, false);

        return new TotalNewViewHolder(totalNewsView);
    }

    @Override
    public void onBindViewHolder(FragmentNewsAdapter.TotalNewViewHolder holder, int position)
    {
        // Glide replaces any request still running on this recycled ImageView with the new item's
        // image.
        Glide.with(holder.newImage.getContext())
                .load(mNewsList.get(position).getImage())
                .into(holder.newImage);
        holder.newTitle.setText(mNewsList.get(position).getTitle());
        holder.newDate.setText(mNewsList.get(position).getPublishedAt());
        holder.newContent.setText(mNewsList.get(position).getContent());
        // The label comes from the item's tags through extractNewType and is empty when no known
        // tag is present.
        holder.newType.setText(extractNewType(mNewsList.get(position).getTags()));
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows.
        if (mNewsList != null)
        {
            return mNewsList.size();
        } else
        {
            return 0;
        }
    }

    /**
     * This method updates the list of total news and refreshes the view
     *
     * @param newsList the new list of total news
     */
    public void setNewsList(final ArrayList<New> newsList)
    {
        if (mNewsList == null)
        {
            mNewsList = newsList;
        } else
        {
            //use the DiffUtil to compare the new list with the old one and automatically update the view
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback()
            {
                @Override
                public int getOldListSize()
                {
                    return mNewsList.size();
                }

                @Override
                public int getNewListSize()
                {
                    return newsList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
                {
                    // Items with equal ids are treated as the same row, so a changed item is
                    // rebound in place rather than removed and inserted.
                    return mNewsList.get(oldItemPosition).getId() == newsList.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
                {
                    // New.equals decides whether a matched row needs rebinding.
                    return mNewsList.get(oldItemPosition).equals(newsList.get(newItemPosition));
                }
            });
            // The new list is stored before dispatching, so the rebinds triggered by
            // dispatchUpdatesTo read the new items.
            mNewsList = newsList;
            result.dispatchUpdatesTo(this);
        }
    }

    /**
     * this method finds type of each news given its tags
     *
     * @param tags the list of tags as in the model
     * @return a string that represents the news type
     */
    private String extractNewType(List<String> tags)
    {
        // Checks tags in this fixed order and returns the first one present; for example, tags
        // containing both latest-news and interview give interview, because interview is checked
        // earlier.
        if (tags.contains(FANTASY_LEAGUE))
        {
            return FANTASY_LEAGUE;
        } else if (tags.contains(SIXTY_YEARS_ETHNIKI))
        {
            return SIXTY_YEARS_ETHNIKI;
        } else if (tags.contains(NIVEA_MEN_BEST_GOAL))
        {
            return NIVEA_MEN_BEST_GOAL;
        } else if (tags.contains(NIVEA_MEN_PLAYER))
        {
            return NIVEA_MEN_PLAYER;
        } else if (tags.contains(YOUTH_NEWS))
        {
            return YOUTH_NEWS;
        } else if (tags.contains(INTERVIEW))
        {
            return INTERVIEW;
        } else if (tags.contains(EVENTS))
        {
            return EVENTS;
        } else if (tags.contains(SOCIAL_ACTION))
        {
            return SOCIAL_ACTION;
        } else if (tags.contains(LATEST_NEWS))
        {
            return LATEST_NEWS;
        } else
            return "";
    }

    /**
     * The actual ViewHolder - contains all the View elements of the inflated item layout
     */
    public class TotalNewViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * These views handle the corresponding views that exist in the cardView created in the different rows of the RecyclerView
         */
        ImageView newImage;
        TextView newTitle;
        TextView newContent;
        TextView newDate;
        TextView newType;

        /**
         * Each child view is looked up once when the holder is created, so binding does not search
         * the layout again.
         */
        public TotalNewViewHolder(View itemView)
        {
            super(itemView);
            newImage = itemView.findViewById(R.id.new_image);
            newTitle = itemView.findViewById(R.id.new_title);
            newContent = itemView.findViewById(R.id.new_content);
            newDate = itemView.findViewById(R.id.new_date);
            newType = itemView.findViewById(R.id.new_type);
        }
    }
}
