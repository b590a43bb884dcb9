package com.selvonix.wlwsdk.utils;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device identity sent to the backend at start.
 */
public class DeviceUtils {

    /**
     * A UUID derived from the device's ANDROID_ID and build fingerprint, so it stays the same
     * across starts of the app on one device.
     */
    public static String buildDeviceUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + android.os.Build.FINGERPRINT + android.os.Build.SERIAL;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
