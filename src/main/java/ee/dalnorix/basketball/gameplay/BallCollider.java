/*
 * Keeps one ball inside the play area and bounces it off the fixed court geometry each physics
 * step. Every area, court, hoop, sound and time lookup goes through the controller on each call,
 * so it always uses the current side's geometry. Wall and board steps correct the position
 * directly and call applySideBounce on the ball. The point steps pair separateFromPoint, which
 * moves only the position, with collideWithRim, which replaces only the velocity.
 */
package ee.dalnorix.basketball.gameplay;

import com.badlogic.gdx.math.Vector2;

import ee.dalnorix.basketball.screen.Layout;
import ee.dalnorix.basketball.shot.ShotZone;
import ee.dalnorix.basketball.ball.Ball;

/**
 * Resolves one ball against the side-area walls, the court board, the two hoop points and
 * the court's top and bottom points, in that order; each step sees the position already moved by
 * the steps before it.
 */
public final class BallCollider {

    private GameController controller;

    public BallCollider(GameController controller) {
        this.controller = controller;
    }

    /**
     * delta is passed on to applySideBounce and to the bounce speed set by collideWithRim. The
     * wall tests clamp first and bounce only when the velocity points outward, so a ball already
     * moving away is only moved back inside.
     */
    public final void resolveCollisions(float delta, Ball ball) {
        if (ball.getPosition().x < controller.getSideArea().x + ball.getRadius()) {
            ball.setPositionX(controller.getSideArea().x + ball.getRadius());
            if (ball.getVelocity().x < 0) {
                // The bounce sound is given the velocity before the bounce changes it.
                controller.getSoundEffects().playBounce(ball.getVelocity().x, controller.getScreenTime());
                ball.applySideBounce(delta, 3);
            }
        }
        if (ball.getPosition().x + ball.getRadius() > controller.getSideArea().width + controller.getSideArea().x) {
            ball.setPositionX(controller.getSideArea().width + controller.getSideArea().x - ball.getRadius());
            if (ball.getVelocity().x >= 0) {
                controller.getSoundEffects().playBounce(ball.getVelocity().x, controller.getScreenTime());
                ball.applySideBounce(delta, 4);
            }
        }
        if (ball.getPosition().y + ball.getRadius() > controller.getSideArea().height) {
            ball.setPositionY(controller.getSideArea().height - ball.getRadius());
            if (ball.getVelocity().y >= 0) {
                controller.getSoundEffects().playBounce(ball.getVelocity().y, controller.getScreenTime());
                ball.applySideBounce(delta, 1);
            }
        }

        ShotZone zone = controller.getSession().getCourt();
        float leftX = ball.getPosition().x - ball.getRadius();
        float rightX = ball.getPosition().x + ball.getRadius();
        // Only the ball's left-edge point is tested; a result of 3 puts the ball just past the
        // board's right edge, touching it. Unlike the walls, this bounces whatever the direction,
        // and the sound uses the velocity after the bounce.
        if (zone.hitTest(leftX, ball.getPosition().y, Layout.side) == 3) {
            ball.setPositionX(zone.getBoard().x + zone.getBoard().width + ball.getRadius());
            ball.applySideBounce(delta, 3);
            controller.getSoundEffects().playRimHit(ball.getVelocity().x, controller.getScreenTime());
        }

        // Mirror case with the right-edge point: a result of 4 puts the ball just left of the
        // board.
        if (zone.hitTest(rightX, ball.getPosition().y, Layout.side) == 4) {
            ball.setPositionX(zone.getBoard().x - ball.getRadius());
            ball.applySideBounce(delta, 4);
            controller.getSoundEffects().playRimHit(ball.getVelocity().x, controller.getScreenTime());
        }

        // Both points are separated before either rim test, so the velocity tests start from a
        // position already pushed out of overlap. Both rim tests always run, so a ball touching
        // both points is deflected twice in one call.
        separateFromPoint(ball, controller.getSession().getHoop().getLeftPoint(), controller.getSession().getHoop().getHeightOffset(), 0);
        separateFromPoint(ball, controller.getSession().getHoop().getRightPoint(), controller.getSession().getHoop().getHeightOffset(), 0);
        boolean leftHit = collideWithRim(ball, controller.getSession().getHoop().getLeftPoint(), controller.getSession().getHoop().getHeightOffset(), delta, 0);
        boolean rightHit = collideWithRim(ball, controller.getSession().getHoop().getRightPoint(), controller.getSession().getHoop().getHeightOffset(), delta, 0);
        // One rim sound per group of points, keyed on the larger velocity component.
        if (leftHit || rightHit) {
            controller.getSoundEffects().playRimHit(maxAbs(ball.getVelocity().x, ball.getVelocity().y), controller.getScreenTime());
        }

        // The court points use a contact radius of 1. The top point (edge 1) acts only on a ball
        // with smaller y than the point, and the bottom point (edge 2) only on one with larger y.
        separateFromPoint(ball, zone.getTopPoint(), 1, 1);
        separateFromPoint(ball, zone.getBottomPoint(), 1, 2);
        boolean topHit = collideWithRim(ball, zone.getTopPoint(), 1, delta, 1);
        boolean bottomHit = collideWithRim(ball, zone.getBottomPoint(), 1, delta, 2);
        if (topHit || bottomHit) {
            controller.getSoundEffects().playRimHit(maxAbs(ball.getVelocity().x, ball.getVelocity().y), controller.getScreenTime());
        }
    }

    /**
     * Largest magnitude of the two values; for (-500, 200) it returns 500.
     */
    private static float maxAbs(float first, float second) {
        return Math.max(Math.abs(first), Math.abs(second));
    }

    /**
     * Returns true only when the velocity was replaced. radius widens the contact radius, and edge
     * filters by side as in separateFromPoint. The component toward the point is reversed at 70%
     * and the sideways component is kept at 80%. For example, a ball moving straight at the point
     * at 100 leaves at 70.
     */
    private static boolean collideWithRim(Ball ball, Vector2 p, int radius, float delta, int edge) {
        boolean collided = false;
        if (ball.getNextPosition().dst(p) < ball.getRadius() + radius) {
            if (edge == 1 && ball.getPosition().y >= p.y) {
                return false;
            }
            if (edge == 2 && ball.getPosition().y <= p.y) {
                return false;
            }
            // Split the velocity along and across the line to the point, reflect the first part damped
            double angle = Math.atan2(ball.getPosition().y - p.y, ball.getPosition().x - p.x);
            double direction = Math.atan2(ball.getVelocity().y, ball.getVelocity().x);
            double reverseDirection = Math.atan2(ball.getVelocity().y * -1, ball.getVelocity().x * -1);
            double speed = Math.sqrt(ball.getVelocity().x * ball.getVelocity().x + ball.getVelocity().y * ball.getVelocity().y);
            double across = Math.sin(direction - angle) * speed;
            double reflectedAlong = Math.cos(reverseDirection - angle) * (speed * 0.7);
            double newVX = Math.cos(angle) * reflectedAlong + Math.cos(Math.PI / 2 + angle) * across * 0.8;
            double newVY = reflectedAlong * Math.sin(angle) + Math.sin(angle + Math.PI / 2) * across * 0.8;
            // A ball with no horizontal speed that hits the point head-on along y would leave with
            // x near zero. newVX is forced to -30, so the ball leaves the point in the negative x
            // direction.
            if (ball.getVelocity().x == 0 && Math.abs(newVX) < 3) {
                newVX = -30;
            }
            ball.getVelocity().set((float) newVX, (float) newVY);
            // The bounce speed is the sideways part scaled by delta; across 200 at delta 0.016
            // gives 3.2.
            ball.setBounceSpeed((float) across * delta);
            collided = true;
        }
        return collided;
    }

    private static void separateFromPoint(Ball ball, Vector2 p, int radius, int edge) {
        // Contact is judged on the current position here, while collideWithRim uses the next
        // position.
        float distance = ball.getPosition().dst(p);
        if (distance > ball.getRadius() + radius) {
            return;
        }
        if (edge == 1 && ball.getPosition().y >= p.y) {
            return;
        }
        if (edge == 2 && ball.getPosition().y <= p.y) {
            return;
        }

        // Place both so they touch around their midpoint
        float avgX = (ball.getPosition().x + p.x) / 2;
        float avgY = (ball.getPosition().y + p.y) / 2;
        // Traced through, the ball ends exactly at its radius plus radius from p, along its
        // original direction. A radius-10 ball 5 to the right of a radius-1 point moves to 11 to
        // the right.
        float newX = avgX + ((ball.getRadius() * (ball.getPosition().x - p.x)) / distance);
        float newY = avgY + ((ball.getRadius() * (ball.getPosition().y - p.y)) / distance);

        float newXP2 = avgX + ((radius * (p.x - ball.getPosition().x)) / distance);
        float newYP2 = avgY + ((radius * (p.y - ball.getPosition().y)) / distance);

        // The point stays fixed, so the ball takes its displacement instead
        float forceX = newXP2 - p.x;
        float forceY = newYP2 - p.y;
        newX -= forceX;
        newY -= forceY;

        ball.setPositionX(newX);
        ball.setPositionY(newY);
    }
}
