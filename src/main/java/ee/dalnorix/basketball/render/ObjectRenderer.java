/*
 * Draws the menu layer from a layout-package ShotController, a different type from the ball's: a
 * dimming overlay, the item list with power indicators, side and count buttons, and hint labels. A
 * menu flag or a button's charge gates each group. Each item's charge is its alpha, and labels and
 * overlays at zero are skipped. GameRenderer calls render after the balls and net and
 * renderOverlay after the HUD text.
 */
package ee.dalnorix.basketball.render;

import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import ee.dalnorix.basketball.input.Assets;
import ee.dalnorix.basketball.layout.ShotController;
import ee.dalnorix.basketball.layout.ShotTarget;
import ee.dalnorix.basketball.screen.Layout;

/**
 * Draws the menu controller's items. They draw in a fixed order, and renderOverlay is meant to run
 * after the HUD text.
 */
public final class ObjectRenderer {

    private ShotController menu;
    private GameRenderer renderer;

    public ObjectRenderer(ShotController menu, GameRenderer renderer) {
        this.renderer = renderer;
        this.menu = menu;
    }

    public final void render(SpriteBatch batch) {
        // This overlay takes the menu's charge as alpha, while renderOverlay draws the same
        // textures with the fade value.
        drawOverlay(batch, menu.getCharge(),
                menu.isPending());
        if (menu.isFirstItemActive()) {
            // Items with id 3 are text labels; every other item gets a power indicator from
            // GameRenderer before its sprite.
            for (ShotTarget shotTarget : (Iterable<ShotTarget>) menu.getItems()) {
                if (shotTarget.getId() == 3) {
                    drawLabel(batch, shotTarget);
                } else {
                    renderer.drawShotIndicator(shotTarget);
                    drawEntity(batch, shotTarget, false);
                }
            }
            // The extra button at key 4 is drawn inverted.
            drawEntity(batch, (ShotTarget) menu.getExtraButtons().get(4), true);
        }

        if (menu.isSideButtonActive()) {
            drawEntity(batch, (ShotTarget) menu.getSideButtons().get(7), false);
            drawEntity(batch, (ShotTarget) menu.getSideButtons().get(6), false);
            drawLabel(batch, (ShotTarget) menu.getScoreMessages().get(5));
        }

        // The count buttons appear only while the one at key 7 has positive charge, and they draw
        // in the order 8, 7, 6.
        if (((ShotTarget) menu.getCountButtons().get(7)).getCharge() > 0) {
            drawEntity(batch, (ShotTarget) menu.getCountButtons().get(8), true);
            drawEntity(batch, (ShotTarget) menu.getCountButtons().get(7), true);
            drawEntity(batch, (ShotTarget) menu.getCountButtons().get(6), true);
        }

        // Hint labels 9 and 10 show when either the item list or the side buttons are active.
        if (menu.isFirstItemActive() ||
                menu.isSideButtonActive()) {
            drawLabel(batch, (ShotTarget) menu.getHintMessages().get(9));
            drawLabel(batch, (ShotTarget) menu.getHintMessages().get(10));
        }
    }

    public final void renderOverlay(SpriteBatch batch) {
        drawOverlay(batch, menu.getFade(), menu.isPending());
    }

    /**
     * Centres the text on the target's x using the first layout's width, then clamps it between 1
     * and Layout.width - width. With Layout.width 480 and width 100, x 30 gives -20 and then 1,
     * and x 460 gives 410 and then 380. width / 2 is integer division.
     */
    private static void drawLabel(SpriteBatch batch, ShotTarget shotTarget) {
        if (shotTarget.getCharge() != 0) {
            BitmapFontCache cache = shotTarget.getTextCache();
            int width = (int) cache.getLayouts().first().width;
            float x = shotTarget.getPosition().x - width / 2;
            x = x < 1 ? 1 : x;
            cache.setPosition(x + width > Layout.width ?
                    Layout.width - width : x, shotTarget.getPosition().y);
            cache.draw(batch);
        }
    }

    /**
     * Draws a square of the item's diameter centred on its position, with the item's charge as
     * alpha. touched XOR inverted picks the pressed texture, so an inverted item looks pressed
     * while untouched.
     */
    private static void drawEntity(SpriteBatch batch, ShotTarget item, boolean inverted) {
        batch.setColor(1, 1, 1, item.getCharge());
        TextureRegion textureRegion = selectRegion(item, false);
        TextureRegion pressedRegion = selectRegion(item, true);
        batch.draw(!(item.isTouched() ^ inverted) ? textureRegion : pressedRegion,
                item.getPosition().x - item.getRadius(),
                item.getPosition().y - item.getRadius(),
                item.getDiameter(), item.getDiameter());
        batch.setColor(1, 1, 1, 1);
    }

    /**
     * Alpha 0 skips the draw, and pending selects the alternate overlay texture.
     */
    private static void drawOverlay(SpriteBatch batch, float alpha, boolean pending) {
        if (alpha != 0) {
            float width = Layout.width;
            float height = Layout.height;
            TextureRegion texture = pending ? Assets.overlayPending : Assets.overlay;
            batch.setColor(1, 1, 1, alpha);
            batch.draw(texture, 1, 1, width, height);
            batch.setColor(1, 1, 1, 1);
        }
    }

    /**
     * Id 1 is a toggle whose texture follows isSelected, and id 2 uses the ball sprite in both
     * states. Ids 4, 7, 6 and 8 each have a normal and a pressed texture, and any other id yields
     * null.
     */
    private static TextureRegion selectRegion(ShotTarget item, boolean pressed) {
        return item.getId() == 1 && item.isSelected() ?
                (pressed ? Assets.toggleOnPressed : Assets.toggleOn) :
                item.getId() == 1 && !item.isSelected() ?
                        (pressed ? Assets.toggleOffPressed : Assets.toggleOff) :
                        item.getId() == 2 ? Assets.ball :
                                item.getId() == 4 ?
                        (pressed ? Assets.extraButtonPressed : Assets.extraButton) :
                                item.getId() == 7 ?
                        (pressed ? Assets.primaryButtonPressed : Assets.primaryButton) :
                                item.getId() == 6 ?
                        (pressed ? Assets.secondaryButtonPressed : Assets.secondaryButton) :
                                item.getId() == 8 ?
                        (pressed ? Assets.countButtonPressed : Assets.countButton) : null;
    }
}
