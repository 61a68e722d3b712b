// Stand-in for the support library's SwipeRefreshLayout: a FrameLayout that calls its listener when the
// list it holds is pulled down from the top, and shows a spinner while refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    private final ProgressBar spinner;
    private OnRefreshListener listener;
    private float startY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public void setColorSchemeResources(int... colorIds) {
        // Uses only the first colour; the library cycles through all of them.
        spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorIds[0])));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - startY > getHeight() / 4f
                && !getChildAt(0).canScrollVertically(-1) && spinner.getVisibility() != VISIBLE && listener != null) {
            // Refreshes mid-move once past a quarter of the height; the library waits for release
            // past its trigger distance.
            setRefreshing(true);
            listener.onRefresh();
            return true;
        }
        return false;
    }

    public interface OnRefreshListener {
        /** The list was pulled down. */
        void onRefresh();
    }
}
