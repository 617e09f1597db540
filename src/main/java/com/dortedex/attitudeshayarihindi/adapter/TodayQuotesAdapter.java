/*
 * Shows Quotes images in a RecyclerView of quotes_item rows, each fetched by Glide from getUrl()
 * with the image_2 placeholder until it arrives. Taps are not handled on the rows; the nested
 * RecyclerTouchListener is added to the RecyclerView and converts its touch events into
 * ClickListener calls with the touched row view and its position. A GestureDetector fed from
 * onInterceptTouchEvent recognises single taps, and its onLongPress callback reports long presses.
 */
package com.dortedex.attitudeshayarihindi.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.attitudeshayarihindi.R;
import com.dortedex.attitudeshayarihindi.model.Quotes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class TodayQuotesAdapter extends RecyclerView.Adapter<TodayQuotesAdapter.QuotesViewHolder> {

    private Context mCtx;
    private List<Quotes> quotesList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }


    /**
     * Only image and lyt_parent are found in the row; binding sets image alone.
     */
    public class QuotesViewHolder extends RecyclerView.ViewHolder {
        public TextView name, counter;
        public Button fav_btn;
        public ImageView image;
        public View lyt_parent;

        public QuotesViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            lyt_parent = view.findViewById(R.id.lyt_parent);

        }
    }

    public TodayQuotesAdapter(Context mCtx, List<Quotes> quotesList) {
        this.mCtx = mCtx;
        this.quotesList = quotesList;
    }

    @Override
    public QuotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.quotes_item, parent, false);
        return new QuotesViewHolder(view);

    }

    @Override
    public void onBindViewHolder(QuotesViewHolder holder, int position) {

        // DiskCacheStrategy.ALL keeps the fetched image on disk, so a row scrolled back into view
        // can reload it without downloading again.
        Quotes quotes = quotesList.get(position);

        //binding the data with the viewholder views
        Glide.with(mCtx)
                .load(quotes.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_2)
                .into(holder.image);


    }

    @Override
    public int getItemCount() {
        return quotesList.size();
    }


    /**
     * Observes touches on the RecyclerView without consuming them and reports row taps and long
     * presses to a ClickListener.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private TodayQuotesAdapter.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final TodayQuotesAdapter.ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {

                    // Returning true marks the up event as a single tap, the result
                    // onInterceptTouchEvent checks before calling onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The row is found from the press coordinates; no row there or no listener
                    // means no callback.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector only sees an event when a row is under the finger and a listener is
            // set, since the && stops earlier otherwise; a reported single tap triggers onClick.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // False leaves every gesture to the RecyclerView, so scrolling and the rows' own touch
            // handling go on as usual.
            return false;
        }

        /**
         * Never reached, because RecyclerView routes events here only after onInterceptTouchEvent
         * returns true.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {


        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {


        }
    }

    public static interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }



}
