/*
 * Keeps the rectangle it was given, not a copy, so later changes to it show through getBounds.
 */
package ee.dalnorix.basketball.shot;

import com.badlogic.gdx.math.Rectangle;

/**
 * A rectangle and the alpha it is drawn with; the floor is drawn fully opaque.
 */
public final class ScaledBounds {

    private Rectangle bounds;

    public ScaledBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    public final Rectangle getBounds() {
        return bounds;
    }

    public final float getAlpha() {
        return 1f;
    }
}
