package com.android.singleoption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.editaccount.EditAccountInfoActivity;
import com.calteria.app.R;
import com.melvalia.common.bean.SingleAdditionParamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing one saved answer: empty text is refused, and leaving with text asks first. */
@RunWith(RobolectricTestRunner.class)
public class SingleOptionalEditActivityTest {

    /** Opened from the profile editor on the saved dream answer 41. */
    static SingleOptionalEditActivity open() {
        // A bare activity stands as the profile editor, so the launch that start() records for a
        // result can be read back from it.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        SingleOptionalEditActivity.start(editor, EditAccountInfoActivity.REQUEST_ADDITION, 41,
                SingleOptionalEditActivity.MY_DREAM, null, "sail", 0);
        // The screen is built from the intent start() made, so it sees exactly the extras start()
        // put in.
        return Robolectric.buildActivity(SingleOptionalEditActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void anEditedAnswerKeepsItsIdAndOrderAndEmptyTextIsRefused() {
        SingleOptionalEditActivity activity = open();
        assertEquals("sail", activity.binding.mEtContent.getText().toString());
        // Whitespace alone counts as empty: the save below must show the toast and leave the
        // screen open.
        activity.binding.mEtContent.setText("  ");
        activity.findViewById(R.id.save).performClick();
        // Runs the posted work so the toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.text_input_not_allow_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.binding.mEtContent.setText("fly");
        activity.findViewById(R.id.save).performClick();
        // lets the next click through (clicks are debounced until the main looper runs)
        shadowOf(Looper.getMainLooper()).idle();
        SingleAdditionParamBean answer = shadowOf(activity).getResultIntent().getParcelableExtra(EditAccountInfoActivity.EXTRA_ADDITION);
        assertEquals(EditAccountInfoActivity.TYPE_DREAM, shadowOf(activity).getResultIntent().getIntExtra(EditAccountInfoActivity.EXTRA_TYPE, -1));
        // The id goes into start() as the int 41 and comes back as the string "41".
        assertEquals("41", answer.getAnswer_id());
        assertEquals(0, answer.getOrder_by());
        assertEquals("fly", answer.getContents());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWithTextAsksFirstAndLeavingEmptyDoesNot() {
        SingleOptionalEditActivity activity = open();
        // The text "sail" is still there, so back must show a dialog rather than finish.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // With the text cleared, back finishes at once and shows no dialog.
        activity.binding.mEtContent.setText("");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
