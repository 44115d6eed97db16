/*
 * Holds every texture region, animation, sound and font as public statics that callers read
 * directly once load() has filled them. Each region gets its own Texture from images/<name>.png;
 * mirrored variants are copies flipped sideways, and sounds come from sounds/<name>.wav. load()
 * needs GL and audio to be up, and every field stays null until it runs.
 */
package ee.dalnorix.basketball.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The game's art, sounds and fonts, loaded once by the start. Regions and fonts are flipped for
 * the y-down camera.
 */
public final class Assets {

    public static TextureRegion ball, net, powerMeter, rimBack, rimRight, board;
    public static TextureRegion floor, floorMirrored, pole, poleMirrored;
    public static TextureRegion rimFront, rimFrontMirrored, rimLeft, rimLeftMirrored;
    public static TextureRegion overlay, overlayPending, toggleOn, toggleOnPressed, toggleOff, toggleOffPressed;
    public static TextureRegion extraButton, extraButtonPressed, primaryButton, primaryButtonPressed;
    public static TextureRegion secondaryButton, secondaryButtonPressed, countButton, countButtonPressed;
    // Only the widths of these three are read: they size the rim parts against the rim's width.
    public static TextureRegion hoopImage, offsetXImage, offsetYImage;
    public static Animation<TextureRegion> netAnimation;
    public static Sound bounceSound, swishSound, rimSound, recordSound, impactSound;
    public static BitmapFont font, labelFont;

    /**
     * Order matters: each mirrored region copies a region loaded above it, and the three sizing
     * regions take net's texture, so net must be loaded before them.
     */
    public static void load() {
        ball = region("ball");
        net = region("net");
        powerMeter = region("power_meter");
        rimBack = region("rim_back");
        rimRight = region("rim_right");
        board = region("backboard");
        floor = region("floor");
        floorMirrored = mirror(floor);
        pole = region("pole");
        poleMirrored = mirror(pole);
        rimFront = region("rim_front");
        rimFrontMirrored = mirror(rimFront);
        rimLeft = region("rim_left");
        rimLeftMirrored = mirror(rimLeft);
        overlay = region("overlay");
        overlayPending = region("overlay_pending");
        toggleOn = region("toggle_on");
        toggleOnPressed = region("toggle_on_pressed");
        toggleOff = region("toggle_off");
        toggleOffPressed = region("toggle_off_pressed");
        extraButton = region("side_button");
        extraButtonPressed = region("side_button_pressed");
        primaryButton = region("retry_button");
        primaryButtonPressed = region("retry_button_pressed");
        secondaryButton = region("home_button");
        secondaryButtonPressed = region("home_button_pressed");
        countButton = region("pause_button");
        countButtonPressed = region("pause_button_pressed");
        // Each is a fixed square from the top-left of net's texture, so their widths are 64, 16
        // and 20 whatever the net art looks like.
        hoopImage = new TextureRegion(net.getTexture(), 64, 64);
        offsetXImage = new TextureRegion(net.getTexture(), 16, 16);
        offsetYImage = new TextureRegion(net.getTexture(), 20, 20);
        // Three frames at 0.1 s each, so one pass of the net animation lasts 0.3 s.
        netAnimation = new Animation<TextureRegion>(0.1f, region("net_1"), region("net_2"), region("net_3"));

        bounceSound = sound("bounce");
        swishSound = sound("swish");
        rimSound = sound("rim");
        recordSound = sound("record");
        impactSound = sound("impact");

        // The true argument builds libGDX's built-in font flipped for the y-down camera; the two
        // fonts are separate instances, so changing one's scale or colour leaves the other alone.
        font = new BitmapFont(true);
        labelFont = new BitmapFont(true);
    }

    private static TextureRegion region(String name) {
        TextureRegion region = new TextureRegion(new Texture(Gdx.files.internal("images/" + name + ".png")));
        // Vertical flip only, to match the y-down camera; without it every image would draw upside
        // down.
        region.flip(false, true);
        return region;
    }

    private static TextureRegion mirror(TextureRegion region) {
        // Copies the region, keeping its earlier vertical flip, then flips only the copy sideways,
        // so the source stays as it was.
        TextureRegion mirrored = new TextureRegion(region);
        mirrored.flip(true, false);
        return mirrored;
    }

    private static Sound sound(String name) {
        return Gdx.audio.newSound(Gdx.files.internal("sounds/" + name + ".wav"));
    }
}
