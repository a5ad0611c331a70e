package com.melvalia.common.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calteria.app.R;
import com.calteria.app.ScoreArcView;
import com.calteria.app.User;
import com.melvalia.common.bindviews.activityviews.ScoreDetailViews;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.melvalia.lovu.SignIn;

/** A host's score page: her scores, the formula, the ratios and the commission table by level. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDetailActivityTest {

    /**
     * The table has a heading row, then a Video row and a Share row. highlight_index 2 marks the
     * second level column, "2_3".
     */
    static final String DETAIL = "{\"code\":200,\"data\":{"
            + "\"score\":{\"composite\":\"4.5\",\"average_evaluation\":\"4.8\",\"popular_video_answer\":\"90\",\"hang_up\":\"3\",\"complaint\":\"1\"},"
            + "\"rate\":{\"popular_video_answer\":\"0.3\",\"hang_up\":\"0.2\",\"complaint\":\"0.1\"},"
            + "\"calculation_formula_rate\":{\"average_evaluation\":\"0.4\",\"popular_video_answer\":\"0.3\",\"hang_up\":\"0.2\",\"composite\":\"0.1\"},"
            + "\"commissions\":{\"popular_video\":\"0.5\",\"gift\":\"0.6\",\"random_video\":\"0.4\",\"random_voice\":\"0.3\"},"
            + "\"extras\":{\"min_call_limit\":10},"
            + "\"commission_table\":{\"highlight_index\":2,\"body\":[[\"Score\",\"1_2\",\"2_3\"],[\"Video\",\"10\",\"20\"],[\"Share\",\"30\",\"40\"]]}}}";

    /** What a successful sign-in writes: the tokens, the session with its user, the login flag. */
    static void signIn() {
        // A female user with id 7, the sort of user a score page is for.
        User user = new User();
        user.setId(7);
        user.setGender("female");
        SignIn.as(user);
    }

    static MockWebServer serve(int code, String body) {
        return Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the commissions call is answered; any other request gets a 404.
                if (request.getPath().startsWith("/api/user/commissions")) {
                    return new MockResponse().setResponseCode(code).setBody(body);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @Test
    public void showsTheScoresAndTheTableTheServerSends() throws InterruptedException {
        MockWebServer server = serve(200, DETAIL);
        signIn();
        ActivityController<ScoreDetailActivity> screen = Robolectric.buildActivity(ScoreDetailActivity.class).setup();
        ScoreDetailActivity activity = screen.get();
        // The request must carry the bearer token that signing in writes.
        assertEquals("Bearer tok", Answers.take(server, "/api/user/commissions").getHeader("Authorization"));
        Answers.settle();

        ScoreDetailViews views = activity.binding;
        assertEquals("4.5", views.rateTotal.getText().toString());
        // The P ratio is rate.popular_video_answer with "=" in front of it.
        assertEquals("=0.3", views.ratioP.getText().toString());
        // The weights appear in A, P, H, C order, taken from calculation_formula_rate.
        assertEquals("A*0.4 + P*0.3 + H*0.2 + C*0.1", views.rateCalc.getText().toString());
        assertEquals(View.VISIBLE, views.ratioCalcSalt.getVisibility());
        // min_call_limit 10, then the commissions as percents: popular_video 0.5 is 50,
        // random_video 0.4 is 40, random_voice 0.3 is 30, gift 0.6 is 60.
        assertTrue(views.ratioCalcSalt.getText().toString().contains("10 50 40 30 60"));
        // the grey ring, then the progress: 4.5 of 5 is 216 of the 240 degrees from 60
        assertEquals(2, views.flScore.getChildCount());
        assertArrayEquals(new int[]{60, 300}, ((ScoreArcView) views.flScore.getChildAt(0)).angleRange);
        assertArrayEquals(new int[]{60, 276}, ((ScoreArcView) views.flScore.getChildAt(1)).angleRange);
        // each column of the table, the level's row highlighted in all of them
        assertEquals("1 ≤ S < 2", cell(views.llLeft, 1).getText().toString());
        // The centre's child 1 is the Video column; its row 2 is "20".
        TextView video = cell((LinearLayout) views.llCenter.getChildAt(1), 2);
        assertEquals(activity.getString(R.string.coins_per_min_commission, "20"), video.getText().toString());
        assertEquals("40%", cell(views.llRight, 2).getText().toString());
        int highlight = activity.getResources().getColor(R.color.color_3);
        assertEquals(highlight, cell(views.llLeft, 2).getCurrentTextColor());
        assertEquals(highlight, video.getCurrentTextColor());
        assertEquals(highlight, cell(views.llRight, 2).getCurrentTextColor());
        // The rows that are not highlighted are shown in the faded colour.
        assertEquals(activity.getResources().getColor(R.color.color_3_40), cell(views.llRight, 1).getCurrentTextColor());
        screen.pause().stop().destroy();
    }

    @Test
    public void aFailedLoadClosesThePage() throws InterruptedException {
        // A 500 with an empty body closes the page before any arc is drawn.
        MockWebServer server = serve(500, "");
        signIn();
        ActivityController<ScoreDetailActivity> screen = Robolectric.buildActivity(ScoreDetailActivity.class).setup();
        ScoreDetailActivity activity = screen.get();
        Answers.take(server, "/api/user/commissions");
        Answers.settle();

        assertTrue(activity.isFinishing());
        assertEquals(0, activity.binding.flScore.getChildCount());
        screen.pause().stop().destroy();
    }

    /**
     * row counts the column's children, so the values start at 1.
     */
    static TextView cell(LinearLayout column, int row) {
        return (TextView) column.getChildAt(row);
    }
}
