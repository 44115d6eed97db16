/*
 * Touch handling for a shot, plus release, which Ball.update calls every frame while aiming.
 */
package ee.dalnorix.basketball.ball;

import ee.dalnorix.basketball.input.TouchListener;

public interface ShotController extends TouchListener {

    void release();
}
