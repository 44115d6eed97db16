/*
 * Holds one ball's motion and shot state, and advances it each frame through a numbered state
 * machine. update dispatches on state: the aiming states poll the ShotController so that a stored
 * fling can launch the ball, flight hands the frame to BallPhysics, and the fading state runs
 * physics while charge drains back to idle. BallPhysics and the collider change the ball through
 * the setters and through the vectors the getters return, which are the live fields themselves.
 * Charge is also the draw alpha in GameRenderer, so it controls how visible the ball is.
 */
package ee.dalnorix.basketball.ball;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import ee.dalnorix.basketball.gameplay.BallCollider;

public final class Ball implements BallView {

    private Vector2 position;
    private Vector2 nextPosition;
    private Vector2 velocity;
    private Rectangle bounds;
    private float rotation;
    private float bounceSpeed;
    /**
     * Charge rises while aiming and in flight and falls while fading, and update keeps it between
     * 0 and 1.
     */
    private float charge = 0;
    private int radius;
    private double mass;
    private BallPhysics physics;
    private ShotController controller;
    // 1 idle, 2 and 3 aiming, 4 in flight, 5 fading out after hitting the floor
    private int state;
    private boolean scored;

    /**
     * The size argument is halved with integer division, so 25 gives radius 12 and getDiameter
     * 24.
     */
    public Ball(float x, float y, int size, BallCollider collider, float fieldScale) {
        this.radius = size / 2;
        mass = 1;
        position = new Vector2(x, y);
        velocity = new Vector2();
        nextPosition = new Vector2();
        bounds = new Rectangle();
        // BallPhysics and DefaultShotController receive this ball before its construction
        // finishes, and their constructors only store the reference.
        physics = new BallPhysics(this, collider, fieldScale);
        controller = new DefaultShotController(this);
        state = 1;
        scored = false;
    }

    /**
     * States 2 and 3 poll release every frame, but the ball launches only once a fling has stored an
     * aim. Charge rises at 1.7 per second up to 1, so it takes about 0.59 s from 0.
     */
    public final void update(float delta) {
        // State 1 matches no branch, so an idle ball neither moves nor charges until its state
        // changes.
        if (getState() == 2) {
            controller.release();
            growCharge(delta);
        } else if (getState() == 3) {
            controller.release();
            growCharge(delta);
        } else if (getState() == 4) {
            physics.step(delta);
            growCharge(delta);
        } else if (getState() == 5) {
            // Fading drains charge at 0.9 per second, so a full charge of 1 takes about 1.1 s to
            // reach idle, and physics runs only while some charge is left.
            if (charge > 0) {
                charge -= delta * 0.9f;
                physics.step(delta);
            }
            // The overshoot is clamped to 0 before the return to state 1, so the next aim starts
            // from empty charge.
            if (charge <= 0) {
                charge = 0;
                setState(1);
            }
        }
    }

    public final void rotate(float degrees) {
        rotation += degrees;
    }

    /**
     * Horizontal speed keeps 20% and vertical speed 80%, so (500, -400) becomes (100, -320); the
     * spin of 10 is added to rotation on each physics step.
     */
    public final void bounce() {
        velocity.x *= 0.2;
        velocity.y *= 0.8;
        bounceSpeed = 10;
    }

    private void growCharge(float delta) {
        if (charge < 1) {
            charge += delta * 1.7f;
        }
        if (charge > 1) {
            charge = 1;
        }
    }

    /**
     * side follows BallPhysics.applyBounce: 1 floor, 2 ceiling, 3 left wall, 4 right wall.
     */
    public final void applySideBounce(float delta, int side) {
        physics.applyBounce(delta, side);
    }

    /**
     * Only position, state, rotation and the scored flag change; velocity, charge and bounce speed
     * keep their values.
     */
    public final void reset(Vector2 pos) {
        position.set(pos);
        setState(1);
        rotation = 0;
        scored = false;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }

    @Override
    public final Vector2 getPosition() {
        return position;
    }

    public final void moveBy(float x, float y) {
        position.add(x, y);
    }

    public final void setPositionX(float x) {
        position.x = x;
    }

    public final void setPositionY(float y) {
        position.y = y;
    }

    public final Vector2 getNextPosition() {
        return nextPosition;
    }

    public final Vector2 getVelocity() {
        return velocity;
    }

    public final void setVelocityX(float x) {
        velocity.x = x;
    }

    public final void setVelocityY(float y) {
        velocity.y = y;
    }

    @Override
    public final float getDiameter() {
        return radius * 2;
    }

    public final float getRotation() {
        return rotation;
    }

    public final float getBounceSpeed() {
        return bounceSpeed;
    }

    public final void setBounceSpeed(float speed) {
        bounceSpeed = speed;
    }

    @Override
    public final float getRadius() {
        return radius;
    }

    public final double getMass() {
        return mass;
    }

    public final ShotController getController() {
        return controller;
    }

    public final boolean isScored() {
        return scored;
    }

    public final void markScored() {
        scored = true;
    }

    @Override
    public final float getCharge() {
        return charge;
    }

    /**
     * Rebuilds the one shared rectangle from the current centre on each call, so a held reference
     * changes on the next call; at (100, 50) with radius 12 it becomes (88, 38, 24, 24).
     */
    public final Rectangle getBounds() {
        bounds.setPosition(position.x - radius, position.y - radius);
        bounds.setWidth(radius * 2);
        bounds.setHeight(radius * 2);
        return bounds;
    }
}
