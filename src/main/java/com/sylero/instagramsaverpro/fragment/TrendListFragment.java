/*
 * Fetches the trend list for the signed-in user from the backend and shows it in a RecyclerView.
 * The swipe layout serves both as the loading indicator and as the refresh trigger. Each load,
 * whether from onActivityCreated or from a pull, turns the spinner on, posts the user id, and
 * turns the spinner off on every outcome. A good reply replaces the adapter with a freshly built
 * list.
 */
package com.sylero.instagramsaverpro.fragment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sylero.instagramsaverpro.R;
import com.sylero.instagramsaverpro.adapter.TrendListAdapter;
import com.sylero.instagramsaverpro.analystic.BaseApplication;
import com.sylero.instagramsaverpro.api.ApiService;
import com.sylero.instagramsaverpro.api.RetrofitClient;
import com.sylero.instagramsaverpro.trend.model.TrendItem;
import com.sylero.instagramsaverpro.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The posts most downloaded by the app's users; pulling the list down loads it again.
 */
public class TrendListFragment extends BaseFragment {

    SwipeRefreshLayout swipeLayout;
    RecyclerView trendList;

    /**
     * Looks views up through the activity, so it works only once the fragment's layout is in the
     * activity's view hierarchy.
     */
    private void bindViews()
    {
        swipeLayout = (SwipeRefreshLayout)getActivity().findViewById(R.id.fragment_trend_list_swipe);
        trendList   = (RecyclerView)getActivity().findViewById(R.id.fragment_trend_list_list);
    }

    private void loadTrends() throws JSONException
    {
        // Shows the spinner even for the first load, which the user did not start by pulling.
        swipeLayout.setRefreshing(true);

        ApiService service = RetrofitClient.getClient().create(ApiService.class);

        JSONObject params = new JSONObject();
        params.put("user_id", AppUtils.loadAccount(getActivity()).get("user_id"));

        Call<ResponseBody> call = service.trendList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString()));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The spinner is cleared before parsing, so a malformed reply cannot leave it
                // spinning.
                swipeLayout.setRefreshing(false);
                try {
                    // A reply without "trends", such as an error, throws and is reported below.
                    JSONArray trends = new JSONObject(response.body().string()).getJSONArray("trends");

                    ArrayList<TrendItem> items = new ArrayList<>();
                    // Every entry must parse as a TrendItem; a single entry missing a key throws,
                    // and the whole list is dropped in favour of the error toast. An empty array
                    // yields an empty list and no error.
                    for (int i = 0; i < trends.length(); i++) {
                        items.add(new TrendItem(trends.getJSONObject(i)));
                    }
                    // A new adapter per load replaces all earlier rows instead of appending, so a
                    // refresh never duplicates entries.
                    trendList.setAdapter(new TrendListAdapter(items, getActivity()));
                } catch (Exception exp) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                swipeLayout.setRefreshing(false);
                Toast.makeText(getActivity(), getActivity().getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trend_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views must be bound before they are configured or given the refresh listener below.
        bindViews();
        setupRecyclerView(trendList, getActivity(), false);
        setSwipeColors(swipeLayout);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    loadTrends();
                } catch (JSONException exp) {
                    exp.printStackTrace();
                }
            }
        });

        try {
            // Loads once on creation; every later load comes from a pull.
            loadTrends();
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.getInstance().trackScreenView("TREND SCREEN");
    }
}
