/*
 * Sets up the one game screen: it fills Layout's statics from the window size and scale, builds
 * the game controller and renderer, and feeds input through a GestureDetector into the
 * GestureRouter. Each frame advances the controller with the frame delta and the total elapsed
 * time, then draws.
 */
package ee.dalnorix.basketball.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;

import ee.dalnorix.basketball.ActivityCallback;
import ee.dalnorix.basketball.gameplay.GameController;
import ee.dalnorix.basketball.input.GestureRouter;
import ee.dalnorix.basketball.render.GameRenderer;

public final class GameScreen implements Screen, GestureProvider {

	private Rectangle bounds;
	private float scale;

	private float elapsed;

	private GestureRouter gestures;
	private GameRenderer renderer;
	private GameController game;

	public GameScreen(float scale, ActivityCallback activityCallback) {
		final float width = Gdx.graphics.getWidth();
		final float height = Gdx.graphics.getHeight();

		this.bounds = new Rectangle(0, 0, width, height);
		this.scale = scale;

		this.gestures = new GestureRouter();

		// Layout is filled before GameController is built, so anything created from it already
		// sees the screen size and scale.
		Layout.scale = scale;

		/* Initialize width and height */
		Layout.width = (int) bounds.width;
		Layout.height = (int) bounds.height;
		/* Initialize centerX and centerY */
		Layout.centerX = (int) (bounds.width / 2);
		Layout.centerY = (int) (bounds.height / 2);

		// For example, scale 2 gives a 56-unit ball.
		Layout.ballSize = (int) (28 * scale);

		// height * 2 / 3 is integer division, so height 800 gives 533 plus 195.12, truncated to
		// 728.
		Layout.floorY = (int) ((Layout.height * 2 / 3) + (Layout.height / 4.1f));

		/* Initialize controller and renderer */
		game = new GameController(this, activityCallback);
		renderer = new GameRenderer(game);

		// This detector is set as the input processor, so touches reach items only through the
		// router.
		final GestureDetector detector = new GestureDetector(gestures);

		/* Register the gesture detector as the input processor */
		Gdx.input.setInputProcessor(detector);
	}

	@Override
	public final void render(float delta) {
		/* Accumulate elapsed time */
		elapsed += delta;

		game.step(delta, elapsed);

		renderer.render(delta);
	}

	@Override
	public final void show() {
	}

	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final GestureRouter getGestureRouter() {
		return gestures;
	}

}
