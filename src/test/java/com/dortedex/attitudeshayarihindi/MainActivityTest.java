/*
 * Robolectric tests that start MainActivity and check what the screen shows and starts against the
 * JSON assets themselves, so expected values follow the asset files rather than fixed strings.
 * Before each test Glide runs on the calling thread and the main looper is idled, so every row is
 * laid out and image loads have settled. After each test the fragment's static database is closed
 * and Glide torn down, so the next test starts with new instances. Intents the code starts are not
 * launched but caught by the activity shadow and read back in order.
 */
package com.dortedex.attitudeshayarihindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.executor.DirectGlide;
import com.dortedex.attitudeshayarihindi.adapter.QuotesTextAdapter;
import com.dortedex.attitudeshayarihindi.fragments.TodayFragment;
import com.dortedex.attitudeshayarihindi.model.QuoteText;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Store page that must follow the app-link label in shared quote text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.dortedex.attitudeshayarihindi";

    private MainActivity activity;

    @Before
    public void start() {
        // Must run before the activity starts so the fragment's image loads use the direct
        // executors.
        DirectGlide.init(RuntimeEnvironment.getApplication());
        activity = startActivity();
    }

    @After
    public void stop() {
        // Closes the instance the last started fragment built; a fresh fragment in the next test
        // builds another.
        TodayFragment.favoriteDatabase.close();
        Glide.tearDown();
    }

    @Test
    public void eachListShowsTheItemsOfItsFile() throws Exception {
        assertRows(R.id.todayList, "today.json", "url", R.id.image);
        assertRows(R.id.textList, "text_quotes.json", "text", R.id.shayariText);
        assertRows(R.id.imageList, "image_quotes.json", "image", R.id.image);
        assertRows(R.id.videoList, "videos.json", "title", R.id.videoTitle);
        // Video rows load their thumbnails from the image key, checked through Glide's tag like
        // the other images.
        assertRows(R.id.videoList, "videos.json", "image", R.id.thumbImage);
        assertRows(R.id.appList, "apps.json", "name", R.id.appName);
        assertRows(R.id.appList, "apps.json", "description", R.id.appDesc);
        assertRows(R.id.appList, "apps.json", "icon_url", R.id.iconimage);
    }

    @Test
    public void textQuoteShowsOnItsColour() throws Exception {
        JSONObject quote = items("text_quotes.json").getJSONObject(1);
        View bg = row(R.id.textList, 1).findViewById(R.id.textBg);
        // The adapter must set the background as a ColorDrawable of the parsed colour; for
        // example, a bgcolor of "#AD1457" must give 0xFFAD1457, since parseColor adds full alpha
        // to six-digit colours.
        assertEquals(Color.parseColor(quote.getString("bgcolor")), ((ColorDrawable) bg.getBackground()).getColor());
    }

    @Test
    public void recycledRowShowsNothingOfTheLastQuoteForANonTextQuote() {
        // Gson's default parsing is lenient, so unquoted names and single-quoted strings are
        // accepted here.
        QuoteText[] quotes = new Gson().fromJson("[{id: 1, type: 'text', bgcolor: '#AD1457', text: 'a'},"
                + " {id: 5, type: 'image', image: 'https://example.com/5.jpg'}]", QuoteText[].class);
        RecyclerView.Adapter adapter = new QuotesTextAdapter(activity, Arrays.asList(quotes));
        // One holder bound in turn to two quotes imitates RecyclerView recycling a row for another
        // item.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.findViewById(R.id.textList), 0);
        adapter.bindViewHolder(holder, 0);
        // Binding the image-type quote into a holder that showed a text quote must hide the whole
        // row.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.getVisibility());
        // Rebinding the text quote must show the row again, so the adapter has to set visibility
        // both ways.
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        row(R.id.textList, 2).findViewById(R.id.copyBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(items("text_quotes.json").getJSONObject(2).getString("text"),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteIsSavedKeptAndRemoved() {
        ImageButton button = row(R.id.textList, 0).findViewById(R.id.favoriteBtn);
        assertIcon(R.drawable.ic_favorite_grey, button);
        button.performClick();
        assertIcon(R.drawable.ic_favorite_black_24dp, button);
        // Only the first quote's id, 1, is saved; id 2 stays absent.
        assertEquals(1, TodayFragment.favoriteDatabase.favoriteDao().isFavorite(1));
        assertEquals(0, TodayFragment.favoriteDatabase.favoriteDao().isFavorite(2));

        // Closing and restarting mimics a new launch: the new fragment builds a new database on
        // the same name, and the saved row must still be found.
        TodayFragment.favoriteDatabase.close();
        activity = startActivity();
        button = row(R.id.textList, 0).findViewById(R.id.favoriteBtn);
        assertIcon(R.drawable.ic_favorite_black_24dp, button);
        // Row 1 stays grey, so the icon is set per row rather than carried over from another.
        assertIcon(R.drawable.ic_favorite_grey, row(R.id.textList, 1).findViewById(R.id.favoriteBtn));

        button.performClick();
        assertIcon(R.drawable.ic_favorite_grey, button);
        assertEquals(0, TodayFragment.favoriteDatabase.favoriteDao().isFavorite(1));
    }

    @Test
    public void whatsappSharesTheQuoteOrSaysItIsMissing() throws Exception {
        row(R.id.textList, 0).findViewById(R.id.shareOnWhatsapp).performClick();
        Intent send = sharedIntent(activity.getString(R.string.strShareImage));
        // A set package limits the share to that one app.
        assertEquals("com.whatsapp", send.getPackage());
        assertQuoteText(send);

        // From here any start that no activity can take throws, and the adapter must report it
        // with the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(R.id.textList, 0).findViewById(R.id.shareOnWhatsapp).performClick();
        assertEquals(activity.getString(R.string.strWhatsappNotInstalled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheQuoteToAnyApp() throws Exception {
        row(R.id.textList, 0).findViewById(R.id.shareToAll).performClick();
        Intent send = sharedIntent(activity.getString(R.string.strShareImage));
        // No package means the chooser offers every app that takes text/plain.
        assertNull(send.getPackage());
        assertQuoteText(send);
    }

    @Test
    public void todayImageOpensOrSharesItsLink() throws Exception {
        assertImageRows(R.id.todayList, "today.json", "url");
    }

    @Test
    public void quoteImageOpensOrSharesItsLink() throws Exception {
        assertImageRows(R.id.imageList, "image_quotes.json", "image");
    }

    @Test
    public void otherAppOpensItsStorePageOrTheWebPage() throws Exception {
        // Row 1's app_url is used as the package id in both the market and web URIs.
        String app = items("apps.json").getJSONObject(1).getString("app_url");
        row(R.id.appList, 1).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app, market.getDataString());
        // The store intent must carry exactly these three flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, market.getFlags());

        // Once only http links resolve, the market start throws and the click must fall back to
        // the web page.
        addBrowser();
        row(R.id.appList, 1).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + app,
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void videoOpensInTheAppOrTheBrowser() throws Exception {
        String video = items("videos.json").getJSONObject(0).getString("url");
        row(R.id.videoList, 0).performClick();
        // With activity checks off every start succeeds, so the first click must use the app
        // scheme.
        assertEquals("vnd.youtube:" + video, shadowOf(activity).getNextStartedActivity().getDataString());

        addBrowser();
        row(R.id.videoList, 0).performClick();
        assertEquals("http://www.youtube.com/watch?v=" + video,
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private MainActivity startActivity() {
        // setup runs the activity through create, start and resume and makes it visible, so the
        // lists are measured and laid out.
        MainActivity started = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main thread, such as image callbacks, before assertions read the
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private JSONArray items(String file) throws Exception {
        // Reads the asset through the activity so the test sees the same file as the app.
        return new JSONArray(new String(activity.getAssets().open(file).readAllBytes(), StandardCharsets.UTF_8));
    }

    private View row(int list, int position) {
        // getChildAt counts only attached children, so a position matches the adapter position
        // only while the list shows from its first row with every row laid out.
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    /**
     * Each row shows its item's value: a TextView its text, an ImageView a Glide load of it.
     */
    private void assertRows(int list, String file, String key, int viewId) throws Exception {
        JSONArray items = items(file);
        // An equal child count proves each item got a row, which row() relies on.
        assertEquals(items.length(), ((RecyclerView) activity.findViewById(list)).getChildCount());
        for (int i = 0; i < items.length(); i++) {
            View view = row(list, i).findViewById(viewId);
            // Glide keeps its current request in this tag; the check relies on its string form
            // including the loaded URL.
            String shown = view instanceof TextView ? ((TextView) view).getText().toString()
                    : String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
            assertTrue(shown, shown.contains(items.getJSONObject(i).getString(key)));
        }
    }

    private static void assertIcon(int drawable, ImageButton button) {
        // Robolectric records which resource a drawable came from, so icons compare by resource
        // id.
        assertEquals(drawable, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    private Intent sharedIntent(String title) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The real send intent travels inside the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }

    private void assertQuoteText(Intent send) throws Exception {
        // Expected format is quote, newline, strAppLink, " : ", newline, store page, space,
        // newline; a quote "a" gives "a\n" + label + " : \n" + STORE + " \n".
        assertEquals(items("text_quotes.json").getJSONObject(0).getString("text") + "\n"
                + activity.getString(R.string.strAppLink) + " : \n" + STORE + " \n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Rows show the placeholder while their image loads or when it fails; a tap on a row opens
     * its link, a long press shares it, and a touch below the rows does nothing.
     */
    private void assertImageRows(int listId, String file, String key) throws Exception {
        JSONArray items = items(file);
        RecyclerView list = activity.findViewById(listId);
        ImageView image = row(listId, 0).findViewById(R.id.image);
        // Both the loading and the failure placeholder must be image_2, since no image loads here.
        assertEquals(R.drawable.image_2, shadowOf(image.getDrawable()).getCreatedFromResId());

        View second = row(listId, 1);
        // One pixel below the second row's top edge lands inside that row, so the tap must open
        // item 1's link.
        touch(list, second.getY() + 1, false);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(items.getJSONObject(1).getString(key), view.getDataString());

        // y = 1 lands in the first row, so the long press shares item 0's link.
        touch(list, 1, true);
        assertEquals(items.getJSONObject(0).getString(key),
                sharedIntent(activity.getString(R.string.strShareImage)).getStringExtra(Intent.EXTRA_TEXT));

        // Below every row no child sits under the point, so neither gesture may start anything.
        touch(list, list.getHeight() + 10, false);
        touch(list, list.getHeight() + 10, true);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * A tap, or with longPress a press held past the long-press time, at the list's height y.
     */
    private static void touch(RecyclerView list, float y, boolean longPress) {
        // Both events share the down time, as one real gesture does.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        // 1000 ms is well past the platform long-press timeout, and 50 ms is well under it, so the
        // same helper makes both gestures.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? 1000 : 50));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * Makes starts throw when nothing takes them, with a browser that takes http links.
     */
    private void addBrowser() {
        // With checks on, startActivity throws when no activity matches the intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A browser component that exists only in the test package manager.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit starts match only filters with CATEGORY_DEFAULT, so without it the browser
        // would never be chosen.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Only http is added, so market: and vnd.youtube: links still find no activity.
        filter.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }
}
