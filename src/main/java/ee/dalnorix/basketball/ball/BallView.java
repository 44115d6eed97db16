/*
 * Read-only ball data that GameRenderer.drawShotIndicator passes to the power meter.
 */
package ee.dalnorix.basketball.ball;

import com.badlogic.gdx.math.Vector2;

public interface BallView {

    Vector2 getPosition();

    float getDiameter();

    float getRadius();

    float getCharge();
}
