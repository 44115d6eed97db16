package ee.dalnorix.basketball.layout;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;

import ee.dalnorix.basketball.config.Settings;

public final class Layout {

    public static Vector2 getCenterTopPosition (final ShotItems itemss) {
        float fullWidth = ((ShotTarget) itemss.getTargets().a(0)).getPosition().x;
        // The x is the midpoint between targets 0 and 3, truncated to int. For example, x0 = 100
        // and x3 = 300 give 200.
        int leftX = (int) (fullWidth + (((ShotTarget) itemss.getTargets().a(3)).getPosition().x - ((ShotTarget) itemss
                .getTargets().a(0)).getPosition().x) / 2);
        // The point is offset 1.2 ball sizes toward smaller y from target 0.
        int topY = (int) (((ShotTarget) itemss.getTargets().a(0)).getPosition().y - 1.2 * Settings.ballSize);

        return new Vector2(leftX, topY);
    }

    public static void placeBottomLeft (ObjectMap hittables) {
        float leftX = Settings.width - Settings.width / 3.0f;
        float rightX = Settings.width / 3.0f;
        // Side 1 takes the one-third mark and any other side takes the two-thirds mark. For
        // example, a width of 900 gives 300 or 600.
        float baseX = Settings.side == 1 ? rightX : leftX;
        float baseY = Settings.height / 3.5f;
        ((ShotTarget) hittables.a(4)).setPosition(baseX, baseY);
    }

    public static void placeBottomRight (ObjectMap hittables) {
        float leftX = Settings.width / 3;
        float rightX = Settings.width - leftX;
        float baseX = Settings.side == 1 ? leftX : rightX;
        float baseY = Settings.height / 3;
        ((ShotTarget) hittables.a(5)).setPosition(baseX, baseY);
    }

    public static void placeSideMarker (ObjectMap hittables) {
        float baseY = Settings.height / 3;
        float offsetX = ((ShotTarget) hittables.a(10)).getCache().b().a;
        float rightX = Settings.centerX + offsetX;
        float leftX = Settings.centerX - offsetX;
        float baseX = Settings.side == 1 ? rightX : leftX;
        ((ShotTarget) hittables.a(10)).setPosition(baseX, baseY);
    }

    public static void placeTopPair (ObjectMap hittables) {
        // The pair ends up 140 * scale apart: left at centerX - 60 * scale, right at centerX + 80
        // * scale.
        float offset = 80 * Settings.scale;
        float leftX = Settings.centerX;
        leftX -= 60 * Settings.scale;
        float rightX = leftX + offset;
        rightX += 60 * Settings.scale;
        float baseY = Settings.height - Settings.height / 3.8f;
        float insideX = Settings.side == 1 ? leftX : rightX;
        // The two targets always land on opposite sides, mirrored by Settings.side.
        float outsideX = Settings.side != 1 ? leftX : rightX;
        ((ShotTarget) hittables.a(7)).setPosition(insideX, baseY);
        ((ShotTarget) hittables.a(6)).setPosition(outsideX, baseY);
    }

    public static void stackRightColumn (final ObjectMap hittables,
                                         final Rectangle goalArea) {
        ShotTarget topHuman = ((ShotTarget) hittables.a(8));
        ShotTarget middleHuman = ((ShotTarget) hittables.a(7));
        ShotTarget bottomHuman = ((ShotTarget) hittables.a(6));

        // The left column sits halfway between 0 and the goal's left edge. The right column sits
        // halfway between the goal's right edge and the screen width.
        float leftX = goalArea.x / 2;
        float rightX = goalArea.x + goalArea.width;
        rightX += (Settings.width - rightX) / 2;
        float baseX = Settings.side == 1 ? rightX : leftX;

        float topY = 40 * Settings.scale + topHuman.getHeight() / 2;
        // Both gaps use middleHuman's height plus 9 * scale. Targets 6 and 7 are also placed by
        // placeTopPair, so whichever method runs last decides their position.
        float middleY = topY + middleHuman.getHeight() + 9 * Settings.scale;
        float bottomY = middleY + middleHuman.getHeight() + 9 * Settings.scale;

        topHuman.setPosition(baseX, topY);
        middleHuman.setPosition(baseX, middleY);
        bottomHuman.setPosition(baseX, bottomY);
    }

}
