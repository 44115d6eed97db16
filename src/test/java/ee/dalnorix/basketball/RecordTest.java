/*
 * Checks how a finished round's score becomes a stored best under VALUE_1 and TIME_1. A higher
 * score wins, an equal score wins only with a lower time, and zero never wins. Each new best must
 * also appear on the scoreboard as stat 1 and be sent as reportScore with range short.
 */
package ee.dalnorix.basketball;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RecordTest extends GameTestSupport {

    @Test
    void newBestIsStoredShownKeptAndReported() {
        start();
        pick(1);
        playRound(2);

        assertEquals(2, store().getInteger("VALUE_1"));
        float time = store().getFloat("TIME_1");
        assertEquals(game.getSession().getScoreboard().getTimeValue(), time);
        assertEquals(2, game.getSession().getScoreboard().getStatValue(1));
        assertTrue(calls.contains("reportScore short 2"));

        // A second start must still show 2 as stat 1, so the stored best is read back when the
        // next game begins.
        start();
        assertEquals(2, game.getSession().getScoreboard().getStatValue(1));
    }

    @Test
    void equalScoreCountsOnlyWhenFaster() {
        store().putInteger("VALUE_1", 1);
        store().putFloat("TIME_1", 59);
        start();
        pick(1);
        playRound(1);
        assertTrue(store().getFloat("TIME_1") < 59);
        assertTrue(calls.contains("reportScore short 1"));

        calls.clear();
        // With the stored time lowered to 0.5, the same score of 1 is now slower than the record,
        // so neither the time nor the report may change.
        store().putFloat("TIME_1", 0.5f);
        start();
        pick(1);
        playRound(1);
        assertEquals(0.5f, store().getFloat("TIME_1"));
        assertFalse(calls.contains("reportScore short 1"));
    }

    @Test
    void zeroIsNeverARecord() {
        start();
        pick(1);
        playRound(0);

        assertEquals(3, game.getState());
        assertFalse(store().contains("VALUE_1"));
        assertTrue(calls.stream().noneMatch(call -> call.startsWith("reportScore")));
    }
}
