// Stand-in for the support library's RecyclerView: a framework GridView whose adapter bridges to the
// obfuscated adapter (a_2), holder (w) and child-attach listener (j).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;

public class RecyclerView extends GridView {
    private final ArrayList<j> attachListeners = new ArrayList<>();
    private ak itemAnimator;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setNumColumns(layoutManager.columns);
    }

    public void setItemAnimator(ak animator) {
        itemAnimator = animator;
    }

    public void setAdapter(final a_2 adapter) {
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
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
                w holder;
                if (row == null) {
                    holder = adapter.a(parent, 0);
                    row = holder.itemView;
                    row.setTag(holder);
                    row.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View view) {
                            for (j listener : attachListeners) listener.a(view);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View view) {
                            for (j listener : attachListeners) listener.b(view);
                        }
                    });
                } else {
                    holder = (w) row.getTag();
                    adapter.d(holder);
                }
                holder.position = position;
                adapter.a(holder, position);
                return row;
            }
        });
    }

    /** The holder of a row. */
    public w b(View row) {
        return (w) row.getTag();
    }

    /** Adds a child-attach listener. */
    public void a(j listener) {
        attachListeners.add(listener);
    }

    public abstract static class a_2 {
        /** The number of rows. */
        public abstract int a();

        /** Creates a row's holder. */
        public abstract w a(ViewGroup parent, int viewType);

        /** Binds a row. */
        public abstract void a(w holder, int position);

        /** A row's holder is recycled. */
        public void d(w holder) {
        }
    }

    public static class w {
        final View itemView;
        int position;

        public w(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position. */
        public final int e() {
            return position;
        }
    }

    public interface j {
        /** A row is attached. */
        void a(View view);

        /** A row is detached. */
        void b(View view);
    }
}
