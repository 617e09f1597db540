/*
 * Fills a RecyclerView with MoreApps entries, one more_apps_item row each, showing name,
 * description and an icon loaded by Glide. RecyclerView asks getItemCount for the list size,
 * onCreateViewHolder for new rows and onBindViewHolder to fill a row by position. Tapping a row
 * opens that entry's store page through a market: URI, or through the Play Store web address when
 * no app handles market: links.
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
import com.dortedex.attitudeshayarihindi.model.MoreApps;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreAppsViewHolder> {

    private Context mCtx;
    /**
     * The caller's list itself, not a copy; it is read by position on each bind and sized by
     * getItemCount.
     */
    private List<MoreApps> moreAppsList;


    /**
     * Looks up the row's three views once at inflation so each bind can set them without searching
     * the layout.
     */
    class MoreAppsViewHolder extends RecyclerView.ViewHolder {

        private TextView app_name,app_desc;
        private ImageView app_image;

        public MoreAppsViewHolder(View itemView) {
            super(itemView);

            app_name = itemView.findViewById(R.id.appName);
            app_desc = itemView.findViewById(R.id.appDesc);
            app_image = itemView.findViewById(R.id.iconimage);
        }
    }

    public MoreAppsAdapter(Context mCtx, List<MoreApps> moreAppsList) {
        this.mCtx = mCtx;
        this.moreAppsList = moreAppsList;
    }

    @Override
    public MoreAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View view = inflater.inflate(R.layout.more_apps_item, parent, false);
        return new MoreAppsViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MoreAppsViewHolder holder, int position) {

        final MoreApps moreApps = moreAppsList.get(position);

        //binding the data with the viewholder views
        holder.app_name.setText(moreApps.getName());
        holder.app_desc.setText(moreApps.getDescription());

        // DiskCacheStrategy.ALL keeps the downloaded and resized icon on disk, so rows scrolled
        // back into view can load from there.
        Glide.with(mCtx)
                .load(moreApps.getIcon_url())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.app_image);

        // Set again on every bind, replacing the listener of the row's earlier item, so a recycled
        // row opens the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("market://details?id="+moreApps.getApp_url());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    mCtx.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    mCtx.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + moreApps.getApp_url())));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return moreAppsList.size();
    }


}
