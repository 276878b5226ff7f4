/*
 * Drives the help screen through a Phone. It opens the help screen from the lobby, checks the
 * rules panel and its text, then switches to the titles panel and its 25-row list. It then closes
 * back to the lobby, reopens help, sees the titles tab still selected, and switches back to the
 * rules tab.
 */
package com.bridavio.xvpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bridavio.xvpoker.Phone;
import com.bridavio.xvpoker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help screen, opened by the lobby's setup button. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void helpShowsTheRulesAndTheTitlesRemembersTheTabAndClosesToTheLobby() throws Exception {
        // The tab choice lives in this static field and carries over between openings, so it is
        // set before launch; "tael" is expected to open on the rules panel.
        HelpActivity.helpMode = "tael";
        Phone phone = new Phone().launch();
        phone.tap(850, 140);    // Start
        phone.tap(897, 560);    // the lobby's setup button
        HelpActivity help = (HelpActivity) phone.top();
        assertShown(help, true);
        assertTrue(help.ruleText.getText().toString().contains("第一关：底分=4\n"));

        phone.tap(440, 98);     // titles tab
        assertShown(help, false);
        assertEquals(R.drawable.help_tag2, shadowOf(help.tagImage.getBackground()).getCreatedFromResId());
        ListView list = help.ruleList;
        assertEquals(25, list.getAdapter().getCount());
        // Index 1 is the second laid-out row, whose two text views hold a title and its coin
        // amount.
        View row = list.getChildAt(1);
        assertEquals("短工", ((TextView) row.findViewById(R.id.text_designationView)).getText().toString());
        assertEquals("1000", ((TextView) row.findViewById(R.id.text_taelView)).getText().toString());

        phone.tap(853, 136);    // close
        assertTrue(phone.top() instanceof LobbyActivity);
        phone.tap(897, 560);
        help = (HelpActivity) phone.top();
        assertShown(help, false);
        phone.tap(210, 98);     // rules tab
        assertShown(help, true);
        assertEquals(R.drawable.help_tag1, shadowOf(help.tagImage.getBackground()).getCreatedFromResId());
        phone.closeAll();
    }

    /**
     * The panels are exclusive: when taelLayout is visible, designationLayout is gone, and the
     * reverse holds when rules is false.
     */
    private static void assertShown(HelpActivity help, boolean rules) {
        assertEquals(rules ? View.VISIBLE : View.GONE, help.taelLayout.getVisibility());
        assertEquals(rules ? View.GONE : View.VISIBLE, help.designationLayout.getVisibility());
    }
}
