package ee.dalnorix.basketball.screen;

import ee.dalnorix.basketball.input.GestureRouter;

/**
 * Provides access to the screen's {@link GestureRouter}.
 */
public interface GestureProvider {

    /**
     * GameScreen implements this and returns the router that its GestureDetector feeds.
     */
    GestureRouter getGestureRouter();
}
