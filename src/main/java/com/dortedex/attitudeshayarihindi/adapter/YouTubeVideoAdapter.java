/*
 * Lists YouTubeVideo entries in a RecyclerView of item_youtube rows, each showing the title and a
 * thumbnail loaded by Glide. Tapping a row tries the YouTube app through a vnd.youtube: URI and
 * falls back to the watch page in a browser when no app handles that scheme.
 */
package com.dortedex.attitudeshayarihindi.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.attitudeshayarihindi.R;
import com.dortedex.attitudeshayarihindi.model.YouTubeVideo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class YouTubeVideoAdapter extends RecyclerView.Adapter<YouTubeVideoAdapter.YouTubeVideoViewHolder> {

    private Context mCtx;
    private List<YouTubeVideo> youTubeVideoList;

    public YouTubeVideoAdapter(Context mCtx, List<YouTubeVideo> youTubeVideoList) {
        this.mCtx = mCtx;
        this.youTubeVideoList = youTubeVideoList;
    }

    @Override
    public YouTubeVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.item_youtube, parent, false);
        return new YouTubeVideoViewHolder(view);

    }

    @Override
    public void onBindViewHolder(YouTubeVideoViewHolder holder, int position) {

        final YouTubeVideo youTubeVideo = youTubeVideoList.get(position);

        holder.videoTitle.setText(youTubeVideo.getTitle());

        Glide.with(mCtx)
                .load(youTubeVideo.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.thumbImage);

        // Replaced on every bind so a recycled row opens the video it now shows; youTubeVideo is
        // final so the listener can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youTubeVideo.getUrl()));
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youTubeVideo.getUrl()));
                // ActivityNotFoundException means no app handles vnd.youtube:, so the prebuilt web
                // intent is started instead.
                try {
                    mCtx.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    mCtx.startActivity(webIntent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return youTubeVideoList.size();
    }


    /**
     * Looks up the title and thumbnail views once per inflated row so binding only sets them.
     */
    class YouTubeVideoViewHolder extends RecyclerView.ViewHolder {

        private TextView videoTitle;
        private ImageView thumbImage;

        public YouTubeVideoViewHolder(View itemView) {
            super(itemView);

            videoTitle = itemView.findViewById(R.id.videoTitle);
            thumbImage = itemView.findViewById(R.id.thumbImage);
        }
    }
}
