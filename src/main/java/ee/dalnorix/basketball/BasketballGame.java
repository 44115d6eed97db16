/*
 * On create, loads every asset and then shows a GameScreen scaled to the current screen height.
 */
package ee.dalnorix.basketball;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import ee.dalnorix.basketball.input.Assets;
import ee.dalnorix.basketball.screen.GameScreen;

/**
 * Loads the assets once and shows the game screen. The scale is the screen's height over the
 * 320 px tall baseline layout, so 1.5 at 480.
 */
public final class BasketballGame extends Game {

    private ActivityCallback callback;

    public BasketballGame(ActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void create() {
        // create runs once the GL context exists, which the Texture creation inside Assets.load
        // needs.
        Assets.load();
        setScreen(new GameScreen(Gdx.graphics.getHeight() / 320f, callback));
    }
}
