/*
 * Draws one game frame with libGDX in a single SpriteBatch pass, using a y-down orthographic
 * camera sized to Layout. It takes the floor, court, hoop, balls, power meter and HUD text from
 * the game session. Menu drawing goes to an ObjectRenderer, which calls back into
 * drawShotIndicator. render also drives the net animation: while the hoop is scored it advances
 * the hoop timer each frame, and it resets the hoop once the animation has finished.
 */
package ee.dalnorix.basketball.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import ee.dalnorix.basketball.gameplay.GameController;
import ee.dalnorix.basketball.input.Assets;
import ee.dalnorix.basketball.screen.Layout;
import ee.dalnorix.basketball.shot.PowerMeter;
import ee.dalnorix.basketball.shot.ScaledBounds;
import ee.dalnorix.basketball.shot.ShotZone;
import ee.dalnorix.basketball.ball.Ball;
import ee.dalnorix.basketball.ball.BallView;
import ee.dalnorix.basketball.hoop.Hoop;
import ee.dalnorix.basketball.hud.HudPanel;
import ee.dalnorix.basketball.hud.TextLabel;

/**
 * Drawing goes back to front: floor, shot area, rear net parts, balls, front net, net bottom,
 * menu objects, HUD text, then the overlay.
 */
public final class GameRenderer {

    private GameController game;
    private ObjectRenderer objectRenderer;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private HudPanel scoreboard;

    public GameRenderer(GameController game) {
        this.game = game;
        objectRenderer = new ObjectRenderer(game.getMenu(), this);
        scoreboard = game.getSession().getScoreboard();
        camera = new OrthographicCamera();
        // true makes y grow downward, matching the physics where positive vy falls. The projection
        // is set only here, so later camera changes need setProjectionMatrix again.
        camera.setToOrtho(true, Layout.width, Layout.height);
        camera.update();
        batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.combined);
    }

    public final void render(float delta) {
        // Clears to opaque white before the batch starts each frame.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();

        //Draw Game Backdrop
        ScaledBounds floor = game.getSession().getFloor();
        drawRegion(getRegion(1), floor.getBounds(), floor.getAlpha());

        //Draw Shot Area
        ShotZone zone = game.getSession().getCourt();
        drawRegion(getRegion(3), zone.getBoard(), 1);
        drawRegion(getRegion(2), zone.getPole(), 1);

        //Draw Net Part Back
        Hoop hoop = game.getSession().getHoop();
        drawRegion(getRegion(7), hoop.getLeftRect(), 1);
        drawRegion(getRegion(8), hoop.getTopRect(), 1);
        drawRegion(getRegion(9), hoop.getRightRect(), 1);

        //Draw Ball and Shot Meter
        for (Ball ball : (Iterable<Ball>) game.getSession().getBalls()) {
            drawShotIndicator(ball);
            TextureRegion textureRegion = getRegion(5);
            Rectangle ballBounds = ball.getBounds();
            // Both origins come from the width because the bounds are square, so the ball spins
            // about its centre.
            float originX = ballBounds.width * 0.5f;
            float originY = ballBounds.width * 0.5f;
            // Rotation is the accumulated rotation value, and the charge is passed as alpha.
            float rotation = ball.getRotation();
            // At charge 0, as in the idle state after a fade, the ball is fully transparent.
            float alpha = ball.getCharge();
            batch.setColor(1, 1, 1, alpha);
            batch.draw(textureRegion, ballBounds.x, ballBounds.y, originX, originY,
                    ballBounds.width, ballBounds.height, 1, 1, rotation);
            batch.setColor(1, 1, 1, 1);
        }

        //Draw Net Part (Front)
        drawRegion(getRegion(6), hoop.getBounds(), 1);
        //Draw Anim, if score has been made
        if (hoop.isScored()) {
            // addTimer advances the hoop timer by this frame's delta and returns the elapsed time,
            // which picks the animation frame.
            float animTime = hoop.addTimer(delta);
            drawRegion(Assets.netAnimation.getKeyFrame(animTime), hoop.getBottomRect(), 1);
        } else {
            drawRegion(getRegion(10), hoop.getBottomRect(), 1);
        }
        //Reset Hoop after anim
        if (hoop.isScored()) {
            // addTimer(0) reads the timer without advancing it; once the animation has played
            // through, reset clears the scored flag so the static net comes back on the next
            // frame.
            if (Assets.netAnimation.isAnimationFinished(hoop.addTimer(0))) {
                hoop.reset();
            }
        }

        // Menu items are drawn after the balls and net and the overlay after the HUD text, so each
        // covers what is already drawn.
        objectRenderer.render(batch);

        for (TextLabel textLabel : (Iterable<TextLabel>) scoreboard.getItems()) {
            textLabel.getCache().draw(batch);
        }

        objectRenderer.renderOverlay(batch);

        batch.end();
    }

    /**
     * One shared PowerMeter is updated for each ball or menu item just before drawing, and its
     * power serves as the indicator's alpha.
     */
    public final void drawShotIndicator(BallView ball) {
        PowerMeter meter = game.getSession().getPowerMeter();
        meter.update(ball);
        drawRegion(getRegion(4),
                meter.getMeterBounds(),
                meter.getPower());
    }

    /**
     * Each draw sets its own alpha and restores opaque white afterwards, so a tint never carries
     * into the next draw.
     */
    private void drawRegion(TextureRegion textureRegion, Rectangle rect, float alpha) {
        batch.setColor(1, 1, 1, alpha);
        batch.draw(textureRegion, rect.x, rect.y, rect.width, rect.height);
        batch.setColor(1, 1, 1, 1);
    }

    /**
     * Maps a number to a texture, taking the mirrored floor, pole, front rim and left rim when
     * Layout.side isn't 1; a number with no case returns null.
     */
    private static TextureRegion getRegion(int object) {
        TextureRegion textureRegion = null;
        switch (object) {
            case 10:
                textureRegion = Assets.net;
                break;
            case 5:
                textureRegion = Assets.ball;
                break;
            case 4:
                textureRegion = Assets.powerMeter;
                break;
            case 8:
                textureRegion = Assets.rimBack;
                break;
            case 1:
                textureRegion = Layout.side == 1 ?
                        Assets.floor : Assets.floorMirrored;
                break;
            case 2:
                textureRegion = Layout.side == 1 ?
                        Assets.pole : Assets.poleMirrored;
                break;
            case 6:
                textureRegion = Layout.side == 1 ?
                        Assets.rimFront : Assets.rimFrontMirrored;
                break;
            case 7:
                textureRegion = Layout.side == 1 ?
                        Assets.rimLeft : Assets.rimLeftMirrored;
                break;
            case 9:
                textureRegion = Assets.rimRight;
                break;
            case 3:
                textureRegion = Assets.board;
                break;
        }
        return textureRegion;
    }
}
