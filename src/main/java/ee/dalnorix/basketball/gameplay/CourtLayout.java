package ee.dalnorix.basketball.gameplay;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import ee.dalnorix.basketball.screen.Layout;
import ee.dalnorix.basketball.shot.ShotZone;

public final class CourtLayout {

    /**
     * The board is 1.5 ball sizes wide, at x 1 on side 1 and against the right edge otherwise.
     * Its height is 7/9 of centerY, so a centerY of 450 gives 350.
     */
    public static Rectangle boardZone(Rectangle r) {
        float width = Layout.ballSize * 1.5f;
        float height = Layout.centerY - (Layout.centerY / 4.5f);
        return r.set(Layout.side == 1 ? 1 : (int) (Layout.width - width), 1, width, height);
    }

    public static Rectangle poleZone(Rectangle r) {
        // The cast to int happens before halving, so topY comes from integer division.
        int topY = (int) (Layout.centerY - (Layout.centerY / 6.0f)) / 2;
        float width = 10 * Layout.scale;
        float height = Layout.floorY - topY;
        return r.set(Layout.side == 1 ? 1 : (int) (Layout.width - width), topY, width, height);
    }

    public static Vector2 hoopPoint(ShotZone court) {
        return new Vector2(court.getEdgeX(), Layout.centerY - (Layout.centerY / 2.5f));
    }

    public static int sideOffset() {
        return Layout.side == 1 ? Layout.width - (Layout.width / 4) : Layout.width / 4;
    }
}
