/*
 * Owns the objects of one game: score storage, the play area, the collider and ball manager, and
 * the court, hoop, floor, power meter, scoreboard and menu built by startRound. Every position
 * comes from Layout and CourtLayout for the current side. toggleSide flips and saves the side,
 * moves the court, hoop, side area, scoreboard and menu to match, and then lets the controller
 * reset the balls.
 */
package ee.dalnorix.basketball.gameplay;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import ee.dalnorix.basketball.input.Assets;
import ee.dalnorix.basketball.layout.ShotController;
import ee.dalnorix.basketball.screen.Layout;
import ee.dalnorix.basketball.shot.PowerMeter;
import ee.dalnorix.basketball.shot.ScaledBounds;
import ee.dalnorix.basketball.shot.ShotZone;
import ee.dalnorix.basketball.ball.Ball;
import ee.dalnorix.basketball.hoop.Hoop;
import ee.dalnorix.basketball.storage.PreferencesScoreStore;
import ee.dalnorix.basketball.storage.ScoreStore;
import ee.dalnorix.basketball.hud.HudPanel;

public final class GameSession {

    private SoundEffects soundEffects;
    private Hoop hoop;
    private PowerMeter powerMeter;
    private HudPanel scoreboard;
    private ScaledBounds floor;
    private ShotZone court;
    private ShotController menu;
    private ScoreStore settings;
    private GameController controller;
    private Rectangle sideArea;
    private BallCollider ballCollider;
    private BallManager ballManager;

    public GameSession(GameController controller) {
        this.controller = controller;
        this.settings = new PreferencesScoreStore();
        this.sideArea = new Rectangle();
        // Created here rather than in startRound, because startRound reaches them through the
        // controller while building the balls.
        this.ballCollider = new BallCollider(controller);
        this.ballManager = new BallManager(controller);
        // The stored side is applied to Layout before anything is built, since every position
        // below reads Layout.side.
        Layout.setSide(settings.getSide());
    }

    public final void startRound(int selectedSlot) {
        soundEffects = new SoundEffects();

        // Balls
        Vector2 startZone = Layout.getPosition(selectedSlot, Layout.side);
        int ballSize = Layout.ballSize;
        // Ten balls, all at the slot's start, each listening for gestures and all placed in the
        // ready list.
        for (int i = 0; i < 10; i++) {
            Ball ball = new Ball(startZone.x, startZone.y, ballSize, controller.getBallCollider(), Layout.scale);
            controller.getScreen().getGestureRouter().addListener(ball.getController());
            controller.getBallManager().addReadyBall(ball);
        }

        // Floor
        float y = Layout.height - (Layout.height / 6);
        // The floor fills the bottom sixth of the screen; a height of 600 puts it at y 500, 100
        // tall.
        floor = new ScaledBounds(new Rectangle(1, y, Layout.width, Layout.height / 6));

        // Court
        Rectangle board = CourtLayout.boardZone(new Rectangle());
        Rectangle pole = CourtLayout.poleZone(new Rectangle());
        court = new ShotZone(board, pole, Layout.side);

        // Hoop
        int rimOffset = ballSize / 3;
        int rimWidth = (int)(ballSize + (7 * Layout.scale));
        hoop = new Hoop(CourtLayout.hoopPoint(court), rimOffset, rimWidth, Layout.side);
        // The image offsets are scaled by the ratio of rim width to hoop image width, so they grow
        // with the rim.
        float scaleFactor = (float)hoop.getRimWidth() / Assets.hoopImage.getRegionWidth();
        float offsetX = Assets.offsetXImage.getRegionWidth() * scaleFactor;
        float offsetY = Assets.offsetYImage.getRegionWidth() * scaleFactor;
        hoop.setOffsetX(offsetX);
        hoop.setOffsetY(offsetY);

        // Must follow the court, since it reads the pole, and come before the power meter, which
        // takes the area's height.
        updateSideArea();

        // Power meter
        powerMeter = new PowerMeter(sideArea.height);

        // Scoreboard
        scoreboard = new HudPanel(controller, CourtLayout.sideOffset());
        scoreboard.refreshStats();

        // Menu
        menu = new ShotController(controller);
    }

    /**
     * The free strip beside the pole, floorY tall. On side 1 it runs from the pole's
     * right edge to the screen width; otherwise it runs from 0 to the pole's x.
     */
    private void updateSideArea() {
        // With width 800 and a pole at x 1 that is 10 wide, side 1 gives a strip starting at x 11
        // that is 789 wide.
        int poleRightX = (int) (court.getPole().x + court.getPole().width);
        int freeWidth = Layout.width - poleRightX;
        float constrainedWidth = court.getPole().x;
        float fullHeight = Layout.floorY;

        this.sideArea = Layout.side == 1
                ? new Rectangle(poleRightX, 0, freeWidth, fullHeight)
                : new Rectangle(0, 0, constrainedWidth, fullHeight);
    }

    public final void toggleSide() {
        Layout.side = Layout.side == 1 ? 2 : 1;
        settings.setSide(Layout.side);
        // The rectangles are reset in place, and updateZone runs only after both are set.
        // updateSideArea needs the moved pole.
        court.setBoard(CourtLayout.boardZone(court.getBoard()));
        court.setPole(CourtLayout.poleZone(court.getPole()));
        court.updateZone(Layout.side);
        hoop.setPosition(CourtLayout.hoopPoint(court), Layout.side);
        updateSideArea();
        scoreboard.setCenterX(CourtLayout.sideOffset());
        menu.relayout();
        // reset moves all balls to the slot's start on the new side and returns the state to 1.
        controller.reset();
    }

    public final SoundEffects getSoundEffects() {
        return soundEffects;
    }

    public final Hoop getHoop() {
        return hoop;
    }

    public final ShotZone getCourt() {
        return court;
    }

    public final ScaledBounds getFloor() {
        return floor;
    }

    public final PowerMeter getPowerMeter() {
        return powerMeter;
    }

    public final HudPanel getScoreboard() {
        return scoreboard;
    }

    public final ShotController getMenu() {
        return menu;
    }

    /**
     * Only the active balls; balls still in the ready list are left out.
     */
    public final Array getBalls() {
        return controller.getBallManager().getActiveBalls();
    }

    public final ScoreStore getSettings() {
        return settings;
    }

    public final Rectangle getSideArea() {
        return sideArea;
    }

    public final BallCollider getBallCollider() {
        return ballCollider;
    }

    public final BallManager getBallManager() {
        return ballManager;
    }
}
