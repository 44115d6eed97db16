/*
 * Lets the game report a score under a range name and show, hide or move the ad banner.
 */
package ee.dalnorix.basketball;

/**
 * The services that the host hands in: the leaderboard and the ad banner.
 */
public interface ActivityCallback {

    void reportScore(String range, int score);

    void setAdVisible(boolean visible);

    void setAdOnLeft(boolean left);
}
