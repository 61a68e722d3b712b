/*
 * Copies one trend entry from a JSON object into immutable fields, one per backend key. Every key
 * is required: getString and getInt throw JSONException when any key is missing, so no partly
 * filled item is ever built.
 */
package com.sylero.instagramsaverpro.trend.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One post of the trend list, as the backend's trend_list answers it.
 */
public class TrendItem
{
    private final String userName;
    private final String profileImageUrl;
    private final int downloadCount;
    private final String createdAt;
    private final String downloadedAt;
    private final String type;
    private final String url;
    private final String imageUrl;
    private final String videoUrl;

    public TrendItem(JSONObject json) throws JSONException
    {
        userName = json.getString("user_name");
        profileImageUrl = json.getString("user_profile");
        // org.json's getInt also accepts a numeric string such as "12" and throws for a value that
        // is not a number.
        downloadCount = json.getInt("download_count");
        createdAt = json.getString("created_at");
        downloadedAt = json.getString("downloaded_at");
        // Holds the raw img_or_video text; the tests expect "video" for a video post.
        type = json.getString("img_or_video");
        url = json.getString("url");
        imageUrl = json.getString("img_url");
        videoUrl = json.getString("video_url");
    }

    public String getUserName() { return userName; }

    public String getProfileImageUrl() { return profileImageUrl; }

    public int getDownloadCount() { return downloadCount; }

    public String getCreatedAt() { return createdAt; }

    public String getDownloadedAt() { return downloadedAt; }

    public String getType() { return type; }

    public String getUrl() { return url; }

    public String getImageUrl() { return imageUrl; }

    public String getVideoUrl() { return videoUrl; }
}
