/*
 * Drives the real GameScreen in tests with no window or GPU. The static block runs once per test
 * JVM. Each test then gets a cleared preference store, builds a fresh screen with start(), and
 * advances it with frames() and with gestures sent through the screen's gesture router. Every
 * other helper goes through screen or game, so start() must come first.
 */
package ee.dalnorix.basketball;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.ObjectMap;

import ee.dalnorix.basketball.ball.Ball;
import ee.dalnorix.basketball.gameplay.GameController;
import ee.dalnorix.basketball.hud.TextLabel;
import ee.dalnorix.basketball.input.Assets;
import ee.dalnorix.basketball.layout.ShotTarget;
import ee.dalnorix.basketball.screen.GameScreen;

/**
 * Starts libGDX's headless backend once, with an 800x480 screen and a GL that accepts every call,
 * and builds the game the way the start does: a GameScreen at scale 1.5 with a recording callback.
 */
public abstract class GameTestSupport {

    protected static final float FRAME = 1 / 60f;

    protected GameScreen screen;
    protected GameController game;
    /**
     * Each callback call, recorded as the method name and its argument in call order, so tests can
     * check the last call.
     */
    protected final List<String> calls = new ArrayList<>();

    static {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = ".prefs/basketball-tests/";
        // The empty listener only brings up Gdx.app, files, audio and preferences; the game itself
        // is built per test.
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        // Replaces the headless graphics so that Gdx.graphics reports 800x480, which the tests'
        // worked positions, such as 800 - 302.44, assume.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 800;
            }

            @Override
            public int getHeight() {
                return 480;
            }
        };
        // Every GL20 call goes to this handler, so textures, shaders and batches can be built
        // without a real GL.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
                new Class<?>[] {GL20.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    // Status queries report success for compile and link status, so building a
                    // shader does not fail; any other queried parameter reads 0.
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int pname = (Integer) args[1];
                        ((IntBuffer) args[2]).put(0,
                                pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        // glCreate calls return the non-zero handle 1; every other int result is
                        // 0.
                        return name.startsWith("glCreate") ? 1 : 0;
                    }
                    return type == boolean.class ? false : type == float.class ? 0f : type == String.class ? "" : null;
                });
        // Loaded once for all tests, after Gdx.gl is in place, because Texture creation calls into
        // it.
        Assets.load();
    }

    @BeforeEach
    final void clearStore() {
        Preferences preferences = store();
        preferences.clear();
        preferences.flush();
    }

    protected static Preferences store() {
        return Gdx.app.getPreferences("BasketBallDao");
    }

    protected final void start() {
        // Scale 1.5 is what BasketballGame computes for a 480 high screen.
        screen = new GameScreen(1.5f, new ActivityCallback() {
            @Override
            public void reportScore(String range, int score) {
                calls.add("reportScore " + range + " " + score);
            }

            @Override
            public void setAdVisible(boolean visible) {
                calls.add("setAdVisible " + visible);
            }

            @Override
            public void setAdOnLeft(boolean left) {
                calls.add("setAdOnLeft " + left);
            }
        });
        // Tests reach the controller through the screen's private field.
        game = (GameController) field(screen, "game");
    }

    /** GameScreen and HudPanel keep these parts private. */
    protected static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the HUD label under the given key (5 distance, 7 score, 1 time). */
    protected final String hudText(int key) {
        ObjectMap labels = (ObjectMap) field(game.getSession().getScoreboard(), "items");
        return ((TextLabel) labels.get(key)).getText().toString();
    }

    protected final ShotTarget button(ObjectMap group, int key) {
        return (ShotTarget) group.get(key);
    }

    protected final void frames(int count) {
        for (int i = 0; i < count; i++) {
            screen.render(FRAME);
        }
    }

    protected final void longPress(ShotTarget target) {
        screen.getGestureRouter().longPress(target.getPosition().x, target.getPosition().y);
    }

    protected final ShotTarget item(int index) {
        return (ShotTarget) game.getMenu().getItems().get(index);
    }

    /** Long-presses the menu ball of the given distance and lets the first ball come up. */
    protected final void pick(int range) {
        // Menu items 4 to 7 are the balls for distances 1 to 4.
        longPress(item(3 + range));
        frames(1);
    }

    /** The ball waiting to be thrown (state 2), or null. */
    protected final Ball waitingBall() {
        for (Ball ball : (Iterable<Ball>) game.getSession().getBalls()) {
            if (ball.getState() == 2) {
                return ball;
            }
        }
        return null;
    }

    /** Drops the waiting ball from above the rim's middle, so it falls through the hoop. */
    protected final void dropThroughHoop() {
        Ball ball = waitingBall();
        float rimX = (game.getSession().getHoop().getLeftPoint().x
                + game.getSession().getHoop().getRightPoint().x) / 2;
        // Placed three radii above the hoop's y in the y-down layout, at rest, then put in flight
        // so it falls.
        ball.getPosition().set(rimX, game.getSession().getHoop().getPositionVector().y - 3 * ball.getRadius());
        ball.getVelocity().set(0, 0);
        ball.setState(4);
    }

    /** Plays a whole round: the first balls go through the hoop, the rest are thrown straight up. */
    protected final void playRound(int scored) {
        // At most 600 passes of 6 frames, which is 60 s of play, stopping as soon as the round
        // leaves state 2.
        for (int i = 0; i < 600 && game.getState() == 2; i++) {
            if (waitingBall() != null) {
                // scored counts down for each waiting ball, so exactly the first scored balls are
                // dropped and the rest are flicked upward at 500.
                if (scored-- > 0) {
                    dropThroughHoop();
                } else {
                    screen.getGestureRouter().fling(0, -500, 0);
                }
            }
            frames(6);
        }
    }
}
