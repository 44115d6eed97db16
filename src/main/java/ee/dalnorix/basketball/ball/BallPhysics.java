/*
 * Integrates one ball per frame and turns floor, ceiling and wall contacts into rebounds and spin.
 * step caps speed, sets a horizontal drag against the motion, advances velocity and then position,
 * spins the ball, and last lets the BallCollider resolve contacts. applyBounce is reached through
 * Ball.applySideBounce. Limits and accelerations are multiplied by the field scale given at
 * construction.
 */
package ee.dalnorix.basketball.ball;

import com.badlogic.gdx.math.Vector2;

import ee.dalnorix.basketball.gameplay.BallCollider;

final class BallPhysics {

    private static float GRAVITY = 1100;
    private static float BOUNCE_FRICTION = -60;
    private static int SLOW_Y_LIMIT = 150;
    private static int FAST_Y_LIMIT = 150;
    private static int SIDE_LIMIT = 70;
    private static int MAX_SPEED = 1500;
    private Ball ball;
    private BallCollider collider;
    private Vector2 velocityChange;
    private Vector2 displacement;
    private Vector2 gravityVector;
    private float scale;

    public BallPhysics(Ball ball, BallCollider collider, float scale) {
        this.scale = scale;
        this.ball = ball;
        this.collider = collider;
        velocityChange = new Vector2();
        displacement = new Vector2();
        gravityVector = new Vector2(0, GRAVITY * scale);
    }

    public final void step(float delta) {
        // Only positive components are capped, at 1500 times scale; negative velocities pass
        // unchanged.
        if (ball.getVelocity().y > MAX_SPEED * scale) {
            ball.setVelocityY(MAX_SPEED * scale);
        }
        if (ball.getVelocity().x > MAX_SPEED * scale) {
            ball.setVelocityX(MAX_SPEED * scale);
        }
        // The x part of gravityVector is a drag of 60 times scale against the direction of travel,
        // and its y part is a downward pull of 1100 times scale.
        if (ball.getVelocity().x != 0) {
            gravityVector.x =
                    ball.getVelocity().x < 0 ?
                            BOUNCE_FRICTION * scale * -1 : BOUNCE_FRICTION * scale;
        }
        // Speeds within 1 unit, a threshold that is not scaled, snap to rest so the drag cannot
        // keep flipping the direction.
        if (Math.abs(ball.getVelocity().x) <= 1) {
            gravityVector.x = 0;
            ball.setVelocityX(0);
        }
        // Velocity is updated before displacement, so the move uses this frame's new velocity; at
        // scale 1 and delta 1/60, vy gains about 18.3 per frame.
        velocityChange.set(gravityVector).scl(delta);
        ball.getVelocity().add(velocityChange);
        displacement.set(ball.getVelocity()).scl(delta);
        ball.moveBy(displacement.x, displacement.y);
        // nextPosition lies one more displacement ahead of the already moved ball and is set
        // before the collider runs.
        ball.getNextPosition().set(ball.getPosition()).add(displacement);
        ball.rotate(ball.getBounceSpeed());
        collider.resolveCollisions(delta, ball);
    }

    // side: 1 floor, 2 ceiling, 3 left wall, 4 right wall
    public final void applyBounce(float delta, int side) {
        // A floor hit faster than the limit rebounds upward less 150 times scale, so 600 at scale
        // 1 becomes -450, and slower hits stop vertically. Spin becomes vx times delta, and the
        // ball enters the fading state 5.
        if (side == 1) {
            ball.getVelocity().y = ball.getVelocity().y > getYLimit() * scale ?
                    (ball.getVelocity().y - (getYLimit() * scale)) * -1 : 0;
            ball.setBounceSpeed(ball.getVelocity().x * delta);
            ball.setState(5);
        }
        // The ceiling mirrors the floor: -600 at scale 1 becomes 450.
        if (side == 2) {
            ball.getVelocity().y = ball.getVelocity().y < -getYLimit() * scale ?
                    (ball.getVelocity().y + (getYLimit() * scale)) * -1 : 0;
        }
        // Walls remove 70 times scale and reverse: at scale 1, -300 becomes 230 on the left wall
        // and 300 becomes -230 on the right, and slower hits stop horizontally. The right wall
        // passes a negative delta so that applyFriction flips its sign.
        if (side == 3) {
            ball.getVelocity().x = ball.getVelocity().x < -SIDE_LIMIT * scale ?
                    (ball.getVelocity().x + (SIDE_LIMIT * scale)) * -1 : 0;
            applyFriction(delta);
        }
        if (side == 4) {
            ball.getVelocity().x = ball.getVelocity().x > SIDE_LIMIT * scale ?
                    (ball.getVelocity().x - (SIDE_LIMIT * scale)) * -1 : 0;
            applyFriction(-delta);
        }
    }

    /**
     * SLOW_Y_LIMIT and FAST_Y_LIMIT are both 150, so this yields 150 for any velocity.
     */
    private int getYLimit() {
        return ball.getVelocity().y >= 500 ? SLOW_Y_LIMIT : FAST_Y_LIMIT;
    }

    /**
     * Sets spin after a wall hit from the rebounded velocity. The target is delta times vy when
     * the ball moves at least as much sideways as vertically; otherwise it is delta times vx,
     * signed by vy and by delta. Spin then moves by the difference of magnitudes: with delta
     * 0.016, vx 230 and vy 100 the target is 1.6, and a spin of 5 becomes 3.4.
     */
    private void applyFriction(float delta) {
        float maxSpeed = Math.abs(ball.getVelocity().y) <=
                Math.abs(ball.getVelocity().x) ?
                delta * ball.getVelocity().y
                : delta * ball.getVelocity().x *
                (ball.getVelocity().y < 0 ? -1 : 1) *
                (delta < 0 ? -1 : 1);
        if (ball.getBounceSpeed() > maxSpeed) {
            float bounce = Math.abs(ball.getBounceSpeed()) -
                    Math.abs(maxSpeed);
            ball.setBounceSpeed(bounce < maxSpeed ? maxSpeed : bounce);
        } else if (ball.getBounceSpeed() < maxSpeed) {
            float bounce = Math.abs(maxSpeed) -
                    Math.abs(ball.getBounceSpeed());
            ball.setBounceSpeed(bounce < ball.getBounceSpeed() ?
                    ball.getBounceSpeed() : bounce);
        } else {
            ball.setBounceSpeed(maxSpeed);
        }
    }
}
