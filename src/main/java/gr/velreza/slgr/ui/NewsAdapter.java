/*
 * Shows a list of New items in a RecyclerView, using one of three row layouts picked for each item
 * from its own getNewType value. getItemViewType reads that value, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it from the same list position.
 * setNewsList replaces the whole list and uses DiffUtil so that only changed rows are redrawn. In
 * the horizontal layout, taps on the text views pass the item's slug to the listener registered
 * with setMoreDetailsListener; the other layouts get no click handlers here.
 */
package gr.velreza.slgr.ui;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import gr.velreza.slgr.R;
import gr.velreza.slgr.Utils.DateTimeHelper;
import gr.velreza.slgr.model.New;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Starts empty rather than null, so getItemCount, getItemViewType and the diff branch of
     * setNewsList work before any data arrives. Every read in this class goes through this one
     * reference, so when setNewsList swaps it, every row shows the new list.
     */
    private ArrayList<New> mNewsList = new ArrayList<>();
    /**
     * Receives slugs from onMorePressed; until setMoreDetailsListener is called it stays null and
     * taps are ignored.
     */
    private MoreDetailsPressedListener mListener;


    /**
     * Holder for TOTAL_NEW_TYPE rows, the only holder with a date view.
     */
    public class TotalNewViewHolder extends RecyclerView.ViewHolder {

        ImageView newImage;
        TextView newTitle;
        TextView newDate;
        TextView newType;
        TextView newContent;

        public TotalNewViewHolder(@NonNull View itemView) {
            super(itemView);

            newImage = itemView.findViewById(R.id.new_image);
            newTitle = itemView.findViewById(R.id.new_title);
            newContent = itemView.findViewById(R.id.new_content);
            newDate = itemView.findViewById(R.id.new_date);
            newType = itemView.findViewById(R.id.new_type);


        }
    }

    /**
     * Holder for HORIZONTAL_NEW_TYPE rows; onBindViewHolder gives newMore, newType, newContent and
     * newTitle the same tap handler.
     */
    public class NewViewHolder extends RecyclerView.ViewHolder {

        ImageView newImage;
        TextView newTitle;
        TextView newType;
        TextView newContent;
        TextView newMore;

        public NewViewHolder(@NonNull View itemView) {
            super(itemView);

            newImage = itemView.findViewById(R.id.new_image);
            newTitle = itemView.findViewById(R.id.new_title);
            newType = itemView.findViewById(R.id.new_type);
            newContent = itemView.findViewById(R.id.new_content);
            newMore = itemView.findViewById(R.id.new_more);


        }
    }

    /**
     * Holder for VERTICAL_NEW_TYPE rows; its view ids differ from the other two layouts (image_new
     * rather than new_image), so it cannot share their lookups.
     */
    public class VerticalNewViewHolder extends RecyclerView.ViewHolder {
        ImageView newImage;
        TextView newTitle;
        TextView newContent;

        public VerticalNewViewHolder(@NonNull View itemView) {
            super(itemView);
            newImage = itemView.findViewById(R.id.image_new);
            newTitle = itemView.findViewById(R.id.title_new);
            newContent = itemView.findViewById(R.id.content_new);
        }
    }

    /**
     * View type codes; items carry one of these in getNewType, and getItemViewType returns it
     * unchanged.
     */
    public static final int HORIZONTAL_NEW_TYPE = 0;
    public static final int VERTICAL_NEW_TYPE = 1;
    public static final int TOTAL_NEW_TYPE = 2;

    /**
     * Tag strings that extractNewType matches exactly against an item's tags to choose a category
     * label.
     */
    public static final String FANTASY_LEAGUE = "fantasy-league";
    public static final String SIXTY_YEARS_ETHNIKI = "60-years-a-ethniki";
    public static final String NIVEA_MEN_BEST_GOAL = "nivea-men-best-goal";
    public static final String NIVEA_MEN_PLAYER = "nivea-men-player-of-the-month";
    public static final String YOUTH_NEWS = "youth-news";
    public static final String INTERVIEW = "interview";
    public static final String EVENTS = "events";
    public static final String SOCIAL_ACTION = "social-action";
    public static final String LATEST_NEWS = "latest-news";


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than 0 or 1 falls to default and gets the full layout, so type 2 and
        // unknown codes look alike here; onBindViewHolder only fills the full layout for type 2.
        switch (viewType) {


            case HORIZONTAL_NEW_TYPE: {
                View view = inflater.inflate(R.layout.new_view_layout, parent, false);
                return new NewViewHolder(view);
            }

            case VERTICAL_NEW_TYPE: {
                View view = inflater.inflate(R.layout.vertical_new_item_layout, parent, false);
                return new VerticalNewViewHolder(view);
            }

            default: {
                View view = inflater.inflate(R.layout.new_fragment_item_layout, parent, false);

                return new TotalNewViewHolder(view);
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's type rather than re-reading the item, so the cast in each case
        // matches the holder that onCreateViewHolder built.
        switch (holder.getItemViewType()) {


            case HORIZONTAL_NEW_TYPE: {
                NewViewHolder newViewHolder = (NewViewHolder) holder;

                // Glide loads the image asynchronously into the recycled ImageView, replacing what
                // an earlier bind put there.
                Glide.with(newViewHolder.newImage.getContext())
                        .load(mNewsList.get(position).getImage())
                        .into(newViewHolder.newImage);

                // Darkens the image by multiplying it with a fixed color; the filter is set again
                // on every bind, whenever the image load finishes.
                newViewHolder.newImage.setColorFilter(0xff555555, PorterDuff.Mode.MULTIPLY);
                newViewHolder.newTitle.setText(mNewsList.get(position).getTitle());
                newViewHolder.newContent.setText(mNewsList.get(position).getContent());
                // Every text view in this layout opens details with the same slug. The position is
                // the holder's at tap time, as rows that only move are not bound again.
                newViewHolder.newMore.setOnClickListener(view -> onMorePressed(newViewHolder.getAdapterPosition()));

                newViewHolder.newType.setOnClickListener(view -> onMorePressed(newViewHolder.getAdapterPosition()));
                newViewHolder.newContent.setOnClickListener(view -> onMorePressed(newViewHolder.getAdapterPosition()));
                newViewHolder.newTitle.setOnClickListener(view -> onMorePressed(newViewHolder.getAdapterPosition()));

                return;
            }

            case VERTICAL_NEW_TYPE: {
                VerticalNewViewHolder verticalNewViewHolder = (VerticalNewViewHolder) holder;

                Glide.with(verticalNewViewHolder.newImage.getContext())
                        .load(mNewsList.get(position).getImage())
                        .into(verticalNewViewHolder.newImage);

                verticalNewViewHolder.newTitle.setText(mNewsList.get(position).getTitle());
                verticalNewViewHolder.newTitle.setText(mNewsList.get(position).getTitle());
                verticalNewViewHolder.newContent.setText(mNewsList.get(position).getContent());
                return;
            }

            case TOTAL_NEW_TYPE: {
                TotalNewViewHolder totalNewViewHolder = (TotalNewViewHolder) holder;

                // Only this layout shows R.drawable.ic_logo while the image loads.
                Glide.with(totalNewViewHolder.newImage.getContext())
                        .load(mNewsList.get(position).getImage())
                        .placeholder(R.drawable.ic_logo)
                        .into(totalNewViewHolder.newImage);

                totalNewViewHolder.newTitle.setText(mNewsList.get(position).getTitle());
                // The publish time is formatted for display by DateTimeHelper.getNewTime.
                totalNewViewHolder.newDate.setText(DateTimeHelper.getNewTime(mNewsList.get(position).getPublishedAt()));
                totalNewViewHolder.newContent.setText(mNewsList.get(position).getContent());
                // The label comes from the first matching tag in extractNewType's fixed order, or
                // is empty.
                totalNewViewHolder.newType.setText(extractNewType(mNewsList.get(position).getTags(), totalNewViewHolder.newType.getContext()));
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 only if setNewsList was given null.
        if (mNewsList != null) {
            return mNewsList.size();
        }
        return 0;
    }

    /**
     * When the current list is null, the new list is taken as it is and no change is notified.
     * Otherwise the old and new lists are diffed before the field is replaced. For example, old
     * ids 1,2,3 and new ids 2,3,4 are dispatched as removing the first row and inserting one at
     * the end.
     */
    public void setNewsList(ArrayList<New> newsList) {
        if (mNewsList == null) {
            mNewsList = newsList;
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mNewsList.size();
                }

                @Override
                public int getNewListSize() {
                    return newsList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Two rows count as the same item when their getId values compare equal with
                    // ==; equal items are then checked with equals to decide whether to redraw.
                    return mNewsList.get(oldItemPosition).getId()
                            == (newsList.get(newItemPosition).getId());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    New newNews = newsList.get(newItemPosition);
                    New oldNews = mNewsList.get(oldItemPosition);

                    return oldNews.equals(newNews);

                }
            });

            // The callbacks read mNewsList as the old list, so this assignment must come after
            // calculateDiff and before dispatchUpdatesTo.
            mNewsList = newsList;
            result.dispatchUpdatesTo(this);
        }

    }


    /**
     * Each item's own getNewType decides the layout, so every list passed in must already have
     * that field set to one of the type codes.
     */
    @Override
    public int getItemViewType(int position) {
        if (mNewsList != null) {
            return mNewsList.get(position).getNewType();
        }
        return super.getItemViewType(position);

    }

    /**
     * Returns the backing list itself, so changes made through it bypass DiffUtil and notify
     * nothing.
     */
    public ArrayList<New> getNewsList() {
        return mNewsList;
    }

    public boolean isNewsListNullOrEmpty() {
        return mNewsList == null || mNewsList.size() == 0;
    }

    /**
     * Removes all color by setting the saturation to 0, then draws the image at alpha 128, about
     * half opacity.
     */
    public static void greyScaleImage(ImageView v) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
        v.setColorFilter(cf);
        //0-255
        v.setImageAlpha(128);
    }


    /**
     * Checks the tags in a fixed order and returns the label for the first hit, so an item tagged
     * both interview and events shows the interviews label. Returns an empty string when nothing
     * matches; tags must not be null, because contains is called on it directly.
     */
    private String extractNewType(List<String> tags, Context context) {

        if (tags.contains(FANTASY_LEAGUE)) {
            return context.getResources().getString(R.string.fantasyLeague);
        }

        if (tags.contains(SIXTY_YEARS_ETHNIKI)) {
            return context.getResources().getString(R.string.sixtyYearsAEthniki);
        }

        if (tags.contains(NIVEA_MEN_BEST_GOAL)) {
            return context.getResources().getString(R.string.niveaMenGoal);
        }

        if (tags.contains(NIVEA_MEN_PLAYER)) {
            return context.getResources().getString(R.string.niveaMenMonth);
        }

        if (tags.contains(YOUTH_NEWS)) {
            return context.getResources().getString(R.string.protathlimataIpodomis);
        }

        if (tags.contains(INTERVIEW)) {
            return context.getResources().getString(R.string.interviews);
        }

        if (tags.contains(EVENTS)) {
            return context.getResources().getString(R.string.events);
        }

        if (tags.contains(SOCIAL_ACTION)) {
            return context.getResources().getString(R.string.socialAction);
        }

        if (tags.contains(LATEST_NEWS)) {
            return context.getResources().getString(R.string.LatestNews);
        }

        return "";

    }


    /**
     * Returns null when the position is outside the list, and NewsFragment then skips navigation.
     */
    public String getNewsItemSlug(int adapterPosition) {
        New newsListItem = getNewsListItem(adapterPosition);
        return newsListItem != null ? newsListItem.getSlug() : null;
    }

    public New getNewsListItem(int adapterPosition) {
        // Positions past the end give null: with 3 items, position 3 fails the test 3 <= 2.
        if (mNewsList != null && adapterPosition <= mNewsList.size() - 1) {
            return mNewsList.get(adapterPosition);
        }
        return null;
    }

    public void setMoreDetailsListener(MoreDetailsPressedListener listener) {
        mListener = listener;
    }

    /**
     * Looks up the slug from the current list at tap time, so it reflects any list swapped in
     * since the row was bound.
     */
    private void onMorePressed(int position) {
        if (mListener != null) {
            mListener.onMorePressed(mNewsList.get(position).getSlug());
        }
    }

    /**
     * Implemented by the caller of setMoreDetailsListener; it receives only the slug of the tapped
     * item.
     */
    public interface MoreDetailsPressedListener {
        void onMorePressed(String slug);
    }

}
