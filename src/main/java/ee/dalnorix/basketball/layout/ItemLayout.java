/*
 * Places menu and HUD targets by writing positions into ShotTarget entries taken from a map under
 * fixed integer keys, or computes the point above the item row. Every x is chosen from Layout.side
 * at call time, so targets keep their old place until the method is called again after the side
 * changes. Layout's width, height, centerX and scale must already be set.
 */
package ee.dalnorix.basketball.layout;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;

import ee.dalnorix.basketball.screen.Layout;

public final class ItemLayout {

    public static Vector2 getCenterTopPosition (final ShotItems items) {
        float firstX = ((ShotTarget) items.getItems().get(0)).getPosition().x;
        // The x is the midpoint between targets 0 and 3, truncated to int. For example, x0 = 100
        // and x3 = 300 give 200.
        int middleX = (int) (firstX + (((ShotTarget) items.getItems().get(3)).getPosition().x - ((ShotTarget) items
                .getItems().get(0)).getPosition().x) / 2);
        // The point is offset 1.2 ball sizes toward smaller y from target 0.
        int topY = (int) (((ShotTarget) items.getItems().get(0)).getPosition().y - 1.2 * Layout.ballSize);

        return new Vector2(middleX, topY);
    }

    public static void placeExtraButtons (ObjectMap hittables) {
        float rightX = Layout.width - Layout.width / 3.0f;
        float leftX = Layout.width / 3.0f;
        // Side 1 takes the one-third mark and any other side takes the two-thirds mark. For
        // example, a width of 900 gives 300 or 600.
        float baseX = Layout.side == 1 ? leftX : rightX;
        // At a height of 480 this is about 137.
        float baseY = Layout.height / 3.5f;
        ((ShotTarget) hittables.get(4)).setPosition(baseX, baseY);
    }

    public static void placeScoreMessages (ObjectMap hittables) {
        float leftX = Layout.width / 3;
        float rightX = Layout.width - leftX;
        float baseX = Layout.side == 1 ? leftX : rightX;
        // The score message uses the same third of the screen as the extra button but sits lower,
        // at height / 3 (160 at a height of 480).
        float baseY = Layout.height / 3;
        ((ShotTarget) hittables.get(5)).setPosition(baseX, baseY);
    }

    public static void placeHintMessages (ObjectMap hittables) {
        float baseY = Layout.height / 3;
        // The offset is the width of target 10's first laid-out line, so its text cache must hold
        // at least one layout; Array.first() throws on an empty one.
        float offsetX = ((ShotTarget) hittables.get(10)).getTextCache().getLayouts().first().width;
        float rightX = Layout.centerX + offsetX;
        float leftX = Layout.centerX - offsetX;
        // Unlike the score message, side 1 puts the hint right of centre. For example, centerX 400
        // and a 120 wide text give 520 on side 1 and 280 otherwise.
        float baseX = Layout.side == 1 ? rightX : leftX;
        ((ShotTarget) hittables.get(10)).setPosition(baseX, baseY);
    }

    public static void placeSideButtons (ObjectMap hittables) {
        // The pair ends up 140 * scale apart: left at centerX - 60 * scale, right at centerX + 80
        // * scale.
        float offset = 80 * Layout.scale;
        // At scale 1.5 and centerX 400: left is 400 - 90 = 310, right is 310 + 120 + 90 = 520.
        float leftX = Layout.centerX;
        leftX -= 60 * Layout.scale;
        float rightX = leftX + offset;
        rightX += 60 * Layout.scale;
        // About 480 - 126 = 354 at a height of 480.
        float baseY = Layout.height - Layout.height / 3.8f;
        float insideX = Layout.side == 1 ? leftX : rightX;
        // The two targets always land on opposite sides, mirrored by Layout.side.
        float outsideX = Layout.side != 1 ? leftX : rightX;
        ((ShotTarget) hittables.get(7)).setPosition(insideX, baseY);
        ((ShotTarget) hittables.get(6)).setPosition(outsideX, baseY);
    }

    public static void stackCountButtons (final ObjectMap hittables,
                                         final Rectangle goalArea) {
        ShotTarget topButton = ((ShotTarget) hittables.get(8));
        ShotTarget middleButton = ((ShotTarget) hittables.get(7));
        ShotTarget bottomButton = ((ShotTarget) hittables.get(6));

        // The left column sits halfway between 0 and the goal's left edge. The right column sits
        // halfway between the goal's right edge and the screen width.
        float leftX = goalArea.x / 2;
        // For example, a goal at x 600 that is 100 wide, on an 800 wide screen, gives a right
        // column at 750 and a left one at 300.
        float rightX = goalArea.x + goalArea.width;
        rightX += (Layout.width - rightX) / 2;
        float baseX = Layout.side == 1 ? rightX : leftX;

        // At scale 1.5, topY is 60 plus half the top button's height.
        float topY = 40 * Layout.scale + topButton.getHeight() / 2;
        // Both gaps use middleButton's height plus 9 * scale.
        float middleY = topY + middleButton.getHeight() + 9 * Layout.scale;
        float bottomY = middleY + middleButton.getHeight() + 9 * Layout.scale;

        topButton.setPosition(baseX, topY);
        middleButton.setPosition(baseX, middleY);
        bottomButton.setPosition(baseX, bottomY);
    }

}
