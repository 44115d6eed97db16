package ee.dalnorix.basketball;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import ee.dalnorix.basketball.ball.Ball;
import ee.dalnorix.basketball.screen.Layout;

class GameStartTest extends GameTestSupport {

    @Test
    void screenBuildsSessionWithBallsHudAndMenu() {
        start();
        frames(30);

        assertEquals(1, game.getState());
        assertEquals(10, game.getBallManager().countBalls());
        assertEquals(0, game.getSession().getBalls().size);
        assertTrue(game.getHud().isFirstItemActive());
        assertNotNull(game.getSession().getScoreboard());
        Ball first = ballAfterPick();
        assertEquals(Layout.getPosition(1, Layout.side), first.getPosition());
    }

    private Ball ballAfterPick() {
        pick(1);
        return waitingBall();
    }
}
