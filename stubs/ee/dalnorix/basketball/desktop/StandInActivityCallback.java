/*
 * Calls end at Gdx.app.log; no score or ad state is kept.
 */
package ee.dalnorix.basketball.desktop;

import com.badlogic.gdx.Gdx;

import ee.dalnorix.basketball.ActivityCallback;

/**
 * Stand-in for the Android activity's ad banner and leaderboard services, which are not part of
 * this project: it only logs each call with its values.
 */
public final class StandInActivityCallback implements ActivityCallback {

    @Override
    public final void reportScore(String range, int score) {
        Gdx.app.log("Leaderboard", "reportScore range=" + range + " score=" + score);
    }

    @Override
    public final void setAdVisible(boolean visible) {
        Gdx.app.log("Ads", "setAdVisible visible=" + visible);
    }

    @Override
    public final void setAdOnLeft(boolean left) {
        Gdx.app.log("Ads", "setAdOnLeft left=" + left);
    }
}
