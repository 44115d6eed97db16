/*
 * Checks ball physics one frame at a time. Each test starts a round at distance 1, places the
 * waiting ball by hand with fly, renders frames and compares the result with hand-worked numbers
 * at scale 1.5 and FRAME = 1/60 s. The assertions use ball state 2 for waiting, 4 for in flight, 5
 * for after the floor and 1 for idle.
 */
package ee.dalnorix.basketball;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import ee.dalnorix.basketball.ball.Ball;

class BallRulesTest extends GameTestSupport {

    private Ball ball;

    @BeforeEach
    void startRound() {
        start();
        pick(1);
        ball = waitingBall();
    }

    /** Puts the ball in flight at the given place and velocity. */
    private void fly(Ball ball, float x, float y, float vx, float vy) {
        ball.getPosition().set(x, y);
        ball.getVelocity().set(vx, vy);
        ball.setState(4);
    }

    @Test
    void chargeGrowsWhileWaitingUpToOneAndDrainsBackToIdleAfterTheFloor() {
        // 30 frames are half a second, enough for about 0.85 of charge; another 30 pin it at
        // exactly 1.
        frames(30);
        assertEquals(2, ball.getState());
        assertEquals(0.85f, ball.getCharge(), 0.03f);
        frames(30);
        assertEquals(1f, ball.getCharge());

        // State 5 drains: 30 frames leave about 0.55, and 70 in all reach 0 and return the ball to
        // idle.
        ball.setState(5);
        frames(30);
        assertEquals(0.55f, ball.getCharge(), 0.03f);
        frames(40);
        assertEquals(0f, ball.getCharge());
        assertEquals(1, ball.getState());
    }

    @Test
    void floorReflectsTheFallLessItsLimitAndStartsTheFade() {
        float floor = game.getSideArea().height;
        // One pixel above floor contact and falling at 600, so a single frame reaches the floor.
        fly(ball, 300, floor - ball.getRadius() - 1, 0, 600);
        frames(1);

        assertEquals(5, ball.getState());
        assertEquals(floor - ball.getRadius(), ball.getPosition().y);
        // 600 plus one frame of gravity, less the 150 * 1.5 limit, reversed.
        assertEquals(-(600 + 1650 * FRAME - 225), ball.getVelocity().y, 0.5f);
    }

    @Test
    void wallsReflectTheSpeedLessTheirLimitAndSlowBallsStop() {
        Rectangle area = game.getSideArea();
        float right = area.x + area.width;
        fly(ball, right - ball.getRadius() - 1, 400, 500, 0);
        frames(1);
        assertEquals(right - ball.getRadius(), ball.getPosition().x);
        // 90 * FRAME is 1.5, so 500 - 1.5 - 105 = 393.5, reversed to -393.5.
        assertEquals(-(500 - 90 * FRAME - 105), ball.getVelocity().x, 0.5f);

        // At 100 the speed is below the 105 taken off at the wall, so the ball is clamped against
        // the wall and stops.
        fly(ball, area.x + ball.getRadius() + 1, 400, -100, 0);
        frames(1);
        assertEquals(area.x + ball.getRadius(), ball.getPosition().x);
        assertEquals(0, ball.getVelocity().x);
    }

    @Test
    void backboardPushesTheBallBackOutToTheCourtSide() {
        Rectangle board = game.getSession().getCourt().getBoard();
        float courtSide = game.getSession().getCourt().getEdgeX();
        // The court is on the board's left when edgeX equals board.x, which ShotZone picks for
        // every side except 1.
        boolean courtOnLeft = courtSide == board.x;
        float x = courtOnLeft ? board.x - ball.getRadius() + 5 : board.x + board.width + ball.getRadius() - 5;
        fly(ball, x, board.y + board.height / 2, courtOnLeft ? 400 : -400, 0);
        frames(1);

        assertEquals(courtOnLeft ? board.x - ball.getRadius() : board.x + board.width + ball.getRadius(),
                ball.getPosition().x);
        assertEquals(courtOnLeft ? -1 : 1, Math.signum(ball.getVelocity().x));
    }

    @Test
    void rimPointSendsAFallingBallBackUpAtSeventyPercent() {
        Vector2 rim = game.getSession().getHoop().getLeftPoint();
        // 3 px above contact with the left rim point and falling at 300; 0.7 * 327.5 gives 229.25
        // upward.
        fly(ball, rim.x, rim.y - ball.getRadius() - 3, 0, 300);
        frames(1);

        assertEquals(-0.7f * (300 + 1650 * FRAME), ball.getVelocity().y, 1f);
        assertEquals(-30, ball.getVelocity().x, 1f);
        assertTrue(ball.getPosition().dst(rim) >= ball.getRadius() + 2 - 0.01f);
    }

    @Test
    void ballsInFlightThatMeetSwapTheirSpeedsAlongTheLineOfCentres() {
        screen.getGestureRouter().fling(0, -500, 0);
        // Launching the first ball and rendering two frames brings up a second waiting ball for it
        // to hit.
        frames(2);
        Ball other = waitingBall();
        fly(ball, 300, 200, 300, 0);
        fly(other, 400, 200, -300, 0);
        // The balls start 100 apart and close at 600, so they meet within the 10 frames; equal
        // balls meeting head-on swap their ±300.
        frames(10);

        assertEquals(-300, ball.getVelocity().x, 20);
        assertEquals(300, other.getVelocity().x, 20);
        assertTrue(ball.getPosition().dst(other.getPosition()) >= 2 * ball.getRadius());
    }
}
