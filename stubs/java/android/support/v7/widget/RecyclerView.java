// Stand-in for the support library's RecyclerView: a framework GridView whose adapter bridges to the
// adapter, its row holders and the child-attach listeners.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;

public class RecyclerView extends GridView {
    private final ArrayList<OnChildAttachStateChangeListener> attachListeners = new ArrayList<>();
    private DefaultItemAnimator itemAnimator;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setNumColumns(layoutManager.columns);
    }

    public void setItemAnimator(DefaultItemAnimator animator) {
        itemAnimator = animator;
    }

    public void setAdapter(final Adapter adapter) {
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View row, ViewGroup parent) {
                ViewHolder holder;
                if (row == null) {
                    // Always asks for view type 0, whereas the library passes the adapter's
                    // getItemViewType.
                    holder = adapter.onCreateViewHolder(parent, 0);
                    row = holder.itemView;
                    row.setTag(holder);
                    row.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View view) {
                            for (OnChildAttachStateChangeListener listener : attachListeners) listener.onChildViewAttachedToWindow(view);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View view) {
                            for (OnChildAttachStateChangeListener listener : attachListeners) listener.onChildViewDetachedFromWindow(view);
                        }
                    });
                } else {
                    holder = (ViewHolder) row.getTag();
                    // Called just before a holder is rebound to another position, rather than when
                    // the library puts it in its pool.
                    adapter.onViewRecycled(holder);
                }
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
                return row;
            }
        });
    }

    public ViewHolder getChildViewHolder(View row) {
        return (ViewHolder) row.getTag();
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        attachListeners.add(listener);
    }

    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** A row's holder is used for another row. */
        public void onViewRecycled(ViewHolder holder) {
        }
    }

    public static class ViewHolder {
        final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }
}
