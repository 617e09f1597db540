/*
 * Builds the favourites database when the fragment is created. When its view is made, it reads
 * five JSON assets with Gson and binds each list to its own vertical RecyclerView and adapter. The
 * two image lists also get touch listeners whose callbacks turn a row position into a link from
 * the same list the adapter shows, so positions and items line up. The database sits in a static
 * field that other code reaches without a fragment reference, and each onCreate replaces it with a
 * new instance.
 */
package com.dortedex.attitudeshayarihindi.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.dortedex.attitudeshayarihindi.R;
import com.dortedex.attitudeshayarihindi.adapter.MoreAppsAdapter;
import com.dortedex.attitudeshayarihindi.adapter.QuotesAdapter;
import com.dortedex.attitudeshayarihindi.adapter.QuotesTextAdapter;
import com.dortedex.attitudeshayarihindi.adapter.TodayQuotesAdapter;
import com.dortedex.attitudeshayarihindi.adapter.YouTubeVideoAdapter;
import com.dortedex.attitudeshayarihindi.favorites.FavoriteDatabase;
import com.dortedex.attitudeshayarihindi.model.MoreApps;
import com.dortedex.attitudeshayarihindi.model.QuoteText;
import com.dortedex.attitudeshayarihindi.model.Quotes;
import com.dortedex.attitudeshayarihindi.model.YouTubeVideo;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntFunction;

/**
 * The app's one screen: today's quote images, text quotes, quote images, videos and other apps,
 * each list read from its JSON file in the assets.
 */
public class TodayFragment extends Fragment {

    /**
     * The saved quotes, which QuotesTextAdapter queries on the main thread.
     */
    public static FavoriteDatabase favoriteDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context keeps the static database from holding on to the activity, and
        // main-thread queries let callers query synchronously while binding rows.
        favoriteDatabase = Room.databaseBuilder(requireContext().getApplicationContext(),
                FavoriteDatabase.class, "favorites").allowMainThreadQueries().build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_today, container, false);
        // Kept in locals because the touch listeners below capture them to look up a row's link.
        List<Quotes> today = read("today.json", Quotes[].class);
        List<QuoteText> images = read("image_quotes.json", QuoteText[].class);

        RecyclerView todayList = list(view, R.id.todayList, new TodayQuotesAdapter(getContext(), today));
        // A tap on the second row resolves to today.get(1).getUrl(), the link the view intent
        // carries.
        todayList.addOnItemTouchListener(new TodayQuotesAdapter.RecyclerTouchListener(getContext(), todayList,
                new LinkClicks(position -> today.get(position).getUrl())));
        list(view, R.id.textList, new QuotesTextAdapter(getContext(), read("text_quotes.json", QuoteText[].class)));
        RecyclerView imageList = list(view, R.id.imageList, new QuotesAdapter(getContext(), images));
        // Image quotes keep their link in the image field, not in url.
        imageList.addOnItemTouchListener(new QuotesAdapter.RecyclerTouchListener(getContext(), imageList,
                new LinkClicks(position -> images.get(position).getImage())));
        list(view, R.id.videoList, new YouTubeVideoAdapter(getContext(), read("videos.json", YouTubeVideo[].class)));
        list(view, R.id.appList, new MoreAppsAdapter(getContext(), read("apps.json", MoreApps[].class)));
        return view;
    }

    /**
     * Gives the list a vertical linear layout and turns off nested scrolling so it does not scroll
     * by itself inside an enclosing scrolling view; returns the list so callers can add touch
     * listeners.
     */
    private RecyclerView list(View view, int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = view.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Expects a top-level JSON array; Arrays.asList wraps the parsed array without copying, so the
     * list has a fixed size. A missing or unreadable asset becomes an UncheckedIOException and
     * aborts view creation.
     */
    private <T> List<T> read(String file, Class<T[]> type) {
        try (Reader reader = new InputStreamReader(requireContext().getAssets().open(file), StandardCharsets.UTF_8)) {
            return Arrays.asList(new Gson().fromJson(reader, type));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A tap opens the row's image link; a long press shares it.
     */
    private class LinkClicks implements TodayQuotesAdapter.ClickListener, QuotesAdapter.ClickListener {

        /**
         * Maps a row position to its link, bound to one list's data.
         */
        private final IntFunction<String> link;

        LinkClicks(IntFunction<String> link) {
            this.link = link;
        }

        @Override
        public void onClick(View view, int position) {
            // The link is passed unchecked to whichever app handles its scheme.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.apply(position))));
        }

        @Override
        public void onLongClick(View view, int position) {
            // Shares the link text itself, not the image, so the receiving app gets only the URL
            // string.
            Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, link.apply(position));
            startActivity(Intent.createChooser(shareIntent, getString(R.string.strShareImage)));
        }
    }
}
