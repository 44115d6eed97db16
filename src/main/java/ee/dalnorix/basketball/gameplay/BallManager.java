/*
 * Runs the balls of a round each frame. Balls not yet in play sit in a ready list and move one at
 * a time into the active list. The manager pushes apart and deflects pairs of flying balls, steps
 * every active ball, counts baskets and decides when the round ends. GameController.step calls
 * update while its state is 2. shiftBalls puts every ball back at the slot's start in the ready
 * list. Scores, the scoreboard and the clock flag are written back through the controller.
 */
package ee.dalnorix.basketball.gameplay;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import ee.dalnorix.basketball.screen.Layout;
import ee.dalnorix.basketball.ball.Ball;

public final class BallManager {

    private GameController controller;
    /**
     * Balls not yet in play, used as a stack and taken from its end.
     */
    private Array readyBalls;
    /**
     * Balls brought into play this round, in any state; only these are stepped, collided and
     * scored.
     */
    private Array activeBalls;
    /**
     * Active balls in state 2 after the last update, read by countBalls.
     */
    private int waitingCount;

    public BallManager(GameController controller) {
        this.controller = controller;
        readyBalls = new Array();
        activeBalls = new Array();
    }

    public final void addReadyBall(Ball ball) {
        readyBalls.add(ball);
    }

    public final void update(float delta, float elapsed) {
        // A long frame is cut to 0.25 s, so every step in this call uses at most that much time.
        if (delta > 0.25f) {
            delta = 0.25f;
        }

        int waiting = 0;
        for (Ball ball : (Iterable<Ball>) activeBalls) {
            // State 2 waits to be thrown. Any ball in state 4 sets clockRunning, which lets the
            // clock run.
            if (ball.getState() == 2) {
                waiting++;
            }
            if (ball.getState() == 4) {
                controller.setClockRunning(true);
            }
        }
        // A new ball is brought in only when none is waiting. The count is shown before removal,
        // so with 10 ready balls the scoreboard reads 10 and the list drops to 9. With no ready
        // balls, nothing moves.
        if (waiting == 0) {
            controller.getSession().getScoreboard().setBallCount(readyBalls.size);
            int index = readyBalls.size - 1;
            if (index >= 0) {
                ((Ball) readyBalls.get(index)).setState(2);
                activeBalls.add(readyBalls.get(index));
                readyBalls.removeIndex(index);
            }
        }

        int count = activeBalls.size;
        // Each unordered pair is visited once, and only when both balls are in state 4.
        for (int i = 0; i < count - 1; i++) {
            Ball ballA = (Ball) activeBalls.get(i);
            if (!isInFlight(ballA)) {
                continue;
            }
            for (int j = i + 1; j < count; j++) {
                Ball ballB = (Ball) activeBalls.get(j);
                if (!isInFlight(ballB)) {
                    continue;
                }
                // Push overlapping balls apart
                float distance = ballA.getPosition().dst(ballB.getPosition());
                // Each ball ends at the radius sum from the other's old center, along the same
                // line. With radius 10 each, A at x 0 and B at x 15, A goes to -5 and B to 20.
                if (distance < ballA.getRadius() + ballB.getRadius()) {
                    float avgX = (ballA.getPosition().x + ballB.getPosition().x) / 2;
                    float avgY = (ballA.getPosition().y + ballB.getPosition().y) / 2;
                    float newXA = avgX + ((ballA.getRadius() * (ballA.getPosition().x - ballB.getPosition().x)) / distance);
                    float newYA = avgY + ((ballA.getRadius() * (ballA.getPosition().y - ballB.getPosition().y)) / distance);
                    float newXB = avgX + ((ballB.getRadius() * (ballB.getPosition().x - ballA.getPosition().x)) / distance);
                    float newYB = avgY + ((ballB.getRadius() * (ballB.getPosition().y - ballA.getPosition().y)) / distance);
                    float pushedXA = newXA - (newXB - ballB.getPosition().x);
                    float pushedYA = newYA - (newYB - ballB.getPosition().y);
                    float pushedXB = newXB - (newXA - ballA.getPosition().x);
                    float pushedYB = newYB - (newYA - ballA.getPosition().y);
                    ballA.setPositionX(pushedXA);
                    ballA.setPositionY(pushedYA);
                    ballB.setPositionX(pushedXB);
                    ballB.setPositionY(pushedYB);
                }

                // Elastic collision along the line between the centers
                // A one-dimensional elastic exchange along the line of centers, with getMass as
                // the weight. Equal masses swap the along components, and the perpendicular parts
                // are kept.
                if (ballA.getNextPosition().dst(ballB.getNextPosition()) <= ballA.getRadius() + ballB.getRadius()) {
                    double angle = Math.atan2(ballA.getPosition().y - ballB.getPosition().y, ballA.getPosition().x - ballB.getPosition().x);
                    double dirA = Math.atan2(ballA.getVelocity().y, ballA.getVelocity().x);
                    double dirB = Math.atan2(ballB.getVelocity().y, ballB.getVelocity().x);
                    double speedA = Math.sqrt(ballA.getVelocity().x * ballA.getVelocity().x + ballA.getVelocity().y * ballA.getVelocity().y);
                    double speedB = Math.sqrt(ballB.getVelocity().x * ballB.getVelocity().x + ballB.getVelocity().y * ballB.getVelocity().y);
                    double alongA = Math.cos(dirA - angle) * speedA;
                    double perpA = Math.sin(dirA - angle) * speedA;
                    double alongB = Math.cos(dirB - angle) * speedB;
                    double perpB = Math.sin(dirB - angle) * speedB;
                    double finalAlongA = (((ballA.getMass() - ballB.getMass()) * alongA) + ((ballB.getMass() + ballB.getMass()) * alongB)) / (ballA.getMass() + ballB.getMass());
                    double finalAlongB = (alongB * (ballB.getMass() - ballA.getMass()) + (alongA * (ballA.getMass() + ballA.getMass()))) / (ballA.getMass() + ballB.getMass());

                    double finalVX = (Math.cos(angle) * finalAlongA) + (Math.cos(Math.PI / 2 + angle) * perpA);
                    double finalVY = (finalAlongA * Math.sin(angle)) + (Math.sin(angle + Math.PI / 2) * perpA);
                    double finalVXR = (Math.cos(angle) * finalAlongB) + (Math.cos(Math.PI / 2 + angle) * perpB);
                    double finalVYR = (finalAlongB * Math.sin(angle)) + (Math.sin(angle + Math.PI / 2) * perpB);

                    ballA.getVelocity().set((float) finalVX, (float) finalVY);
                    ballB.getVelocity().set((float) finalVXR, (float) finalVYR);
                }
            }
        }

        waitingCount = 0;
        // Balls are stepped after all pair contacts, so update sees the new velocities. A scoring
        // ball's swish volume comes from its vertical speed before bounce() runs.
        for (Ball ball : (Iterable<Ball>) activeBalls) {
            ball.update(delta);
            if (controller.getSession().getHoop().checkScore(ball)) {
                SoundEffects.playSwish(ball.getVelocity().y);
                controller.incrementScore();
                controller.getSession().getScoreboard().setScore(controller.getScore());
                ball.bounce();
            }
            // Counted after update, so a ball that changed state this frame is counted by its new
            // state.
            waitingCount += ball.getState() == 2 ? 1 : 0;
        }

        boolean roundOver = false;
        boolean noBallInPlay = false;
        // The round can end only once no ready balls remain. States 2, 4 and 5 keep it running. A
        // ball in state 5 does not keep clockRunning on, so the clock stops while it finishes.
        if (readyBalls.size == 0) {
            roundOver = true;
            noBallInPlay = true;
            for (Ball ball : (Iterable<Ball>) activeBalls) {
                if (ball.getState() == 2 || ball.getState() == 4) {
                    noBallInPlay = false;
                }
                if (ball.getState() == 2 || ball.getState() == 4 || ball.getState() == 5) {
                    roundOver = false;
                }
            }
        }
        if (noBallInPlay) {
            controller.setClockRunning(false);
        }
        // Caps play at 60 s. finishRound sets state 3, which stops step from calling update again.
        if (roundOver || elapsed > 60) {
            controller.finishRound(elapsed > 60);
        }
    }

    /**
     * Every ball is reset to the start of selectedSlot and all end up in readyBalls. Former active
     * balls are appended last, so they are the first to be taken again.
     */
    public final void shiftBalls(int selectedSlot) {
        Vector2 startZone = Layout.getPosition(selectedSlot, Layout.side);
        for (Ball ball : (Iterable<Ball>) readyBalls) {
            ball.reset(startZone);
        }
        for (Ball ball : (Iterable<Ball>) activeBalls) {
            ball.reset(startZone);
            readyBalls.add(ball);
        }
        activeBalls.clear();
    }

    private static boolean isInFlight(Ball ball) {
        return ball.getState() == 4;
    }

    public final Array getActiveBalls() {
        return activeBalls;
    }

    /**
     * Balls still to throw: the ready list plus those waiting in state 2 at the last update. Balls
     * in flight are not counted.
     */
    public final int countBalls() {
        return readyBalls.size + waitingCount;
    }
}
