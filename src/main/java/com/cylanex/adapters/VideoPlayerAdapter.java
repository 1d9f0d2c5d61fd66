/*
 * Shows a list of video links as rounded thumbnail rows and opens a player screen for the tapped
 * row. onCreateViewHolder inflates a row, and its holder binds the image through ButterKnife.
 * onBindViewHolder turns the link at that position into an 11-character id with getYoutubeVideoId,
 * builds a thumbnail address from the id and loads it with Picasso. A tap passes the full link,
 * not the id, to YoutubePlayerActivity under the "link" extra.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylanex.R;
import com.cylanex.UserActivities.YoutubePlayerActivity;
import com.cylanex.utils.RoundedTransformation;
import com.cylanex.webservice.ApiClient;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoPlayerAdapter extends RecyclerView.Adapter<VideoPlayerAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private View view;
    /**
     * This list supplies the rows; a null list gives zero items.
     */
    private ArrayList<String> videoLiks;

    public VideoPlayerAdapter(Context context, ArrayList<String> videoLiks) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.videoLiks = videoLiks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.videoplayer_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String videolink = getYoutubeVideoId(videoLiks.get(position));
        String img_url;
        // The extracted id is inserted into the fixed thumbnail path; an unrecognised link leaves
        // an empty id in that path.
        img_url = ApiClient.url("http://img.youtube.com/vi/" + videolink + "/0.jpg");

        Picasso.with(context).load(img_url)
                .transform(new RoundedTransformation(40, 10))
                .into(holder.iv_video);

        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(context, YoutubePlayerActivity.class).
                        putExtra("link",videoLiks.get(position))));

    }

    /**
     * Returns the 11-character id, or an empty string for null, blank or non-http input, a failed
     * match, or an id of any other length.
     */
    public static String getYoutubeVideoId(String youtubeUrl) {
        String video_id = "";
        if (youtubeUrl != null && youtubeUrl.trim().length() > 0 && youtubeUrl.startsWith("http")) {

            String expression = "^.*((youtu.be" + "\\/)" + "|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
            CharSequence input = youtubeUrl;
            Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(input);
            if (matcher.matches()) {
                // Group 7 is the text after the matched marker up to the next #, & or ?. For a
                // watch?v= link carrying abcdefghijk&t=5, the optional ?, v and = are consumed
                // first, so group 7 is abcdefghijk.
                String groupIndex1 = matcher.group(7);
                if (groupIndex1 != null && groupIndex1.length() == 11)
                    video_id = groupIndex1;
            }
        }
        return video_id;
    }

    @Override
    public int getItemCount() {
        return videoLiks == null ? 0 : videoLiks.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video)
        ImageView iv_video;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }
}
