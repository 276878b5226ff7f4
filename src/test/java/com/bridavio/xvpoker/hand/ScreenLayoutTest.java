/*
 * Checks two placements computed by ScreenLayout, whose static fields textSize and margin are left
 * set by createLayout and read back here.
 */
package com.bridavio.xvpoker.hand;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;

import com.bridavio.xvpoker.view.layout.Bounds;
import com.bridavio.xvpoker.view.layout.CardListPanel;
import com.bridavio.xvpoker.view.layout.GroupPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The table's layout, as GameActivity builds it each time the table opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLayoutTest {

    @Test
    public void theFirstTableSinceTheStartPutsTheBadgesBelowTheNameLine() {
        // nothing laid out yet, as before the first table
        ScreenLayout.textSize = 0;
        // createLayout runs with textSize cleared, and the size it leaves is used to measure the
        // name line as descent minus ascent. For example, a margin of 10 and a line of 25 put both
        // pot slots at y 38.
        GroupPanel table = ScreenLayout.createLayout();
        Paint paint = new Paint(1);
        paint.setTextSize(ScreenLayout.textSize);
        int nameLine = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        assertEquals(ScreenLayout.margin + nameLine + 3, table.getLeftPotPanel().getPotSlot().getY());
        assertEquals(ScreenLayout.margin + nameLine + 3, table.getRightPotPanel().getPotSlot().getY());
    }

    @Test
    public void theRightSeatsPlayedCardsEndAtTheRightEdgeOfItsRow() {
        // Laid out with 5 and 2, the row's fifth item, index 4, must end exactly at the row's
        // right edge.
        CardListPanel row = ScreenLayout.layoutPanel(ScreenLayout.createLayout().getRightPotPanel().getPotCards(), 5, 2);
        Bounds last = (Bounds) row.getItems().get(4);
        assertEquals(row.getX() + row.getWidth(), last.getX() + last.getWidth());
    }
}
