/*
 * Turns a fling during aiming into a stored launch velocity, which Ball.update applies on its next
 * release call. onFling stores an aim only while the ball is in state 2. release copies that aim
 * into the velocity, starts flight in state 4 and clears the flag, so one fling launches the ball
 * once. The other touch callbacks do nothing and report the event as unhandled.
 */
package ee.dalnorix.basketball.ball;

import com.badlogic.gdx.math.Vector2;

public final class DefaultShotController implements ShotController {

    private Ball ball;
    private Vector2 aim;
    private boolean aimed = false;

    public DefaultShotController(Ball ball) {
        this.ball = ball;
        aim = new Vector2();
    }

    @Override
    public final void release() {
        if (aimed) {
            ball.getVelocity().set(aim);
            ball.setState(4);
            // Spin is +5 for a shot aimed left or straight up and -5 for one aimed right.
            ball.setBounceSpeed(aim.x <= 0 ? 5 : -5);
            aimed = false;
        }
    }

    @Override
    public final boolean onTouchDown(float x, float y) {
        return false;
    }

    @Override
    public final boolean onPan(float x, float y) {
        return false;
    }

    @Override
    public final boolean onGestureEnd() {
        return false;
    }

    @Override
    public final boolean onLongPress(float x, float y) {
        return false;
    }

    /**
     * Each axis is scaled by 0.7 from getAimScale and capped at ±3000, with the scale applied
     * twice along the way: x 2000 gives 1400 and then 980, and y -5000 gives -3500 and then -2450.
     */
    @Override
    public final boolean onFling(float x, float y) {
        float clampedY = 3000;
        float panY = -3000;
        if (ball.getState() == 2) {
            float clampedX = getAimScale() * x > 3000 ?
                    3000 : getAimScale() * x;
            float panX = getAimScale() * clampedX < -3000 ?
                    -3000 : clampedX * getAimScale();
            if (!(getAimScale() * y > 3000)) {
                clampedY = getAimScale() * y;
            }
            if (!(getAimScale() * clampedY < -3000)) {
                panY = getAimScale() * clampedY;
            }

            if (ball.getState() == 2) {
                aim.set(panX, panY);
                aimed = true;
            }
        }
        return false;
    }

    private static float getAimScale() {
        float speed = 3000;
        if (Math.abs(speed) <= 1000) {
            return 1;
        } else if (Math.abs(speed) <= 1500) {
            return 0.9f;
        } else if (Math.abs(speed) <= 2000) {
            return 0.8f;
        } else if (Math.abs(speed) <= 4000) {
            return 0.7f;
        } else {
            return 0.6f;
        }
    }
}
