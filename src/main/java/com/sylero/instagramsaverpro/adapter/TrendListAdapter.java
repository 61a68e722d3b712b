/*
 * Fills a RecyclerView with trend posts, one row per TrendItem: avatar, name, shortened download
 * count, time since the last download, and either an image or a tap-to-play video.
 * onCreateViewHolder inflates a row into a TrendViewHolder, onBindViewHolder fills it through
 * bindItem, and onViewRecycled puts the video views back to idle. The download button starts a
 * background DownloadTask and also reports the download through postDownloadRecord, an
 * asynchronous JSON POST. The account map used for that report is read once, at construction.
 */
package com.sylero.instagramsaverpro.adapter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.sylero.instagramsaverpro.R;
import com.sylero.instagramsaverpro.api.ApiService;
import com.sylero.instagramsaverpro.api.RetrofitClient;
import com.sylero.instagramsaverpro.background_services.DownloadTask;
import com.sylero.instagramsaverpro.trend.model.TrendItem;
import com.sylero.instagramsaverpro.trend.holder.TrendViewHolder;
import com.sylero.instagramsaverpro.util.AppUtils;
import com.sylero.instagramsaverpro.util.FontStyle;
import com.sylero.instagramsaverpro.util.ImageLoader;
import com.sylero.instagramsaverpro.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrendListAdapter extends RecyclerView.Adapter
{
    ArrayList<TrendItem> items;
    Context context;

    /**
     * Snapshot of the stored account taken in the constructor; its "user_id" entry goes into every
     * download report, so an account saved later is not seen until a new adapter is built.
     */
    HashMap<String,String> accountData;


    public TrendListAdapter(ArrayList<TrendItem> items, Context context)
    {
        this.items=items;
        this.context=context;
        accountData=AppUtils.loadAccount(context);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The raw adapter type hands every holder over as RecyclerView.ViewHolder; the cast holds
        // because createViewHolder only ever builds TrendViewHolder.
        bindItem((TrendViewHolder) holder,position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        resetVideoState((TrendViewHolder) holder);
    }

    /**
     * Hides the VideoView and shows the play button so a recycled row starts idle; a rebound video
     * row needs another tap to play.
     */
    public void resetVideoState(final TrendViewHolder holder)
    {
        super.onViewRecycled(holder);

        holder.postVideo.setVisibility(View.GONE);
        holder.playButton.setVisibility(View.VISIBLE);

    }

    public void bindItem(final TrendViewHolder holder, final int position)
    {

        final TrendItem item=items.get(position);

        ArrayList<TextView> viewList=new ArrayList<>();
        viewList.add(holder.downloadCount);
        viewList.add(holder.userName);
        viewList.add(holder.lastDownload);

        FontStyle.KALIN.applyFonts(this.context,viewList);

        ImageLoader.loadRoundedImage(this.context,item.getProfileImageUrl(),holder.profileImage);
        holder.userName.setText(item.getUserName()); //kullanici adi

        // The count becomes a string so abbreviateCount can shorten it by digit length, e.g. 12345
        // turns into "12" followed by the R.string.bin text.
        holder.downloadCount.setText(AppUtils.abbreviateCount(this.context,String.valueOf(item.getDownloadCount()))+" "+context.getString(R.string.download_count));

        // Both timestamps share this pattern; the shown span runs from created to downloaded, e.g.
        // 2 h 5 min apart gives "2" plus the saat text. If either string fails to parse, the error
        // is printed and the text view keeps its previous content.
        SimpleDateFormat form = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        try
        {
            Date start = form.parse(item.getCreatedAt());
            Date end=form.parse(item.getDownloadedAt());
            holder.lastDownload.setText(AppUtils.formatElapsedTime(start, end, this.context)+" "+context.getString(R.string.before));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        //indirme butonu
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh listener is set on each bind, so it captures the current row's item and
                // position. "img" starts the task with 1 and the image URL, "video" with 2 and the
                // video URL; any other type starts no download.
                if(item.getType().equals("img"))
                {
                    new DownloadTask(context, 1, item.getImageUrl(), position,"profil").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else if(item.getType().equals("video"))
                {
                    new DownloadTask(context, 2, item.getVideoUrl(), position,"profil").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }


                // The report is sent on every click whatever the type; a JSONException from
                // building the body is only printed and does not stop the download.
                try
                {
                    postDownloadRecord(accountData.get("user_id"),item.getType(),item.getUrl(),item.getImageUrl(),item.getVideoUrl());

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });


        //durum resim ise
        if(item.getType().equals("img"))
        {
            // Image rows hide both video controls so nothing left from a recycled video row shows;
            // rows of any other type keep whatever visibility they had.
            holder.postImage.setVisibility(View.VISIBLE);
            holder.postVideo.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.GONE);

            ImageLoader.loadImage(this.context,item.getImageUrl(),holder.postImage);

        }
        else if(item.getType().equals("video")) //durum video ise
        {
            holder.playButton.setVisibility(View.VISIBLE);
            holder.postImage.setVisibility(View.GONE);
            holder.postVideo.setVisibility(View.GONE);

            holder.playButton.setOnClickListener(new View.OnClickListener()
            {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v)
                {

                    // Swaps the play button for the VideoView, loads the URL and starts it,
                    // showing the progress bar until the first frame renders. Setting the URI on
                    // each tap reloads the stream rather than resuming a paused one.
                    holder.playButton.setVisibility(View.GONE);
                    holder.postImage.setVisibility(View.GONE);
                    holder.postVideo.setVisibility(View.VISIBLE);
                    holder.postVideo.setVideoURI(Uri.parse(item.getVideoUrl()));
                    holder.postVideo.requestFocus();
                    holder.postVideo.start();
                    holder.progressBar.setVisibility(View.VISIBLE);

                    //video yuklenirken progress bar gostersin
                    holder.postVideo.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra)
                        {
                            boolean p=false;

                            // Only the rendering-start event hides the spinner and counts as
                            // handled; buffering and other info codes return false.
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                            {
                                holder.progressBar.setVisibility(View.GONE);
                                p = true;
                            }

                            return p;
                        }
                    });
                }
            });

            // A touch while playing pauses and brings the play button back; returning false leaves
            // the event unconsumed.
            holder.postVideo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    //video dokunuldugunda durdu
                    if(holder.postVideo.isPlaying())
                    {
                        holder.postVideo.pause();
                        holder.playButton.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });

        }
    }

    // yeni indirme olustuguna dair post islemi
    public void postDownloadRecord(String userId,String imgOrVideo,String url,String imgUrl,String videoUrl) throws JSONException
    {
        // Builds a five-field JSON body, posts it to new_download and returns at once; the outcome
        // arrives later on the main thread through the executor set in RetrofitClient.
        ApiService service = RetrofitClient.getClient().create(ApiService.class);

        MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("user_id",userId);
        jsonObject.put("img_or_video",imgOrVideo);
        jsonObject.put("url",url);
        jsonObject.put("img_url",imgUrl);
        jsonObject.put("video_url",videoUrl);

        String jsonString = jsonObject.toString();

        Call<ResponseBody> newTaskCall = service.newDownload(RequestBody.create(JSON_TYPE, jsonString));

        newTaskCall.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                // A non-success response has a null body, so parsing throws and lands in the
                // catch, which only logs; no retry is made and nothing is shown to the user.
                try
                {
                    ResponseBody responseBody = response.body();
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    Logger.logTagged("GELEN TEXT",""+jsonObject);

                }
                catch (Exception e)
                {
                    Logger.logTagged("GELEN TEXT","catch : "+e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.logTagged("GELEN TEXT","catch : "+t.getMessage());
            }
        });

    }

    public TrendViewHolder createViewHolder(final ViewGroup parent, int viewType)
    {
        // Inflates with attachToRoot false because RecyclerView adds the row itself; passing the
        // parent still lets the XML layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trend_item_list, parent,false);
        return new TrendViewHolder(v);
    }
}
