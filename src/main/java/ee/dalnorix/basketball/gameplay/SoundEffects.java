package ee.dalnorix.basketball.gameplay;

import ee.dalnorix.basketball.input.Assets;

public final class SoundEffects {

    private float lastBounceHeight;
    private float lastDropHeight;

    /**
     * Plays only when the second argument has risen more than 0.3 since the last bounce that
     * passed this check, and only above a volume of 0.2.
     */
    public final void playBounce(float horizontalSpeed, float elevation) {
        if (elevation - lastDropHeight > 0.3f) {
            float volume = scaleVolume(horizontalSpeed, 1300);
            if (volume > 0.2) {
                Assets.bounceSound.play(volume);
            }
            lastDropHeight = elevation;
        }
    }

    /**
     * Unlike the other sounds, swish has no volume threshold or repeat guard.
     */
    public static void playSwish(float verticalSpeed) {
        float volume = scaleVolume(verticalSpeed, 350);
        Assets.swishSound.play(volume);
    }

    public final void playRimHit(float horizontalSpeed, float elevation) {
        if (elevation - lastBounceHeight > 0.3f) {
            float volume = scaleVolume(horizontalSpeed, 600);
            if (volume > 0.2f) {
                Assets.rimSound.play(volume);
            }
            lastBounceHeight = elevation;
        }
    }

    /**
     * Values under 0.45 lose 0.15. A raw value of 390 over 1300 gives 0.3, which drops to 0.15.
     */
    private static float scaleVolume(float raw, int scale) {
        float volume = Math.abs(raw) / scale;
        return volume < 0.45f ? volume - 0.15f : volume;
    }
}
