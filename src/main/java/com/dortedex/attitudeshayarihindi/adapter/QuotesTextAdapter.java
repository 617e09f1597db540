/*
 * Shows text quotes in a RecyclerView of item_quotes_text rows: the quote's text over a background
 * colour, with buttons to copy it, share it, or toggle it as a favourite. onBindViewHolder decides
 * per row whether it is shown, fills it, and wires each button to a helper that builds a share
 * intent or updates favourites. Favourite state lives in the database held by
 * TodayFragment.favoriteDatabase: bind reads isFavorite to choose the heart icon and
 * favoriteTextSave reads it again before adding or deleting, so that field must hold a database
 * before any row is bound.
 */
package com.dortedex.attitudeshayarihindi.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.attitudeshayarihindi.R;
import com.dortedex.attitudeshayarihindi.favorites.FavoriteList;
import com.dortedex.attitudeshayarihindi.fragments.TodayFragment;
import com.dortedex.attitudeshayarihindi.model.QuoteText;

import java.util.List;

public class QuotesTextAdapter extends RecyclerView.Adapter<QuotesTextAdapter.QuotesTextViewHolder>{

    private Context mCtx;
    private List<QuoteText> quoteTextList;
    /**
     * Rows are bound only when the quote's type equals this value; other rows are hidden.
     */
    String type = "text";
    String setImgLink = "";

    public QuotesTextAdapter(Context mCtx, List<QuoteText> quoteTextList){
        this.mCtx = mCtx;
        this.quoteTextList = quoteTextList;
    }
    @NonNull
    @Override
    public QuotesTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.item_quotes_text, parent, false);
        return new QuotesTextViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull final QuotesTextViewHolder holder, int position) {

        // Only quotes whose type is "text" are bound here; other rows are hidden, so a recycled
        // row shows nothing of its last quote. getType() must not be null.
        final QuoteText quoteText = quoteTextList.get(position);

        //binding the data with the viewholder views

        if (quoteText.getType().equals(type)){
            // Reset to VISIBLE because a recycled row may have been hidden by the else branch for
            // an earlier quote.
            holder.itemView.setVisibility(View.VISIBLE);

            // Each shown row uses the text layout, so the image and download views are hidden and
            // copy shown whatever an earlier bind left.
            holder.textBg.setVisibility(View.VISIBLE);
            holder.simage.setVisibility(View.GONE);
            holder.downloadbtn.setVisibility(View.GONE);
            holder.copyBtn.setVisibility(View.VISIBLE);

            holder.stext.setText( quoteText.getText());
            // getBgcolor() must be a string Color.parseColor accepts, such as #FF0000 or
            // #80FF0000; anything else throws IllegalArgumentException during the bind.
            holder.textBg.setBackgroundColor(Color.parseColor(quoteText.getBgcolor()));



            // A result of 1 means the id is stored; any other value shows the grey heart. Both
            // branches set the icon so a recycled row never keeps the previous quote's state.
            if (TodayFragment.favoriteDatabase.favoriteDao().isFavorite(quoteText.getId()) == 1) {
                holder.fvtBtn.setImageResource(R.drawable.ic_favorite_black_24dp);

            }else {
                holder.fvtBtn.setImageResource(R.drawable.ic_favorite_grey);
            }

            // Listeners are set anew on each bind so every button acts on the quote now in this
            // row; quoteText and holder are final so the anonymous classes can capture them.
            holder.fvtBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    favoriteTextSave( quoteText, holder);
                }
            });

            holder.copyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip text is read back from the TextView, which holds getText() as set
                    // above; the label only names the clip.
                    ClipData clip = ClipData.newPlainText("shayari",holder.stext.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mCtx, "Copied", Toast.LENGTH_SHORT).show();
                }
            });

            holder.shareOnWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareTextOnWhatsapp(quoteText, holder);
                }
            });

            holder.shareToAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareTextOnAll(quoteText, holder);
                }
            });

        } else {
            holder.itemView.setVisibility(View.GONE);
        }

    }

    /**
     * Sends a plain-text ACTION_SEND with the quote, a line from strAppLink and this app's Play
     * Store address built from its package name (details?id=com.example.app for that package),
     * limited to the com.whatsapp package by setPackage.
     */
    private void shareTextOnWhatsapp(QuoteText quoteText,final QuotesTextViewHolder holder){

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String playstore = "https://play.google.com/store/apps/details?id=" + mCtx.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, quoteText.getText()+"\n"+mCtx.getString(R.string.strAppLink)+" : \n"+ playstore+ " \n");
        shareIntent.setType("text/plain");
        shareIntent.setPackage("com.whatsapp");
        // An ActivityNotFoundException from startActivity is caught and reported with a toast
        // instead of ending the app.
        try {
            mCtx.startActivity(Intent.createChooser(shareIntent, mCtx.getString(R.string.strShareImage)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mCtx, R.string.strWhatsappNotInstalled,
                    Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Same message as shareTextOnWhatsapp but with no target package, so the chooser offers every
     * app that accepts text/plain.
     */
    private void shareTextOnAll(QuoteText quoteText,final QuotesTextViewHolder holder){

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String playstore = "https://play.google.com/store/apps/details?id=" + mCtx.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, quoteText.getText()+"\n"+mCtx.getString(R.string.strAppLink)+" : \n"+ playstore+ " \n");
        shareIntent.setType("text/plain");
        mCtx.startActivity(Intent.createChooser(shareIntent, mCtx.getString(R.string.strShareImage)));

    }





    /**
     * Toggles the favourite: the DAO is asked again rather than trusting the icon, then the quote
     * is added or deleted and the icon changed to match. The FavoriteList copies id, name, cname,
     * type, bgcolor and text from the quote, and the same object is passed to addData or delete.
     */
    private void favoriteTextSave(QuoteText quoteText,final QuotesTextViewHolder holder) {

        FavoriteList list = new FavoriteList();

        final int id = quoteText.getId();

        list.setId(id);
        list.setName(quoteText.getName());
        list.setCname(quoteText.getCname());
        list.setType(quoteText.getType());
        list.setBgcolor(quoteText.getBgcolor());
        list.setText(quoteText.getText());

        int isFav = TodayFragment.favoriteDatabase.favoriteDao().isFavorite(id);

        // Any value other than 1, such as 0 for a quote not yet stored, counts as not a favourite,
        // so it is added and shown black; 1 deletes it and shows grey.
        if (isFav != 1) {
            holder.fvtBtn.setImageResource(R.drawable.ic_favorite_black_24dp);
            TodayFragment.favoriteDatabase.favoriteDao().addData(list);


        } else {
            holder.fvtBtn.setImageResource(R.drawable.ic_favorite_grey);
            TodayFragment.favoriteDatabase.favoriteDao().delete(list);

        }
    }

    @Override
    public int getItemCount() {
        return quoteTextList.size();
    }

    /**
     * Looks up the row's views once; binding then switches textBg, simage, downloadbtn and copyBtn
     * visibility per quote.
     */
    class QuotesTextViewHolder extends RecyclerView.ViewHolder {

        private TextView stext,catName,shortName;
        private ImageView simage;
        private ImageButton downloadbtn, copyBtn, fvtBtn, shareOnWhatsapp,shareToAll;
        private RelativeLayout textBg;


        public QuotesTextViewHolder(@NonNull View itemView) {
            super(itemView);

            stext = itemView.findViewById(R.id.shayariText);
            simage = itemView.findViewById(R.id.shayariImage);
            textBg = itemView.findViewById(R.id.textBg);
            downloadbtn = itemView.findViewById(R.id.downBtn);
            copyBtn = itemView.findViewById(R.id.copyBtn);
            fvtBtn = itemView.findViewById(R.id.favoriteBtn);
            shareOnWhatsapp = itemView.findViewById(R.id.shareOnWhatsapp);
            shareToAll = itemView.findViewById(R.id.shareToAll);

        }
    }
}
