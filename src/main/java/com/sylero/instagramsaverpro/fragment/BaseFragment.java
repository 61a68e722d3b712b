/*
 * Provides shared helpers for the app's fragments: a two-column grid or a single list for
 * RecyclerViews, hiding the soft keyboard through the host activity, and theme colors for
 * pull-to-refresh spinners. Each subclass instance also gets its own ApiHelper.
 */
package com.sylero.instagramsaverpro.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;

import com.sylero.instagramsaverpro.R;
import com.sylero.instagramsaverpro.helper.ApiHelper;

public abstract class BaseFragment extends Fragment{


    private final boolean enabled = false;

    final ApiHelper helper = new ApiHelper();

    /**
     * Only the layout manager depends on the flag; the default item animator is set in both cases.
     */
    public static void setupRecyclerView(RecyclerView recyclerView, Context context, boolean twoColumns) {
        if (twoColumns) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void hideKeyboard(){
        try {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // With no focused view getCurrentFocus() returns null; that exception, or one from a
            // detached fragment, is swallowed, so the call then does nothing.
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }catch (Exception exp){}
    }

    public void setSwipeColors(SwipeRefreshLayout swipeRefreshLayout){

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
    }

}
