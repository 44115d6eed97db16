/*
 * Opens the game in an 800x480 LWJGL3 window titled Basketball, so BasketballGame's scale works
 * out to 480 / 320 = 1.5, and hands it a StandInActivityCallback for score and ad calls.
 */
package ee.dalnorix.basketball.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import ee.dalnorix.basketball.BasketballGame;

public final class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Basketball");
        config.setWindowedMode(800, 480);
        new Lwjgl3Application(new BasketballGame(new StandInActivityCallback()), config);
    }
}
