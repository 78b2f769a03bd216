/*
 * Stand-in for the phone's audio-effect engine, as a Robolectric shadow (robolectric.properties
 * lists it): BassBoost, Virtualizer and LoudnessEnhancer keep the strengths and gain set on them,
 * start at 0, and the app holds control of them.
 */
package effectengine;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioEffect;

@Implements(AudioEffect.class)
public class ShadowEffectEngine extends ShadowAudioEffect {
    @RealObject
    AudioEffect effect;

    @Implementation
    protected boolean native_hasControl() {
        // Always reports control, unlike Android, where an effect can lose control to another
        // audio session of higher priority.
        return true;
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer value;
        if (effect instanceof LoudnessEnhancer) {
            value = ByteBuffer.allocate(4);                 // target gain
        } else if (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == 0) {
            value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(0, 1); // strength supported
        } else {
            value = ByteBuffer.allocate(2);                 // strength
        }
        return Optional.of(value);
    }
}
