/*
 * Checks small rules directly: how TextLabel formats numbers, where Layout puts the ball slots at
 * 800x480 and scale 1.5, how PreferencesScoreStore keys its values, and which distance ids have
 * labels.
 */
package ee.dalnorix.basketball;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import ee.dalnorix.basketball.distance.DistanceLabels;
import ee.dalnorix.basketball.hud.TextLabel;
import ee.dalnorix.basketball.input.Assets;
import ee.dalnorix.basketball.screen.Layout;
import ee.dalnorix.basketball.storage.PreferencesScoreStore;

class HudAndStoreRulesTest extends GameTestSupport {

    @Test
    void textLabelWritesWholeNumbersAndTruncatedTenths() {
        TextLabel label = new TextLabel(TextLabel.CENTER_X, "-", Assets.font, Color.BLACK);
        assertEquals(0, label.getIntValue());
        label.setIntValue(47);
        assertEquals("47", label.getText().toString());
        label.setIntValue(5);
        assertEquals("5", label.getText().toString());

        // Floats are cut to one decimal, not rounded, so 12.37 shows 12.3.
        label.setFloatValue(12.37f);
        assertEquals("12.3", label.getText().toString());
        label.setFloatValue(12.4f);
        assertEquals("12.3", label.getText().toString());
        label.setFloatValue(0);
        // The whole part is padded to two digits, so 0 shows 00.0 and 4.6 shows 04.6.
        assertEquals("00.0", label.getText().toString());
        label.setFloatValue(4.6f);
        assertEquals("04.6", label.getText().toString());
    }

    @Test
    void slotsSitOnOneRowMirroredBySideAndRangeMatchesOnlyExactSlots() {
        start();
        Vector2 first = Layout.getPosition(1, 1);
        assertEquals(302.44f, first.x, 0.01f);
        assertEquals(354.29f, first.y, 0.01f);
        assertEquals(420f, Layout.getPosition(2, 1).x);
        // Side 2 mirrors x across the 800 wide screen: 800 - 302.44 = 497.56.
        assertEquals(800 - 302.44f, Layout.getPosition(1, 2).x, 0.01f);
        assertEquals(733.33f, Layout.getPosition(4, 1).x, 0.01f);

        // A copied vector still matches, so rangeOf compares by value; a point half a pixel off
        // slot 1 matches no slot and gives 4.
        assertEquals(2, Layout.rangeOf(new Vector2(Layout.getPosition(2, Layout.side))));
        assertEquals(3, Layout.rangeOf(Layout.getPosition(3, Layout.side)));
        assertEquals(4, Layout.rangeOf(new Vector2(first.x + 0.5f, first.y)));
    }

    @Test
    void storeKeepsValueAndTimePerIdAndOneSide() {
        PreferencesScoreStore scores = new PreferencesScoreStore();
        scores.setValue(3, 7);
        scores.setTime(3, 12.5f);
        scores.setSide(2);

        // Keys are VALUE_ or TIME_ followed by the id, plus a single SIDE key.
        assertEquals(7, store().getInteger("VALUE_3"));
        assertEquals(12.5f, store().getFloat("TIME_3"));
        assertEquals(2, store().getInteger("SIDE"));
        assertEquals(0, scores.getValue(4));
        // A new store reads 7 back, so values live in the preferences and not in the instance; an
        // id that was never set reads 0.
        assertEquals(7, new PreferencesScoreStore().getValue(3));
    }

    @Test
    void distanceLabelsOutsideOneToFourAreEmpty() {
        assertEquals("long", DistanceLabels.describeRange(4));
        assertEquals("", DistanceLabels.describeRange(0));
        assertEquals("", DistanceLabels.describeRange(5));
    }
}
