/*
 * Holds the round's state, score and clock and drives each frame. step runs the ball manager and
 * scoreboard only while playing and always updates the menu. reset, beginRound, finishRound and
 * togglePause move the state between its values. finishRound checks the result against the stored
 * record for the selected slot and reports a new record through the callback. Other gameplay
 * classes reach the session's parts through its getters.
 */
package ee.dalnorix.basketball.gameplay;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import ee.dalnorix.basketball.ActivityCallback;
import ee.dalnorix.basketball.distance.DistanceLabels;
import ee.dalnorix.basketball.input.Assets;
import ee.dalnorix.basketball.layout.ShotController;
import ee.dalnorix.basketball.layout.ShotTarget;
import ee.dalnorix.basketball.screen.GestureProvider;
import ee.dalnorix.basketball.screen.Layout;

/**
 * state is 1 after reset, 2 during play, 3 after finishRound and 4 while paused.
 */
public final class GameController {

    private GestureProvider screen;
    private GameSession session;
    private int selectedSlot;
    private int state;
    private int score = 0;
    /**
     * Seconds of clock time this round; it advances only while clockRunning is set and is zeroed
     * by beginRound.
     */
    private float elapsed = 0f;
    /**
     * Last screen time given to step, which the sound throttling compares against.
     */
    private float screenTime = 0f;
    private boolean clockRunning = false;
    private ActivityCallback callback;

    public GameController(GestureProvider screen, ActivityCallback callback) {
        this.screen = screen;
        // The session must be stored before startRound, because startRound reaches the collider
        // and ball manager back through this controller's getters.
        this.session = new GameSession(this);
        this.selectedSlot = 1;
        this.state = 1;
        this.callback = callback;

        session.startRound(selectedSlot);

        // reset puts the balls created by startRound at the selected slot's start and sets state
        // 1.
        reset();
        updateAdSide();
    }

    public final void step(float delta, float screenTime) {
        this.screenTime = screenTime;
        if (state == 2) {
            // The clock advances only while clockRunning is true.
            elapsed += clockRunning ? delta : 0;
            // Elapsed time is passed on so the ball manager can end the round after 60 s.
            session.getBallManager().update(delta, elapsed);
            session.getScoreboard().setTime(elapsed);
        }
        session.getMenu().update(delta);
    }

    public final void setClockRunning(boolean clockRunning) {
        this.clockRunning = clockRunning;
    }

    public final void reset() {
        state = 1;
        session.getBallManager().shiftBalls(selectedSlot);
    }

    public final void selectSlot(Vector2 touch) {
        // Only stores the slot; balls move there on the next reset or beginRound.
        selectedSlot = Layout.rangeOf(touch);
    }

    public final void beginRound() {
        score = 0;
        elapsed = 0f;
        clockRunning = false;
        session.getBallManager().shiftBalls(selectedSlot);
        state = 2;
        session.getScoreboard().setScore(score);
        screen.getGestureRouter().setEnabled(true);
    }

    public final void finishRound(boolean timedOut) {
        state = 3;
        // A record is a higher score, or an equal non-zero score in less time. Against a stored 7
        // in 40 s, 7 in 35 s counts as a record; a score of 0 never does when 0 is stored.
        boolean newRecord = score > session.getSettings().getValue(selectedSlot)
                || score > 0 && score == session.getSettings().getValue(selectedSlot)
                && session.getScoreboard().getTimeValue() < session.getSettings().getTime(selectedSlot);

        if (newRecord) {
            Assets.recordSound.play(1.0f);
            for (ShotTarget item : (Iterable<ShotTarget>)session.getMenu().getScoreMessages().values()) {
                item.setGrowing(true);
            }
            session.getSettings().setValue(selectedSlot, score);
            session.getSettings().setTime(selectedSlot, session.getScoreboard().getTimeValue());
            session.getScoreboard().refreshStats();
            callback.reportScore(DistanceLabels.describeRange(selectedSlot), score);
        }

        session.getMenu().refresh();
        clockRunning = false;
        if (timedOut) {
            session.getMenu().activate(10, -1, -1);
        }
    }

    public final void togglePause() {
        // Any state other than 2 switches to 2 with gestures enabled.
        if (state == 2) {
            state = 4;
            screen.getGestureRouter().setEnabled(false);
        } else {
            state = 2;
            screen.getGestureRouter().setEnabled(true);
        }
    }

    public final void switchSide() {
        // Switches the side, then updates the callback to match.
        session.toggleSide();
        updateAdSide();
    }

    public final void setAdVisible(boolean visible) {
        // Only forwards the flag to callback.setAdVisible.
        callback.setAdVisible(visible);
    }

    private void updateAdSide() {
        // The ad goes on the left whenever the side is not 1.
        callback.setAdOnLeft(Layout.side != 1);
    }

    public final void incrementScore() {
        score++;
    }

    public final int getScore() {
        return score;
    }

    public final Rectangle getSideArea() {
        return session.getSideArea();
    }

    public final BallCollider getBallCollider() {
        return session.getBallCollider();
    }

    public final SoundEffects getSoundEffects() {
        return session.getSoundEffects();
    }

    public final BallManager getBallManager() {
        return session.getBallManager();
    }

    public final GestureProvider getScreen() {
        return screen;
    }

    public final GameSession getSession() {
        return session;
    }

    public final ShotController getMenu() {
        return session.getMenu();
    }

    public final int getSelectedSlot() {
        return selectedSlot;
    }

    public final int getState() {
        return state;
    }

    public final float getScreenTime() {
        return screenTime;
    }
}
