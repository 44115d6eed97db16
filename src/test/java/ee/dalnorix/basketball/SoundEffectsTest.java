/*
 * Swaps the shared Assets.bounceSound for a proxy that records each call's first argument, then
 * drives SoundEffects.playBounce with an impact value and a time. The first 1300 call, only 0.2
 * after the quiet 200 call, stays silent too; the one at 1.4 plays once, and 1.6 is 0.2 after it.
 */
package ee.dalnorix.basketball;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.audio.Sound;

import ee.dalnorix.basketball.gameplay.SoundEffects;
import ee.dalnorix.basketball.input.Assets;

class SoundEffectsTest extends GameTestSupport {

    @Test
    void quietImpactsStaySilentAndRepeatsWithinAThirdOfASecondAreNotReplayed() {
        List<Float> played = new ArrayList<>();
        Sound previous = Assets.bounceSound;
        // The proxy keeps the volume passed to play and returns 0L as the sound id.
        Assets.bounceSound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(),
                new Class<?>[] {Sound.class}, (proxy, method, args) -> {
                    played.add((Float) args[0]);
                    return 0L;
                });
        try {
            SoundEffects sounds = new SoundEffects();
            sounds.playBounce(200, 1.0f);
            sounds.playBounce(1300, 1.2f);
            assertTrue(played.isEmpty());

            sounds.playBounce(1300, 1.4f);
            sounds.playBounce(1300, 1.6f);
            assertEquals(List.of(1f), played);
        } finally {
            // Restoring the static field in finally keeps the proxy out of later tests that use
            // Assets.
            Assets.bounceSound = previous;
        }
    }
}
