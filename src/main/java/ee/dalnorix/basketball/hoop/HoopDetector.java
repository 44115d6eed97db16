/*
 * Decides when a ball drops through a hoop's rim, keeping an arming flag, a scored flag that stays
 * set until reset, and a timer for the net animation. GameRenderer reads isScored and advances the
 * timer through Hoop until the animation ends, then calls reset.
 */
package ee.dalnorix.basketball.hoop;

import ee.dalnorix.basketball.ball.Ball;

final class HoopDetector {

    private Hoop hoop;
    private boolean armed = false;
    private boolean scored = false;
    private float timer = 0;

    public HoopDetector(Hoop hoop) {
        this.hoop = hoop;
    }

    // returns true only for the call in which the ball drops through the rim
    public final boolean checkEntry(Ball ball) {
        // With hoop y 200 and radius 12, a descending ball in state 4 scores while its centre is
        // between 200 and 212 and strictly between the rim points. It scores only after an earlier
        // call has seen it above 188, and scoring disarms, so one pass counts once.
        boolean inRimHeight = ball.getPosition().y > hoop.getPositionVector().y &&
                ball.getPosition().y < hoop.getPositionVector().y + ball.getRadius() &&
                ball.getVelocity().y > 0;

        if (inRimHeight
                && ball.getPosition().x > hoop.getLeftPoint().x
                && ball.getPosition().x < hoop.getRightPoint().x
                && armed && !ball.isScored() && ball.getState() == 4) {
            scored = true;
            armed = false;
            ball.markScored();
            return true;
        }
        if (ball.getPosition().y + ball.getRadius() < hoop.getPositionVector().y) {
            armed = true;
        }
        return false;
    }

    public final boolean isScored() {
        return scored;
    }

    /**
     * Clears the scored flag and the timer but leaves the arming flag as it is.
     */
    public final void reset() {
        scored = false;
        timer = 0;
    }

    public final float addTime(float delta) {
        timer += delta;
        return timer;
    }
}
