/*
 * Turns an Instagram post link copied to the clipboard into a preview and a one-tap download. Each
 * resume reads the clipboard, and a matching link starts ScrapeTask. ScrapeTask fetches the page
 * off the main thread and takes the image and video addresses from its og meta tags into fields
 * that its UI-thread callback then reads. showResult shows the link and media type and rebinds the
 * download button to the newest URLs. A click starts a DownloadTask on the thread pool and reports
 * the download to the backend through sendDownloadRequest. The views are bound in
 * onActivityCreated, which runs before onResume first touches them.
 */
package com.sylero.instagramsaverpro.fragment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sylero.instagramsaverpro.R;
import com.sylero.instagramsaverpro.analystic.BaseApplication;
import com.sylero.instagramsaverpro.api.ApiService;
import com.sylero.instagramsaverpro.api.RetrofitClient;
import com.sylero.instagramsaverpro.background_services.DownloadTask;
import com.sylero.instagramsaverpro.util.AppUtils;
import com.sylero.instagramsaverpro.util.FontStyle;
import com.sylero.instagramsaverpro.util.Logger;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class FastDownloadFragment extends BaseFragment{

    ProgressDialog progressDialog;

    /*hashmap tutucu*/
    private HashMap<String, String> userData;

    /* viewler*/
    TextView descriptionText,titleText,linkText,statusText;
    RoundedImageView imagePreview;
    ImageButton refreshButton,downloadButton;
    ProgressBar loadingBar;

    /*isimlendirilen dosyalar için isim säyacı*/
    int downloadCounter = 0;

    /**
     * Views are looked up through the activity rather than a fragment root, so this needs the
     * inflated layout already attached, which holds once onActivityCreated runs.
     */
    private void bindViews()
    {

        // Kept only to supply the "user_id" value sent with each download report.
        userData = AppUtils.loadAccount(getActivity());

        imagePreview        = (RoundedImageView)getActivity().findViewById(R.id.fragment_fast_download_imgLink);
        descriptionText     = (TextView)getActivity().findViewById(R.id.fragment_fast_download_textAciklama);
        titleText           = (TextView)getActivity().findViewById(R.id.fragment_fast_download_textTitle);
        linkText            = (TextView)getActivity().findViewById(R.id.fragment_fast_download_textManuelLink);
        statusText          = (TextView)getActivity().findViewById(R.id.fragment_fast_download_textStatus);
        refreshButton       = (ImageButton)getActivity().findViewById(R.id.fragment_fast_download_btnRefresh);
        downloadButton      = (ImageButton)getActivity().findViewById(R.id.fragment_fast_download_btnDownload);
        loadingBar          = (ProgressBar)getActivity().findViewById(R.id.fragment_fast_download_prgLoad);

        /*progress dialog*/
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        // Not cancelable, so the dialog stays until ScrapeTask's callback dismisses it.
        progressDialog.setCancelable(false);
    }

    private void styleTexts()
    {
        ArrayList<TextView> viewler = new ArrayList<>();
        viewler.add(descriptionText);
        viewler.add(titleText);
        viewler.add(linkText);
        viewler.add(statusText);

        FontStyle.NORMAL.applyFonts(getActivity(),viewler);
    }

    private void setupRefreshClick()
    {
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchFromClipboard();
            }
        });
    }

    /**
     * Called on every resume and on each refresh tap, so returning to the screen rescans whatever
     * is on the clipboard.
     */
    private void fetchFromClipboard() {
        try {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // A plain substring test: any clipboard text containing the site address counts, even
            // with extra words around it. If the clipboard holds no text, the exception is
            // swallowed and nothing is shown.
            if (clipboard.getText().toString().contains("https://www.instagram.com/")) {
                new ScrapeTask(clipboard.getText().toString()).execute(new String[0]);
            }else {
                Toast.makeText(getActivity(),getActivity().getString(R.string.insta_url_bulunamadi), Toast.LENGTH_SHORT).show();
                loadingBar.setVisibility(View.GONE);
            }
        } catch (Exception exp){}
    }

    /**
     * Raw AsyncTask: the URL comes from the constructor and the execute arguments go unused.
     * Results travel back through the fields below, which the background step writes and the UI
     * step reads.
     */
    private class ScrapeTask extends AsyncTask
    {
        private String pageUrl;

        public ScrapeTask(String url)
        {
            this.pageUrl=url;
        }

        String imageUrl=null;
        String videoUrl=null;
        String pageHtml=null;

        protected String scrapePage(String... params)
        {
            try
            {

                Connection connection = Jsoup.connect(pageUrl);
                // Timeout is in milliseconds, so a slow page may keep the dialog up for up to a
                // minute.
                connection.timeout(60000);
                Document document = connection.get();    // get page html

                pageHtml = String.valueOf(document);

                Element image = document.select("meta[property=og:image]").first();
                imageUrl = image.attr("content");

                // Pages without a video tag make first() return null, and the attr call then
                // throws. The catch below absorbs it and leaves videoUrl null, which later marks
                // the post as an image.
                Element videoURL = document.select("meta[property=og:video:secure_url]").first();
                videoUrl = videoURL.attr("content");

            } catch (Throwable t)
            {
                Log.e("error:",t.getMessage()==null?"Hata : ":t.getMessage());
            }

            // Only the video address is returned; the image address and page HTML stay in fields.
            return videoUrl;
        }

        protected void showPreview(String videoUrl)
        {
            super.onPostExecute(videoUrl);

            loadingBar.setVisibility(View.GONE);
            progressDialog.dismiss();

            // A null image address means the fetch or parse failed, and it is reported as a
            // timeout. Otherwise a null video means an image post, a non-empty one a video post,
            // and an empty string updates neither the labels nor the button, though the preview
            // still loads.
            if (imageUrl != null)
            {
                if (videoUrl==null){
                    // For image posts the image address is also passed as the video address, so
                    // both JSON fields carry it later.
                    showResult(pageUrl, imageUrl, imageUrl, true);
                    Log.d("LINK RESIM",""+imageUrl);
                }else if (!videoUrl.equals("")){
                    showResult(pageUrl, imageUrl, videoUrl, false);
                    Log.d("LINK RESIM",""+imageUrl);
                    Log.d("LINK VIDEO",""+videoUrl);
                }

                Glide.with(getActivity())
                        .load(imageUrl)
                        .centerCrop()
                        .placeholder(R.drawable.logo)
                        .crossFade()
                        .into(imagePreview);
            }else {
                Toast.makeText(getActivity(),getActivity().getString(R.string.error_timeout), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return scrapePage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showPreview((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    /**
     * Each call replaces the download click listener, so the button always acts on the most recent
     * scrape, with the values captured here.
     */
    private void showResult(final String pageUrl, final String imageUrl, final String videoUrl , final boolean isImage)
    {
        try {

            if (imageUrl.contains(" ")){
                Log.d("IMAGE URL","Bosluk var");
            }

            Log.d("IMAGE URL",imageUrl);
        }catch (Exception exp){
            exp.printStackTrace();
        }


        linkText.setText(getString(R.string.url)+" : " + pageUrl);
        downloadButton.setEnabled(true);


        if (isImage){
            statusText.setText(getString(R.string.resim));
        }else {
            statusText.setText(getString(R.string.video));
        }



        // Each tap starts a new download and a new backend report; nothing stops repeated taps on
        // the same post.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getActivity(),getActivity().getString(R.string.download_started), Toast.LENGTH_SHORT).show();

                // The counter cycles through 1 to 5, then 0. Starting from 0, taps give 1, 2, 3,
                // 4, 5, then 0, then 1 again. It goes to DownloadTask as its file name counter.
                if (downloadCounter>=5){
                    downloadCounter = 0;
                }else {
                    downloadCounter++;
                }

                String img_video = "";

                if (isImage){
                    // Type 1 is a photo and type 2 a video, per the argument list noted in
                    // SearchUserFragment; the fixed "profil" fills the username slot.
                    DownloadTask downloadTask = new DownloadTask(getActivity(), 1, imageUrl,downloadCounter,"profil");
                    downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    img_video = "img";
                }else if (!isImage){
                    DownloadTask downloadTask = new DownloadTask(getActivity(), 2, videoUrl,downloadCounter,"profil");
                    downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    img_video = "video";
                }

                try {
                    // A failure while building the report is only printed, so the download still
                    // goes ahead.
                    sendDownloadRequest(userData.get("user_id"),img_video,pageUrl,imageUrl,videoUrl);
                }catch (Exception exp){exp.printStackTrace();}

            }
        });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fast_download, container, false);
    }


    /**
     * Posts a JSON object with the user id, media kind, page link and both media addresses. The
     * call is enqueued asynchronously and its reply is only logged, so the outcome never affects
     * the UI.
     */
    public void sendDownloadRequest(String userId, String img_video , String url,
                                    String img_url, String video_url) throws JSONException
    {

        final ApiService service = RetrofitClient.getClient().create(ApiService.class);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        JSONObject Mainparams = new JSONObject();
        Mainparams.put( "user_id", userId);
        Mainparams.put( "img_or_video", img_video);
        Mainparams.put( "url", url);
        Mainparams.put( "img_url", img_url);
        Mainparams.put( "video_url", video_url);

        RequestBody  body = RequestBody.create(JSON, Mainparams.toString());

        Call<ResponseBody> apiCall = service.newDownload(body);

        apiCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {



                try {


                    // On a non-success reply body() is null, so the resulting exception lands in
                    // the catch and is logged.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    Logger.logTagged("GELEN TEXT", String.valueOf(jsonObject));
                }catch (Exception exp){
                    Logger.logTagged("GELEN TEXT", "catch : "+exp.getMessage());
                    exp.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.logTagged("GELEN TEXT", "catch : "+t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views must be bound before styling and click wiring, since both read the fields
        // bindViews fills.
        bindViews();
        styleTexts();
        setupRefreshClick();


    }

    @Override
    public void onResume() {
        super.onResume();

        // Scans the clipboard on every return to the screen, so a link copied in another app is
        // picked up without a tap.
        fetchFromClipboard();

        BaseApplication.getInstance().trackScreenView("FAST DOWNLOAD SCREEN");
    }

    @Override
    public void onPause() {
        super.onPause();
    }



}
