/*
 * Stand-in for the phone's equalizer engine, as a Robolectric shadow (robolectric.properties
 * lists it): 5 bands with their centre frequencies, a band level range of -1500 to 1500 mB, a few
 * named presets whose band levels usePreset applies. Band levels that are set are kept.
 */
package effectengine;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Extends the AudioEffect shadow in use: Robolectric casts to it for AudioEffect's own methods. */
@Implements(Equalizer.class)
public class ShadowEqualizerEngine extends ShadowEffectEngine {
    /**
     * Fixed layout: on a device the band count, centre frequencies, level range and presets come
     * from its equalizer engine and vary between devices.
     */
    static final int[] CENTER_FREQUENCIES = {60000, 230000, 910000, 3600000, 14000000};
    static final String[] PRESET_NAMES = {"Normal", "Classical", "Dance", "Pop", "Rock"};
    static final short[][] PRESET_LEVELS = {
            {300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, 100},
            {-100, 200, 500, 100, -200}, {500, 300, -100, 300, 500}};

    @Override
    @Implementation
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        ByteBuffer p = buffer(param);
        if (p.getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
            short preset = buffer(value).getShort(0);
            for (int band = 0; band < CENTER_FREQUENCIES.length; band++) {
                // Selecting a preset writes its five band levels here, so that later band-level
                // reads return them; on Android the equalizer engine itself applies the preset.
                super.native_setParameter(8, array(Equalizer.PARAM_BAND_LEVEL, band), 2, shorts(PRESET_LEVELS[preset][band]));
            }
        }
        return super.native_setParameter(psize, param, vsize, value);
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer p = parameter.duplicate().order(ByteOrder.nativeOrder());
        int index = p.limit() >= 8 ? p.getInt(4) : 0;
        switch (p.getInt(0)) {
            case Equalizer.PARAM_NUM_BANDS:
                return Optional.of(ByteBuffer.wrap(shorts((short) CENTER_FREQUENCIES.length)));
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(ByteBuffer.wrap(shorts((short) -1500, (short) 1500)));
            case Equalizer.PARAM_BAND_LEVEL:
                return Optional.of(ByteBuffer.wrap(shorts(PRESET_LEVELS[0][index])));
            case Equalizer.PARAM_CENTER_FREQ:
                return Optional.of(ByteBuffer.wrap(array(CENTER_FREQUENCIES[index])));
            case Equalizer.PARAM_CURRENT_PRESET:
                return Optional.of(ByteBuffer.wrap(shorts((short) 0)));
            case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                return Optional.of(ByteBuffer.wrap(shorts((short) PRESET_NAMES.length)));
            case Equalizer.PARAM_GET_PRESET_NAME:
                return Optional.of(ByteBuffer.wrap((PRESET_NAMES[index] + "\0").getBytes(StandardCharsets.ISO_8859_1)));
            default:
                return super.getDefaultParameter(parameter);
        }
    }

    static ByteBuffer buffer(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder());
    }

    static byte[] array(int... values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length).order(ByteOrder.nativeOrder());
        for (int v : values) b.putInt(v);
        return b.array();
    }

    static byte[] shorts(short... values) {
        ByteBuffer b = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
        for (short v : values) b.putShort(v);
        return b.array();
    }
}
