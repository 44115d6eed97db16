/*
 * Presses the menu's side, count and extra buttons with long presses at their positions, then
 * checks the game state (1 menu, 2 playing, 3 round over, 4 paused), the score, the ball count,
 * the stored side and the ad calls recorded by the test callback.
 */
package ee.dalnorix.basketball;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import ee.dalnorix.basketball.ball.Ball;
import ee.dalnorix.basketball.screen.Layout;

class ButtonsTest extends GameTestSupport {

    @Test
    void afterARoundRetryPlaysTheSameDistanceAgainAndHomeReturnsToTheMenu() {
        // A stored 10 for distance 1 opens distance 2, so pick(2) starts a round.
        store().putInteger("VALUE_1", 10);
        start();
        pick(2);
        playRound(1);
        frames(30);

        // Side button 7 retries and 6 goes home; retry takes effect after one frame, while home is
        // checked after 30.
        longPress(button(game.getMenu().getSideButtons(), 7));
        frames(1);
        assertEquals(2, game.getState());
        assertEquals(2, game.getSelectedSlot());
        assertEquals(0, game.getScore());
        assertEquals(10, game.getBallManager().countBalls());

        playRound(0);
        frames(30);
        longPress(button(game.getMenu().getSideButtons(), 6));
        frames(30);
        assertEquals(1, game.getState());
        assertTrue(game.getMenu().isFirstItemActive());
    }

    @Test
    void pauseStopsThePlayAndIgnoresFlicksUntilPressedAgain() {
        start();
        pick(1);
        frames(30);
        Ball ball = waitingBall();

        // Count button 8 toggles pause: while paused a flick is ignored and the ball stays in its
        // slot.
        longPress(button(game.getMenu().getCountButtons(), 8));
        assertEquals(4, game.getState());
        screen.getGestureRouter().fling(0, -1000, 0);
        frames(30);
        assertEquals(2, ball.getState());
        assertEquals(Layout.getPosition(1, Layout.side), ball.getPosition());

        longPress(button(game.getMenu().getCountButtons(), 8));
        assertEquals(2, game.getState());
        screen.getGestureRouter().fling(0, -1000, 0);
        frames(1);
        assertEquals(4, ball.getState());
    }

    @Test
    void restartDuringARoundStartsItAfreshOnceTheButtonHasCharged() {
        start();
        pick(1);
        dropThroughHoop();
        frames(60);
        assertEquals(1, game.getScore());

        // Count button 7 acts only after charging: 5 frames later the score is still 1, and 35
        // frames later it is 0.
        longPress(button(game.getMenu().getCountButtons(), 7));
        frames(5);
        assertEquals(1, game.getScore());
        frames(30);
        assertEquals(2, game.getState());
        assertEquals(0, game.getScore());
        assertEquals("0", hudText(7));
        assertEquals(10, game.getBallManager().countBalls());
    }

    @Test
    void homeDuringARoundReturnsToTheMenu() {
        start();
        pick(1);
        frames(30);

        longPress(button(game.getMenu().getCountButtons(), 6));
        frames(30);

        assertEquals(1, game.getState());
        assertTrue(game.getMenu().isFirstItemActive());
    }

    @Test
    void sideSwitchMirrorsTheCourtStoresTheSideAndMovesTheAd() {
        start();
        // With the store cleared, the side starts as something other than 1.
        assertNotEquals(1, Layout.side);
        float hoopX = game.getSession().getCourt().getBoard().x;
        frames(30);

        longPress(button(game.getMenu().getExtraButtons(), 4));
        // The ad is hidden as soon as the switch starts, then shown again after it is set not to
        // be on the left.
        assertEquals("setAdVisible false", calls.get(calls.size() - 1));
        frames(60);

        assertEquals(1, Layout.side);
        assertEquals(1, store().getInteger("SIDE"));
        assertTrue(calls.contains("setAdOnLeft false"));
        assertEquals("setAdVisible true", calls.get(calls.size() - 1));
        // Mirroring moves the board to a smaller x.
        assertTrue(game.getSession().getCourt().getBoard().x < hoopX);
        pick(1);
        assertEquals(Layout.getPosition(1, 1), waitingBall().getPosition());
    }
}
