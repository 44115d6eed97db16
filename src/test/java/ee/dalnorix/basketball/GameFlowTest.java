/*
 * Follows a game from the menu into a round and back: choosing and locking distances, launching by
 * flick, scoring through the hoop, and the round clock, which starts with the first throw and ends
 * the round when the balls run out or after 60 s.
 */
package ee.dalnorix.basketball;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import ee.dalnorix.basketball.ball.Ball;
import ee.dalnorix.basketball.layout.ShotTarget;
import ee.dalnorix.basketball.screen.Layout;

class GameFlowTest extends GameTestSupport {

    @Test
    void gameStartsInTheMenuWithTenBallsAtTheChosenSlot() {
        start();
        frames(30);

        assertEquals(1, game.getState());
        assertEquals(10, game.getBallManager().countBalls());
        assertTrue(game.getMenu().isFirstItemActive());
        assertEquals("00.0", hudText(1));
        assertEquals("short", hudText(5));
        pick(1);
        assertEquals(Layout.getPosition(1, Layout.side), waitingBall().getPosition());
    }

    @Test
    void longPressOnAnOpenDistanceStartsARoundThere() {
        store().putInteger("VALUE_1", 10);
        start();
        frames(30);

        pick(2);

        assertEquals(2, game.getState());
        assertEquals(2, game.getSelectedSlot());
        assertEquals("middle", hudText(5));
        assertEquals(Layout.getPosition(2, Layout.side), waitingBall().getPosition());
    }

    @Test
    void longPressOnALockedDistanceShowsTheHintInstead() {
        // 10 for distance 1 opens distance 2 but not 3, so picking 3 keeps the menu and charges
        // hint 9.
        store().putInteger("VALUE_1", 10);
        start();
        frames(30);

        pick(3);
        frames(30);

        assertEquals(1, game.getState());
        assertTrue(button(game.getMenu().getHintMessages(), 9).getCharge() > 0);
    }

    @Test
    void flingLaunchesTheWaitingBallWithTheFlickVelocity() {
        start();
        pick(1);
        Ball first = waitingBall();

        screen.getGestureRouter().fling(1000, -2000, 0);
        frames(1);

        assertEquals(4, first.getState());
        // The controller scales the flick twice by 0.7.
        assertEquals(490, first.getVelocity().x, 0.01);
        assertEquals(-980, first.getVelocity().y, 0.01);
        // The next ball comes up one frame after the launch.
        frames(1);
        assertNotNull(waitingBall());
        assertNotSame(first, waitingBall());
    }

    @Test
    void ballFallingThroughTheRimScoresOnce() {
        start();
        pick(1);

        dropThroughHoop();
        frames(120);

        assertEquals(1, game.getScore());
        assertEquals("1", hudText(7));
    }

    @Test
    void clockRunsOnlyOnceABallIsThrownAndTheRoundEndsWithTheBalls() {
        start();
        pick(1);
        frames(60);
        // 60 frames after picking, the clock still reads 0 because no ball has been thrown.
        assertEquals(0f, game.getSession().getScoreboard().getTimeValue());

        playRound(0);

        assertEquals(3, game.getState());
        assertTrue(game.getSession().getScoreboard().getTimeValue() > 1);
        // A round that ends because the balls ran out leaves hint 10, the time-out hint,
        // uncharged.
        assertEquals(0f, button(game.getMenu().getHintMessages(), 10).getCharge());
    }

    @Test
    void roundEndsPastSixtySecondsWithTheTimeOutHint() {
        start();
        pick(1);
        // One throw starts the clock; each render of 1 s then advances it, so 70 steps are enough
        // to pass 60 s.
        screen.getGestureRouter().fling(0, -500, 0);

        for (int i = 0; i < 70 && game.getState() == 2; i++) {
            screen.render(1f);
        }

        assertEquals(3, game.getState());
        assertTrue(game.getSession().getScoreboard().getTimeValue() > 60);
        ShotTarget hint = button(game.getMenu().getHintMessages(), 10);
        frames(10);
        assertTrue(hint.getCharge() > 0);
    }
}
