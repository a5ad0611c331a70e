package com.android.filter;

import static com.android.randomfilter.RandomFilterActivityTest.openSearch;
import static com.android.randomfilter.RandomFilterActivityTest.row;
import static com.android.randomfilter.RandomFilterActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.calteria.app.AppConfig2;
import com.calteria.app.FilterOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The country and language search (its VIP routing is in RandomFilterActivityTest). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class SearchFilterActivityTest {
    /** Typing narrows the list to the names that hold the text; the language list answers as a language. */
    @Test
    public void searchMatchesNamesAndALanguagePickComesBackAsALanguage() {
        signIn(1, "{}");
        // Two languages: English with code en, German with code de.
        AppConfig2.setLanguages(new Gson().<List<FilterOptions.Language>>fromJson("[{\"code\":\"en\",\"name\":\"English\"},"
                + "{\"code\":\"de\",\"name\":\"German\"}]", new TypeToken<List<FilterOptions.Language>>() {
        }.getType()));
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        SearchFilterActivity.start(opener, false, null, null, 224);
        SearchFilterActivity search = openSearch(shadowOf(opener).getNextStartedActivity());
        // Matching ignores case: "GER" finds German.
        search.binding.mEtSearch.setText("GER");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, search.binding.mRvFilter.getChildCount());
        // Only names are searched: neither "English" nor "German" contains "de", and the codes are
        // not matched.
        search.binding.mEtSearch.setText("de");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, search.binding.mRvFilter.getChildCount());

        // Clearing the text brings back the full list before the pick.
        search.binding.mEtSearch.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        row(search, "German").performClick();
        // The result is set on leaving: key_language holds the code, value_language the name.
        search.onBackPressed();
        assertEquals("de", shadowOf(search).getResultIntent().getStringExtra("key_language"));
        assertEquals("German", shadowOf(search).getResultIntent().getStringExtra("value_language"));
    }
}
