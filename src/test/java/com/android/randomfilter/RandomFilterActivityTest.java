package com.android.randomfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.filter.SearchFilterActivity;
import com.android.home.HomeActivity;
import com.calteria.app.AppConfig2;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.FilterOptions;
import com.calteria.app.R;
import com.calteria.app.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvalia.common.bindviews.activityviews.SearchFilterViews;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLDecoder;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The random-call filters: a VIP's country pick comes back to the filter screen and out to the
 * caller; without VIP the pick opens the purchase and nothing changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class RandomFilterActivityTest {

    /** Signs user 7 in with the given VIP flag and random filters, with the server's country list. */
    public static void signIn(int vip, String preferences) {
        // The preferences text is spliced into the JSON as it stands, so it must be a JSON object
        // or the word null.
        SignIn.as(new Gson().fromJson("{\"id\":7,\"username\":\"Me\",\"vip\":" + vip
                + ",\"user_preferences\":" + preferences + "}", User.class));
        // Filter and search rows show these names, so the code "de" shows as "Germany" and "fr" as
        // "France".
        List<FilterOptions.Country> countries = new Gson().fromJson("[{\"code\":\"de\",\"name\":\"Germany\"},"
                + "{\"code\":\"fr\",\"name\":\"France\"}]", new TypeToken<List<FilterOptions.Country>>() {
        }.getType());
        AppConfig2.setCountryCodes(countries);
    }

    /** Opens the filters as the random page does, then taps the country row. */
    static ShadowActivity.IntentForResult openCountryPick(RandomFilterActivity[] filters) {
        // The bare opener's shadow records what start launches; that intent is what builds the
        // filter screen.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        RandomFilterActivity.start(opener, 1001);
        // Building from the started intent carries the extras that start put on it.
        filters[0] = Robolectric.buildActivity(RandomFilterActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        filters[0].findViewById(R.id.cl_country).performClick();
        // The click's posted work must run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This is null if the click started nothing, and callers then fail on pick.intent.
        return shadowOf(filters[0]).getNextStartedActivityForResult();
    }

    public static SearchFilterActivity openSearch(Intent intent) {
        SearchFilterActivity search = Robolectric.buildActivity(SearchFilterActivity.class, intent).setup().get();
        // Pending main-looper work runs here so the list rows exist before row() reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    /** The search list's row that shows the name. */
    public static View row(SearchFilterActivity search, String name) {
        SearchFilterViews views = search.binding;
        // Only attached children are searched, so the row must be laid out on screen.
        for (int i = 0; i < views.mRvFilter.getChildCount(); i++) {
            View child = views.mRvFilter.getChildAt(i);
            // Every child is cast to TextView; a row of another view type throws.
            if (name.equals(((android.widget.TextView) child).getText().toString())) {
                return child;
            }
        }
        // A missing row fails the test as an assertion, not as a null.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aVipsCountryPickIsHandedBackWithTheOtherFilters() {
        signIn(1, "{\"video_gender\":\"female\",\"video_country\":\"de\"}");
        RandomFilterActivity[] filters = new RandomFilterActivity[1];
        ShadowActivity.IntentForResult pick = openCountryPick(filters);
        assertEquals("Girls", filters[0].binding.mTvGender.getText().toString());
        assertEquals("Germany", filters[0].binding.mTvCountry.getText().toString());
        // The country pick's own request code, separate from the 1001 given to start.
        assertEquals(223, pick.requestCode);

        SearchFilterActivity search = openSearch(pick.intent);
        row(search, "France").performClick();
        // The result is read only after the back press.
        search.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // receiveResult finds the request code by the started intent, so the same pick.intent must
        // be passed.
        shadowOf(filters[0]).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        filters[0].onBackPressed();
        Intent result = shadowOf(filters[0]).getResultIntent();
        assertEquals("fr", result.getStringExtra("key_country"));
        assertEquals("France", result.getStringExtra("value_country"));
        // Gender was not touched in this run; it still goes out from the saved preferences.
        assertEquals("female", result.getStringExtra("key_gender"));
    }

    @Test
    public void withoutVipThePickOpensThePurchaseAndChangesNothing() {
        // The same saved gender as a VIP's, yet the screen below shows "All".
        signIn(0, "{\"video_gender\":\"female\"}");
        RandomFilterActivity[] filters = new RandomFilterActivity[1];
        ShadowActivity.IntentForResult pick = openCountryPick(filters);
        // a non-VIP's saved filter is not in force
        assertEquals("All", filters[0].binding.mTvGender.getText().toString());

        SearchFilterActivity search = openSearch(pick.intent);
        row(search, "France").performClick();
        ShadowActivity.IntentForResult purchase = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(412, purchase.requestCode);
        // Only the component is compared; the entrance text serves just to build an intent to
        // compare with.
        assertEquals(CoinPurchaseLauncher.createIntent(search, "entrance_video_country").getComponent(), purchase.intent.getComponent());
        search.onBackPressed();
        // Backing out without a pick returns RESULT_CANCELED, so the filter screen gets no new
        // country.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
    }

    /** A pick made from the random page is saved to the profile, and the filters show it when they open again. */
    @Test
    public void aPickFromTheRandomPageIsSavedAndShownWhenTheFiltersOpenAgain() throws Exception {
        MockWebServer server = Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The profile update is answered with the saved country as "fr"; every other path
                // gets an empty object.
                return request.getPath().startsWith("/api/user/update_profile")
                        ? new MockResponse().setBody("{\"code\":200,\"data\":{\"user\":{\"id\":7,\"username\":\"Me\",\"gender\":\"male\","
                        + "\"vip\":1,\"user_preferences\":{\"video_gender\":\"female\",\"video_country\":\"fr\"}}}}")
                        : new MockResponse().setBody("{}");
            }
        });
        // the server's country list, then a male VIP as the home needs him
        signIn(1, null);
        SignIn.asMe(",\"gender\":\"male\",\"vip\":1,\"user_preferences\":{\"video_gender\":\"female\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.PAGE_INSTANT, 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Answers.click(home.videoFragment.randomFragment.getView().findViewById(R.id.iv_nav_screen2));
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        RandomFilterActivity filters = Robolectric.buildActivity(RandomFilterActivity.class, opened.intent).setup().get();
        Answers.click(filters.findViewById(R.id.cl_country));
        ShadowActivity.IntentForResult pick = shadowOf(filters).getNextStartedActivityForResult();
        SearchFilterActivity search = openSearch(pick.intent);
        row(search, "France").performClick();
        search.onBackPressed();
        shadowOf(filters).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        filters.onBackPressed();
        // The home screen receives the filters' result; that is what sends the profile update
        // checked below.
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(filters).getResultIntent());

        // The body is URL-decoded so the checks can match plain key=value pairs.
        String sent = URLDecoder.decode(Answers.take(server, "/api/user/update_profile").getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("video_country=fr") && sent.contains("video_gender=female"));
        // The reopened screen must read the profile stored from the server's answer, so that
        // answer has to land first.
        Answers.settle();
        // Built with no intent: "France" can only come from the stored profile.
        RandomFilterActivity again = Robolectric.buildActivity(RandomFilterActivity.class).setup().get();
        assertEquals("France", again.binding.mTvCountry.getText().toString());
    }

    /** A newly opened random page shows the kept filter's names, and its country chip hands the name on. */
    @Test
    public void theRandomPageShowsTheKeptFilter() {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        signIn(1, null);
        // This replaces the two-country list from signIn with Japan alone, so "jp" resolves to
        // "Japan".
        AppConfig2.setCountryCodes(new Gson().<List<FilterOptions.Country>>fromJson("[{\"code\":\"jp\",\"name\":\"Japan\"}]",
                new TypeToken<List<FilterOptions.Country>>() { }.getType()));
        AppConfig2.setLanguages(new Gson().<List<FilterOptions.Language>>fromJson("[{\"code\":\"en\",\"name\":\"English\"}]",
                new TypeToken<List<FilterOptions.Language>>() { }.getType()));
        SignIn.asMe(",\"gender\":\"male\",\"vip\":1,\"user_preferences\":{\"video_gender\":\"male\",\"video_country\":\"jp\",\"video_lang\":\"en\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.PAGE_INSTANT, 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = home.videoFragment.randomFragment.getView();
        assertEquals("Boys", ((android.widget.TextView) page.findViewById(R.id.filter_gender_item)).getText().toString());
        assertEquals("English", ((android.widget.TextView) page.findViewById(R.id.filter_language_item)).getText().toString());
        Answers.click(page.findViewById(R.id.filter_country));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        // The extra carries the display name, not the code "jp".
        assertEquals("Japan", pick.getStringExtra(SearchFilterActivity.EXTRA_SELECTED_VALUE));
    }
}
