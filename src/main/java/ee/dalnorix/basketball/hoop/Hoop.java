/*
 * Models a rim set to one side of a shared anchor point. It keeps two rim points that bound the
 * scoring gap and rectangles for drawing the back, front and net. The constructor and setPosition
 * both run setSide before updateRects, because the rectangles are built from the rim points and
 * from the bounds.x that setSide sets. Scoring and the net animation timer are delegated to a
 * HoopDetector, which reads this hoop's position and rim points.
 */
package ee.dalnorix.basketball.hoop;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import ee.dalnorix.basketball.ball.Ball;

public final class Hoop {

    private Vector2 position;
    private Vector2 leftPoint;
    private Vector2 rightPoint;
    private Rectangle bounds;
    private Rectangle leftRect;
    private Rectangle topRect;
    private Rectangle rightRect;
    private Rectangle bottomRect;
    private float offsetX;
    private float offsetY;
    private HoopDetector detector;
    /**
     * A heightOffset of 2 moves the rim points down from the anchor and widens the rim rectangles
     * by 2.
     */
    private int heightOffset;
    private int totalWidth;
    private int rimWidth;
    private int rimOffset;

    /**
     * Side 1 places the rim to the right of pos, and any other value mirrors it to the left. The
     * hoop keeps pos itself, so setPosition also moves the caller's vector.
     */
    public Hoop(Vector2 pos, int rimOffset, int rimWidth, int side) {
        this.position = pos;
        leftPoint = new Vector2();
        rightPoint = new Vector2();
        heightOffset = 2;
        totalWidth = rimOffset + rimWidth + heightOffset;
        this.rimWidth = rimWidth;
        detector = new HoopDetector(this);
        this.rimOffset = rimOffset;
        // The front rectangle is rimOffset + 2 wide and rimWidth tall, and setSide sets its x
        // again.
        bounds = new Rectangle(pos.x, pos.y, totalWidth - rimWidth, rimWidth);
        leftRect = new Rectangle();
        topRect = new Rectangle();
        rightRect = new Rectangle();
        bottomRect = new Rectangle();
        setSide(side);
        updateRects();
    }

    /**
     * With position.x 100, rimOffset 40 and rimWidth 60, side 1 puts the rim points at 140 and
     * 200, and any other side at 0 and 60. Both sit 2 below position in y.
     */
    private void setSide(int side) {
        if (side == 1) {
            leftPoint.set(position.x + rimOffset,
                    position.y + heightOffset);
            rightPoint.set(position.x + rimOffset + rimWidth,
                    position.y + heightOffset);
            bounds.setX(position.x);
        } else {
            leftPoint.set(position.x - rimOffset - rimWidth,
                    position.y + heightOffset);
            rightPoint.set(position.x - rimOffset,
                    position.y + heightOffset);
            bounds.setX(position.x - rimOffset);
        }
    }

    /**
     * offsetX and offsetY start at 0, so the three upper rectangles have zero height until those
     * offsets are set. With position (100, 50), rimOffset 40, rimWidth 60, side 1 and offsetX 10,
     * leftRect is (100, 40, 42, 10), topRect is (140, 40, 62, 10) and bottomRect is (140, 50, 62,
     * 60).
     */
    private void updateRects() {
        leftRect.set(bounds.x, position.y - offsetX, bounds.width, offsetX);
        topRect.set(leftPoint.x, position.y - offsetX, rimWidth + heightOffset,
                offsetX);
        rightRect.set(leftPoint.x, position.y - offsetX, rimWidth + heightOffset,
                offsetY);
        bottomRect.set(leftPoint.x, position.y, rimWidth + heightOffset,
                rimWidth);
    }

    public final boolean checkScore(Ball ball) {
        return detector.checkEntry(ball);
    }

    public final boolean isScored() {
        return detector.isScored();
    }

    public final void reset() {
        detector.reset();
    }

    /**
     * Advances the detector's animation timer by delta and returns the new total, so passing 0
     * only reads it.
     */
    public final float addTimer(float delta) {
        return detector.addTime(delta);
    }

    /**
     * side must be passed again because setSide recomputes the rim points and bounds from the new
     * anchor.
     */
    public final void setPosition(Vector2 vector, int side) {
        position.set(vector.x, vector.y);
        setSide(side);
        updateRects();
    }

    public final int getRimWidth() {
        return rimWidth;
    }

    public final Rectangle getBounds() {
        return bounds;
    }

    public final Rectangle getLeftRect() {
        return leftRect;
    }

    public final Rectangle getTopRect() {
        return topRect;
    }

    public final Rectangle getRightRect() {
        return rightRect;
    }

    public final Rectangle getBottomRect() {
        return bottomRect;
    }

    public final Vector2 getPositionVector() {
        return position;
    }

    public final Vector2 getLeftPoint() {
        return leftPoint;
    }

    public final Vector2 getRightPoint() {
        return rightPoint;
    }

    public final int getHeightOffset() {
        return heightOffset;
    }

    /**
     * Changing either offset rebuilds all four rectangles at once.
     */
    public final void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        updateRects();
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        updateRects();
    }
}
