/*
 * Builds and positions the text labels of a score panel around a horizontal centre, then keeps
 * their text in step with the game and the stored per-range results. Labels sit in an ObjectMap
 * under fixed integer keys: 1 time, 3 ball count, 7 score, 5 selected range, and for range n from
 * 1 to 4 the keys 8+3n, 9+3n and 10+3n hold its description, integer result and time result.
 * Positions come from rows and columns scaled by Layout.scale, and the outer rectangle is derived
 * from those positions, so layout must run before the bounds are computed.
 */
package ee.dalnorix.basketball.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.StringBuilder;

import ee.dalnorix.basketball.screen.Layout;
import ee.dalnorix.basketball.gameplay.GameController;
import ee.dalnorix.basketball.distance.DistanceLabels;
import ee.dalnorix.basketball.input.Assets;
import ee.dalnorix.basketball.storage.ScoreStore;

import java.text.DecimalFormat;

public final class HudPanel {

    private static String LABEL_SCORE = "Score";
    private static String LABEL_BALLS = "Balls";
    private static String LABEL_DIST = "Dist";
    private static String LABEL_TIME = "Time";
    private static String DEFAULT_VALUE = "00.0";
    private static String EMPTY_VALUE = "-";

    private DecimalFormat format = new DecimalFormat("00.0");

    private GameController game;
    /**
     * Raw map from boxed Integer keys to TextLabel values, so every read casts back to TextLabel.
     */
    private ObjectMap items;
    private int centerX;
    /**
     * Reused for every bounds update and handed out directly by getBounds, so callers keep seeing
     * later changes.
     */
    private Rectangle bounds;

    private ScoreStore stats;

    public HudPanel(GameController game, int centerX) {
        this.game = game;
        this.items = new ObjectMap();
        this.centerX = centerX;
        this.bounds = new Rectangle();
        this.stats = game.getSession().getSettings();

        // Current score and ball count become the starting text of their value labels.
        String score = Integer.toString(this.game.getScore());
        String balls = Integer.toString(this.game.getBallManager().countBalls());

        // Both size names point at the same font, so small and large labels render alike.
        BitmapFont fontSmall = Assets.font;
        BitmapFont fontLarge = Assets.font;

        items.put(1, new TextLabel(TextLabel.CENTER_X, DEFAULT_VALUE, fontLarge, Color.BLACK));
        items.put(6, new TextLabel(TextLabel.ALIGN_LEFT, LABEL_SCORE, fontSmall, Color.DARK_GRAY));
        items.put(7, new TextLabel(TextLabel.CENTER_X, score, fontLarge, Color.BLACK));
        items.put(4, new TextLabel(TextLabel.ALIGN_LEFT, LABEL_DIST, fontSmall, Color.DARK_GRAY));
        items.put(5, new TextLabel(TextLabel.ALIGN_LEFT, LABEL_DIST, fontSmall, Color.DARK_GRAY));
        items.put(2, new TextLabel(TextLabel.ALIGN_LEFT, LABEL_BALLS, fontSmall, Color.DARK_GRAY));
        items.put(3, new TextLabel(TextLabel.CENTER_X, balls, fontLarge, Color.BLACK));

        items.put(9, new TextLabel(TextLabel.ALIGN_LEFT, LABEL_DIST, fontSmall, Color.DARK_GRAY));
        items.put(8, new TextLabel(TextLabel.ALIGN_LEFT, LABEL_SCORE, fontSmall, Color.DARK_GRAY));
        items.put(10, new TextLabel(TextLabel.ALIGN_LEFT, LABEL_TIME, fontSmall, Color.DARK_GRAY));

        items.put(11, new TextLabel(TextLabel.ALIGN_RIGHT, DistanceLabels.describeRange(1), fontSmall, Color.NAVY));
        items.put(12, new TextLabel(TextLabel.ALIGN_RIGHT, EMPTY_VALUE, fontSmall, Color.NAVY));
        items.put(13, new TextLabel(TextLabel.ALIGN_RIGHT, EMPTY_VALUE, fontSmall, Color.NAVY));

        items.put(14, new TextLabel(TextLabel.ALIGN_RIGHT, DistanceLabels.describeRange(2), fontSmall, Color.NAVY));
        items.put(15, new TextLabel(TextLabel.ALIGN_RIGHT, EMPTY_VALUE, fontSmall, Color.NAVY));
        items.put(16, new TextLabel(TextLabel.ALIGN_RIGHT, EMPTY_VALUE, fontSmall, Color.NAVY));

        items.put(17, new TextLabel(TextLabel.ALIGN_RIGHT, DistanceLabels.describeRange(3), fontSmall, Color.NAVY));
        items.put(18, new TextLabel(TextLabel.ALIGN_RIGHT, EMPTY_VALUE, fontSmall, Color.NAVY));
        items.put(19, new TextLabel(TextLabel.ALIGN_RIGHT, EMPTY_VALUE, fontSmall, Color.NAVY));

        items.put(20, new TextLabel(TextLabel.ALIGN_RIGHT, DistanceLabels.describeRange(4), fontSmall, Color.NAVY));
        items.put(21, new TextLabel(TextLabel.ALIGN_RIGHT, EMPTY_VALUE, fontSmall, Color.NAVY));
        items.put(22, new TextLabel(TextLabel.ALIGN_RIGHT, EMPTY_VALUE, fontSmall, Color.NAVY));


        // Positions are set first because updateBounds reads them.
        layoutLabels();
        updateBounds();
    }

    /**
     * Moving the centre repositions every label and recomputes the rectangle from the new
     * positions.
     */
    public final void setCenterX(int centerX) {
        this.centerX = centerX;
        layoutLabels();
        updateBounds();
    }

    public final void setTime(float time) {
        ((TextLabel) items.get(1)).setFloatValue(time);
    }

    public final void setBallCount(int count) {
        ((TextLabel) items.get(3)).setIntValue(count);
    }

    public final void setScore(int score) {
        ((TextLabel) items.get(7)).setIntValue(score);
    }

    /**
     * Centres the selected range's description on centerX at row 3, measuring the text before
     * setting it.
     */
    public final void layoutDistance() {
        int x = (int) (centerX - measureWidth(DistanceLabels.describeRange(game.getSelectedSlot())) * 0.5);
        ((TextLabel) items.get(5)).setPosition(x, getRowY(3));
        ((TextLabel) items.get(5)).setText(DistanceLabels.describeRange(game.getSelectedSlot()));
    }

    /**
     * One builder is shared by all eight calls; this works because setTextBuilder copies its
     * contents into the label's own builder before the next append clears it.
     */
    public final void refreshStats() {
        StringBuilder builder = new StringBuilder();
        ((TextLabel) items.get(12)).setTextBuilder(appendStatInt(1, builder));
        ((TextLabel) items.get(13)).setTextBuilder(appendStatFloat(1, builder));
        ((TextLabel) items.get(15)).setTextBuilder(appendStatInt(2, builder));
        ((TextLabel) items.get(16)).setTextBuilder(appendStatFloat(2, builder));
        ((TextLabel) items.get(18)).setTextBuilder(appendStatInt(3, builder));
        ((TextLabel) items.get(19)).setTextBuilder(appendStatFloat(3, builder));
        ((TextLabel) items.get(21)).setTextBuilder(appendStatInt(4, builder));
        ((TextLabel) items.get(22)).setTextBuilder(appendStatFloat(4, builder));
    }

    /**
     * Each x is found from a fixed reference string rather than the label's current text, so value
     * labels keep their x as their digits change; score uses the width of "0", balls the width of
     * "10".
     */
    private void layoutLabels() {
        ((TextLabel) items.get(1)).setPosition(
                getAlignedX(TextLabel.CENTER_X, DEFAULT_VALUE), getRowY(1));
        ((TextLabel) items.get(6)).setPosition(
                getAlignedX(TextLabel.ALIGN_LEFT, LABEL_SCORE), getRowY(2));
        ((TextLabel) items.get(7)).setPosition(
                getAlignedX(TextLabel.ALIGN_LEFT, "0"), getRowY(3));
        ((TextLabel) items.get(4)).setPosition(
                getAlignedX(TextLabel.CENTER_X, LABEL_DIST), getRowY(2));
        ((TextLabel) items.get(2)).setPosition(
                getAlignedX(TextLabel.ALIGN_RIGHT, LABEL_BALLS), getRowY(2));
        ((TextLabel) items.get(3)).setPosition(
                getAlignedX(TextLabel.ALIGN_RIGHT, "10"), getRowY(3));

        ((TextLabel) items.get(9)).setPosition(getAlignedX(TextLabel.ALIGN_LEFT, LABEL_SCORE), getRowY(5));
        ((TextLabel) items.get(8)).setPosition(getAlignedX(TextLabel.CENTER_X, LABEL_DIST), getRowY(5));
        ((TextLabel) items.get(10)).setPosition(getAlignedX(TextLabel.ALIGN_RIGHT, LABEL_BALLS), getRowY(5));

        ((TextLabel) items.get(11)).setPosition(getAlignedX(TextLabel.ALIGN_LEFT, LABEL_SCORE), getRowY(6));
        ((TextLabel) items.get(12)).setPosition(getAlignedX(TextLabel.CENTER_X, EMPTY_VALUE), getRowY(6));
        ((TextLabel) items.get(13)).setPosition(getAlignedX(TextLabel.ALIGN_RIGHT, LABEL_BALLS), getRowY(6));

        ((TextLabel) items.get(14)).setPosition(getAlignedX(TextLabel.ALIGN_LEFT, LABEL_SCORE), getRowY(7));
        ((TextLabel) items.get(15)).setPosition(getAlignedX(TextLabel.CENTER_X, EMPTY_VALUE), getRowY(7));
        ((TextLabel) items.get(16)).setPosition(getAlignedX(TextLabel.ALIGN_RIGHT, LABEL_BALLS), getRowY(7));

        ((TextLabel) items.get(17)).setPosition(getAlignedX(TextLabel.ALIGN_LEFT, LABEL_SCORE), getRowY(8));
        ((TextLabel) items.get(18)).setPosition(getAlignedX(TextLabel.CENTER_X, EMPTY_VALUE), getRowY(8));
        ((TextLabel) items.get(19)).setPosition(getAlignedX(TextLabel.ALIGN_RIGHT, LABEL_BALLS), getRowY(8));

        ((TextLabel) items.get(20)).setPosition(getAlignedX(TextLabel.ALIGN_LEFT, LABEL_SCORE), getRowY(9));
        ((TextLabel) items.get(21)).setPosition(getAlignedX(TextLabel.CENTER_X, EMPTY_VALUE), getRowY(9));
        ((TextLabel) items.get(22)).setPosition(getAlignedX(TextLabel.ALIGN_RIGHT, LABEL_BALLS), getRowY(9));

        // Runs last so the distance label also follows a changed centerX.
        layoutDistance();
    }

    /**
     * Builds a rectangle symmetric about centerX whose half width reaches the leftmost label, with
     * its left edge 3 pixels further left.
     */
    private void updateBounds() {
        int minX = Layout.width;

        // The smallest label x, starting from the screen width.
        for (TextLabel label : ((Iterable<TextLabel>) items.values())) {
            if (label.getPosition().x < minX) minX = (int) label.getPosition().x;
        }

        // centerX - diff equals minX, so the rectangle's x is minX - 3.
        int diff = centerX - minX;

        int top = (int) (10 * Layout.scale);
        // With scale 1, top is 10 and row 9 sits at 40 + 9 * 8 = 112, giving height 112 + 5 - 10 =
        // 107.
        int height = (int) (getRowY(9) + 5 * Layout.scale - top);
        bounds.set(centerX - diff - 3, top, diff * 2, height);
    }

    /**
     * All three modes centre the text on a column: the middle one on centerX, the others on
     * centerX minus or plus the column offset; an unknown mode returns 0.
     */
    private int getAlignedX(int alignMode, String string) {
        int x = 0;
        if (alignMode == TextLabel.CENTER_X) {
            x = (int) (centerX - measureWidth(string) / 2);
        } else if (alignMode == TextLabel.ALIGN_LEFT) {
            x = (int) (centerX - getColumnOffset() - measureWidth(string) / 2);
        } else if (alignMode == TextLabel.ALIGN_RIGHT) {
            x = (int) (centerX + getColumnOffset() - measureWidth(string) / 2);
        }
        return x;
    }

    /**
     * Both parts are truncated separately: with scale 2, row 1 is 80 and each later row adds 19.
     */
    private static int getRowY(int row) {
        return (int) (40f * Layout.scale) + (int) (9.5f * Layout.scale) * (row - 1);
    }

    private static int getColumnOffset() {
        return (int) (33f * Layout.scale);
    }

    /**
     * Creates a new GlyphLayout per call and drops the fractional width.
     */
    private static int measureWidth(String string) {
        return (int) new GlyphLayout(Assets.font, string).width;
    }

    /**
     * A stored value of 0 is shown as "-" instead of a number.
     */
    private StringBuilder appendStatInt(int card, StringBuilder builder) {
        int valueInt = stats.getValue(card);
        builder.clear();
        builder.append((valueInt == 0) ? "-" : valueInt);

        return builder;
    }

    /**
     * DecimalFormat "00.0" pads to two integer digits and rounds half to even, so 4.56 becomes
     * "04.6"; a time of 0 shows "-".
     */
    private StringBuilder appendStatFloat(int card, StringBuilder builder) {
        float valueFloat = stats.getTime(card);
        builder.clear();
        builder.append((valueFloat == 0) ? '-' : format.format(valueFloat));

        return builder;
    }

    /**
     * Exposes every label in the map, in no fixed order.
     */
    public final ObjectMap.Values getItems() {
        return items.values();
    }

    /**
     * Reads the integer result of range 1 to 4 back from its displayed text, so "-" yields 0; any
     * other card returns 0.
     */
    public final int getStatValue(int card) {
        int result = 0;
        switch (card) {
            case 1:
                result = ((TextLabel) items.get(12)).getIntValue();
                break;
            case 2:
                result = ((TextLabel) items.get(15)).getIntValue();
                break;
            case 3:
                result = ((TextLabel) items.get(18)).getIntValue();
                break;
            case 4:
                result = ((TextLabel) items.get(21)).getIntValue();
                break;
        }
        return result;
    }

    public final Rectangle getBounds() {
        return bounds;
    }

    /**
     * Parses the displayed time, so the default "00.0" gives 0 and "04.6" gives 4.6.
     */
    public final float getTimeValue() {
        return Float.parseFloat(((TextLabel) items.get(1)).getText().toString());
    }

}
