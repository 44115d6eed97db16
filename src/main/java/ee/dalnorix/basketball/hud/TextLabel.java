/*
 * Holds one piece of text, its screen position and a font cache that is rebuilt after every text
 * or position change, so the cache always matches the current text at the current place. The
 * integer and float setters write digits straight into the builder from a character table, and
 * skip the rebuild when the new value does not differ enough from the last one shown.
 */
package ee.dalnorix.basketball.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.StringBuilder;

public final class TextLabel {

    public static final int ALIGN_LEFT = 1;
    public static final int CENTER_X = 2;
    public static final int ALIGN_RIGHT = 3;

    /**
     * Last values shown by the numeric setters, used to skip redundant rebuilds; both start at 0.
     */
    private float lastValue;
    private int lastIntValue;

    private float displayValue;

    /**
     * Indexed by a digit's value to get its character.
     */
    private char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    private Vector2 position = new Vector2();

    /**
     * Stored by the constructor but not read by any method here.
     */
    private int align;

    private StringBuilder text;
    private Color color;
    private BitmapFontCache cache;

    public TextLabel(int align, String startText, BitmapFont font, Color color) {
        this.align = align;

        this.text = new StringBuilder();
        this.text.append(startText);

        this.color = color;

        // The true flag makes the cache snap glyph positions to whole pixels.
        this.cache = new BitmapFontCache(font, true);
        this.cache.setColor(color);

        rebuildCache();
    }

    /**
     * Copies the contents, so the caller may clear and reuse its builder afterwards.
     */
    public final void setTextBuilder(StringBuilder text) {
        this.text.clear();
        this.text.append(text);
        rebuildCache();
    }

    public final void setText(String text) {
        this.text.clear();
        this.text.append(text);
        rebuildCache();
    }

    /**
     * Equal values are ignored, so a first call with 0 keeps the starting text. For 23, digit1 is
     * 2 and digit2 is 3, giving "23"; for 7 only "7" is written.
     */
    public final void setIntValue(int value) {
        if (value != lastIntValue) {
            lastIntValue = value;

            int digit1 = (value < 10) ? value : value / 10;
            int digit2 = (value < 10) ? value : value - digit1 * 10;

            text.clear();
            text.append(digits[digit1]);
            if (value > 9) {
                text.append(digits[digit2]);
            }

            rebuildCache();
        }

    }

    /**
     * Only a rise of more than 0.11 since the last shown value, a zero, or a value above 59
     * updates the text. For example, after 12.0 a value of 12.05 is ignored and 12.15 is shown; a
     * smaller nonzero value is shown only if it is above 59.
     */
    public final void setFloatValue(float value) {
        if (value - lastValue > 0.11f || value == 0 || value > 59) {
            // Below 10 a leading zero is written, so 4.6 gives "04.6".
            int digit1 = (value < 10) ? 0 : (int) (value / 10);
            int digit2 = (value < 10) ? (int) value : (int) (value - digit1 * 10);
            // The value is cut to tenths, not rounded, so 12.37 gives "12.3". Math.round only
            // removes the float error that would show 4.6 as "04.5". 100 or more exceeds the table.
            int digit3 = Math.round(((float) (Math.floor(value * 10) / 10.0) - (int)
                    value) * 10);
            text.clear();
            text.append(digits[digit1]);
            text.append(digits[digit2]);
            text.append('.');
            text.append(digits[digit3]);

            lastValue = value;
            displayValue = value;
            rebuildCache();
        }
    }

    private void rebuildCache() {
        cache.setText(text, position.x, position.y);
    }

    public final StringBuilder getText() {
        return text;
    }
    /**
     * A text starting with '-' counts as 0; any other text must parse as an integer.
     */
    public final int getIntValue() {
        return (text.charAt(0) != '-') ? Integer.parseInt(text.toString()) : 0;
    }

    public final Vector2 getPosition() {
        return position;
    }

    /**
     * Changing the position rebuilds the cache, because the cache stores glyphs at absolute
     * coordinates.
     */
    public final void setPosition(int x, int y) {
        position.x = x;
        position.y = y;
        rebuildCache();
    }

    public final BitmapFontCache getCache() {
        return cache;
    }

}
