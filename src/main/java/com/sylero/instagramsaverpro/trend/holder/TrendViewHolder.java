/*
 * Holds the views of one trend row, looked up once when the holder is created so rebinding a
 * recycled row needs no further lookups; TrendListAdapter reads and toggles these public fields
 * directly.
 */
package com.sylero.instagramsaverpro.trend.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.sylero.instagramsaverpro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TrendViewHolder extends RecyclerView.ViewHolder
{
    public RoundedImageView profileImage;
    public TextView userName;
    public TextView downloadCount;
    public TextView lastDownload;
    public ImageButton downloadButton;
    public ImageButton playButton;
    public VideoView postVideo;
    public ImageView postImage;
    public ProgressBar progressBar;

    /**
     * Each ID must exist in the row_trend_item_list layout with a matching widget type, otherwise
     * the field is null or the cast throws.
     */
    public TrendViewHolder(View itemView)
    {
        super(itemView);

        profileImage=(RoundedImageView)itemView.findViewById(R.id.row_trend_item_list_imgProfile);
        userName=(TextView)itemView.findViewById(R.id.row_trend_item_list_textUserName);
        downloadCount=(TextView)itemView.findViewById(R.id.row_trend_item_list_textDownloadNumber);
        lastDownload=(TextView)itemView.findViewById(R.id.row_trend_item_list_textLastDownload_at);
        downloadButton=(ImageButton)itemView.findViewById(R.id.row_trend_item_list_imgDownload);

        // The adapter switches among these four: image rows show postImage, video rows show
        // playButton, then postVideo and progressBar once play is tapped.
        playButton=(ImageButton)itemView.findViewById(R.id.row_trend_item_list_imgVideoPlay);
        postImage=(ImageView)itemView.findViewById(R.id.row_trend_item_list_imgPostImage);
        postVideo=(VideoView)itemView.findViewById(R.id.row_trend_item_list_videoPostVideo);
        progressBar=(ProgressBar)itemView.findViewById(R.id.row_trend_item_list_prgPlay);

    }
}
