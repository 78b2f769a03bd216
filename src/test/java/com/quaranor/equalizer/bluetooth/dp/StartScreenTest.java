package com.quaranor.equalizer.bluetooth.dp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    static String label(StartActivity activity) {
        return ((TextView) activity.findViewById(R.id.start_txt_bluetooth_on_off)).getText().toString();
    }

    static int image(StartActivity activity) {
        return shadowOf(((android.widget.ImageView) activity.findViewById(R.id.start_img_bluetooth_on_off)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void startScreenShowsBluetoothOffWhileTheAdapterIsOff() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertEquals("Bluetooth\nOFF", label(activity));
        assertEquals(R.drawable.turn_off_service, image(activity));
    }
}
