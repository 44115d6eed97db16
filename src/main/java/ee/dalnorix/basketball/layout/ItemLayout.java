package ee.dalnorix.basketball.layout;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;

import ee.dalnorix.basketball.screen.Layout;

public final class ItemLayout {

    public static Vector2 getCenterTopPosition (final ShotItems itemss) {
        float fullWidth = ((ShotTarget) itemss.getItems().get(0)).getPosition().x;
        // The x is the midpoint between targets 0 and 3, truncated to int. For example, x0 = 100
        // and x3 = 300 give 200.
        int leftX = (int) (fullWidth + (((ShotTarget) itemss.getItems().get(3)).getPosition().x - ((ShotTarget) itemss
                .getItems().get(0)).getPosition().x) / 2);
        // The point is offset 1.2 ball sizes toward smaller y from target 0.
        int topY = (int) (((ShotTarget) itemss.getItems().get(0)).getPosition().y - 1.2 * Layout.ballSize);

        return new Vector2(leftX, topY);
    }

    public static void placeBottomLeft (ObjectMap hittables) {
        float leftX = Layout.width - Layout.width / 3.0f;
        float rightX = Layout.width / 3.0f;
        // Side 1 takes the one-third mark and any other side takes the two-thirds mark. For
        // example, a width of 900 gives 300 or 600.
        float baseX = Layout.side == 1 ? rightX : leftX;
        float baseY = Layout.height / 3.5f;
        ((ShotTarget) hittables.get(4)).setPosition(baseX, baseY);
    }

    public static void placeBottomRight (ObjectMap hittables) {
        float leftX = Layout.width / 3;
        float rightX = Layout.width - leftX;
        float baseX = Layout.side == 1 ? leftX : rightX;
        float baseY = Layout.height / 3;
        ((ShotTarget) hittables.get(5)).setPosition(baseX, baseY);
    }

    public static void placeSideMarker (ObjectMap hittables) {
        float baseY = Layout.height / 3;
        float offsetX = ((ShotTarget) hittables.get(10)).getTextCache().getLayouts().first().width;
        float rightX = Layout.centerX + offsetX;
        float leftX = Layout.centerX - offsetX;
        float baseX = Layout.side == 1 ? rightX : leftX;
        ((ShotTarget) hittables.get(10)).setPosition(baseX, baseY);
    }

    public static void placeTopPair (ObjectMap hittables) {
        // The pair ends up 140 * scale apart: left at centerX - 60 * scale, right at centerX + 80
        // * scale.
        float offset = 80 * Layout.scale;
        float leftX = Layout.centerX;
        leftX -= 60 * Layout.scale;
        float rightX = leftX + offset;
        rightX += 60 * Layout.scale;
        float baseY = Layout.height - Layout.height / 3.8f;
        float insideX = Layout.side == 1 ? leftX : rightX;
        // The two targets always land on opposite sides, mirrored by Layout.side.
        float outsideX = Layout.side != 1 ? leftX : rightX;
        ((ShotTarget) hittables.get(7)).setPosition(insideX, baseY);
        ((ShotTarget) hittables.get(6)).setPosition(outsideX, baseY);
    }

    public static void stackRightColumn (final ObjectMap hittables,
                                         final Rectangle goalArea) {
        ShotTarget topHuman = ((ShotTarget) hittables.get(8));
        ShotTarget middleHuman = ((ShotTarget) hittables.get(7));
        ShotTarget bottomHuman = ((ShotTarget) hittables.get(6));

        // The left column sits halfway between 0 and the goal's left edge. The right column sits
        // halfway between the goal's right edge and the screen width.
        float leftX = goalArea.x / 2;
        float rightX = goalArea.x + goalArea.width;
        rightX += (Layout.width - rightX) / 2;
        float baseX = Layout.side == 1 ? rightX : leftX;

        float topY = 40 * Layout.scale + topHuman.getHeight() / 2;
        // Both gaps use middleHuman's height plus 9 * scale. Targets 6 and 7 are also placed by
        // placeTopPair, so whichever method runs last decides their position.
        float middleY = topY + middleHuman.getHeight() + 9 * Layout.scale;
        float bottomY = middleY + middleHuman.getHeight() + 9 * Layout.scale;

        topHuman.setPosition(baseX, topY);
        middleHuman.setPosition(baseX, middleY);
        bottomHuman.setPosition(baseX, bottomY);
    }

}
