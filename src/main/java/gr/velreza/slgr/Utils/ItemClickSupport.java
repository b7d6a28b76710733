/*
 * Gives a RecyclerView a single row-click listener that reports the adapter position of the tapped
 * row. One instance per RecyclerView is kept in the view's tag. As each row view is attached, it
 * gets the shared click handler. That handler forwards the tap to whichever listener is set at the
 * time of the click.
 */
package gr.velreza.slgr.Utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gr.velreza.slgr.R;

/**
 * Reports taps on the rows of a RecyclerView with their adapter position. It is kept in the
 * RecyclerView's tag under R.id.item_click_support, so addTo returns the same one each time.
 */
public class ItemClickSupport {

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * A single handler is shared by all rows. It looks up the holder of the clicked view at click
     * time, so recycled rows report their current position.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or the adapter is updating, so a listener should check it before
                // indexing data.
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Storing itself in the tag is what lets addTo return this same instance on later calls,
        // so the attach listener is added only once.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // The row view's click listener is set on every attach, which replaces any click
                // listener the adapter set on that same view.
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    /**
     * The first call builds and registers the support object. Later calls on the same RecyclerView
     * return the tagged instance, keeping its current listener.
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    /**
     * A null listener stops reporting without removing the row handlers. The method returns this,
     * so it can be chained after addTo.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
