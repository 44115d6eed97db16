/*
 * Plays bounce, rim and swish sounds with a volume derived from speed. Bounce and rim sounds are
 * each limited to one per 0.3 s of screen time.
 */
package ee.dalnorix.basketball.gameplay;

import ee.dalnorix.basketball.input.Assets;

public final class SoundEffects {

    private float lastRimHitTime;
    private float lastBounceTime;

    public final void playBounce(float speed, float time) {
        // The timer restarts even when the sound is too quiet to play.
        if (time - lastBounceTime > 0.3f) {
            float volume = scaleVolume(speed, 1300);
            if (volume > 0.2) {
                Assets.bounceSound.play(volume);
            }
            lastBounceTime = time;
        }
    }

    public static void playSwish(float verticalSpeed) {
        float volume = scaleVolume(verticalSpeed, 350);
        Assets.swishSound.play(volume);
    }

    public final void playRimHit(float speed, float time) {
        if (time - lastRimHitTime > 0.3f) {
            float volume = scaleVolume(speed, 600);
            if (volume > 0.2f) {
                Assets.rimSound.play(volume);
            }
            lastRimHitTime = time;
        }
    }

    private static float scaleVolume(float raw, int scale) {
        // Volumes below 0.45 drop by 0.15; a bounce at 390 gives 0.3, which drops to 0.15, below
        // the 0.2 limit.
        float volume = Math.abs(raw) / scale;
        return volume < 0.45f ? volume - 0.15f : volume;
    }
}
