package ee.dalnorix.basketball.shot;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * The backboard zone (hoop bounds) at one edge of the court and the backboard strip below it. The
 * ball is kept out of the zone on the court side, which is the right side on side 1 and the left
 * side otherwise; the rim hangs from that side.
 */
public final class ShotZone {

    private Rectangle hoopBounds;
    private Rectangle backboard;
    private Vector2 topPoint = new Vector2();
    private Vector2 bottomPoint = new Vector2();
    private float launchX;

    public ShotZone(Rectangle hoopBounds, Rectangle backboard, int side) {
        this.hoopBounds = hoopBounds;
        this.backboard = backboard;
        updateZone(side);
    }

    public final void updateZone(int side) {
        launchX = side == 1 ? hoopBounds.x + hoopBounds.width : hoopBounds.x;
        topPoint.set(launchX, hoopBounds.y);
        bottomPoint.set(launchX, hoopBounds.y + hoopBounds.height);
    }

    /**
     * 3 when the point is inside the zone and must leave past its right side, 4 past its left
     * side, and 0 outside the zone.
     */
    public final int hitTest(float x, float y, int side) {
        if (!hoopBounds.contains(x, y)) {
            return 0;
        }
        return side == 1 ? 3 : 4;
    }

    public final Rectangle getHitZone() {
        return hoopBounds;
    }

    public final Vector2 getTopPoint() {
        return topPoint;
    }

    public final Vector2 getBottomPoint() {
        return bottomPoint;
    }

    public final float getLaunchX() {
        return launchX;
    }

    public final Rectangle getAreaBounds() {
        return hoopBounds;
    }

    public final Rectangle getLineBounds() {
        return backboard;
    }

    public final Rectangle getHoopBounds() {
        return hoopBounds;
    }

    public final void setHoopBounds(Rectangle hoopBounds) {
        this.hoopBounds = hoopBounds;
    }

    public final Rectangle getBackboard() {
        return backboard;
    }

    public final void setBackboard(Rectangle backboard) {
        this.backboard = backboard;
    }
}
