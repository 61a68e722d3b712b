/*
 * Adds item click handling to a RecyclerView without touching its adapter. One instance per
 * RecyclerView lives in the view's tag, and as each row view attaches to the window it gets shared
 * click and long-click listeners that map the view back to its adapter position and forward to the
 * registered callback. Only rows that attach after a callback is set receive a listener, so
 * register before rows appear.
 */
package com.sylero.instagramsaverpro.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylero.instagramsaverpro.R;

public class ItemClickSupport
{
    private final RecyclerView recyclerView;

    private OnItemClickListener itemClickListener;

    private OnItemLongClickListener itemLongClickListener;

    private View.OnClickListener viewClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (itemClickListener != null)
            {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
                // updating, so callbacks may receive -1.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                itemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private View.OnLongClickListener viewLongClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            if (itemLongClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                return itemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), v);
            }
            return false;
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener()
    {
        @Override
        public void onChildViewAttachedToWindow(View view)
        {
            if (itemClickListener != null)
            {
                view.setOnClickListener(viewClickListener);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(viewLongClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {}
    };

    private ItemClickSupport(RecyclerView recyclerView)
    {

        this.recyclerView = recyclerView;

        // Storing itself under item_click_support lets attach find this instance again rather than
        // registering a second attach listener.
        this.recyclerView.setTag(R.id.item_click_support, this);

        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport attach(RecyclerView recyclerView)
    {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null)
        {
            support = new ItemClickSupport(recyclerView);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener)
    {
        // Returns this so setup can be chained straight after attach.
        this.itemClickListener = listener;
        return this;
    }
    public interface OnItemClickListener
    {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }
    public interface OnItemLongClickListener
    {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }

}
