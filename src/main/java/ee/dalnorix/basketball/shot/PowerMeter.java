/*
 * Rebuilds a flat bar on the floor and the power level from a ball view on each update call; the
 * same Rectangle is reused and returned, so holders of it see every update.
 */
package ee.dalnorix.basketball.shot;

import com.badlogic.gdx.math.Rectangle;

import ee.dalnorix.basketball.ball.BallView;

/**
 * The meter lies on the floor under the last view it was updated from, as wide as that view, and
 * its power is the view's charge.
 */
public final class PowerMeter {

    private float floorY;
    private float power;
    private Rectangle meterBounds = new Rectangle();

    public PowerMeter(float floorY) {
        this.floorY = floorY;
    }

    public final void update(BallView view) {
        float height = view.getRadius() / 2;
        // Half a radius tall, centred on floorY, starting one radius left of the view's x.
        meterBounds.set(view.getPosition().x - view.getRadius(), floorY - height / 2,
                view.getDiameter(), height);
        power = view.getCharge();
    }

    public final Rectangle getMeterBounds() {
        return meterBounds;
    }

    public final float getPower() {
        return power;
    }
}
