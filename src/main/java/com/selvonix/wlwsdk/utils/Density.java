/*
 * Rescales the app's display metrics so that one dp equals the screen width in pixels divided by
 * designWidth. It applies to the application's resources at once, and to each activity's resources
 * as the activity is created. The system density and scaled density are captured into the static
 * fields on the first call. Later calls read them, so text keeps the user's font-size ratio.
 */
package com.selvonix.wlwsdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation by density: 1 dp becomes screen width / design width, so a layout made for a
 * design of designWidth x designHeight dp fills any screen's width.
 */
public class Density {
    private static float appDensity;
    private static float appScaledDensity;

    public static void setDensity(final Application application, float designWidth, float designHeight) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // appDensity is 0 only before the first call, so the real system values are stored once.
        // The metrics are overwritten below and would otherwise be read back as the system values.
        if (appDensity == 0) {
            appDensity = appMetrics.density;
            appScaledDensity = appMetrics.scaledDensity;
            // A changed font size in the system settings is taken over.
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Keeps appScaledDensity current after a font-size change, so the next
                        // setDensity call computes its text ratio from the new setting.
                        appScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        // Example: a 1080 px wide screen with designWidth 360 gives 3.0. If the system had density
        // 2.5 and scaledDensity 2.75, the ratio 1.1 makes targetScaledDensity 3.3.
        final float targetDensity = appMetrics.widthPixels / designWidth;
        final float targetScaledDensity = targetDensity * (appScaledDensity / appDensity);
        apply(appMetrics, targetDensity, targetScaledDensity);
        // Each activity's resources carry their own DisplayMetrics, so the targets captured here
        // are applied to every activity created after this call.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                apply(activity.getResources().getDisplayMetrics(), targetDensity, targetScaledDensity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        // 160 dpi corresponds to density 1.0 on Android, so a density of 3.0 gives 480.
        metrics.densityDpi = (int) (160 * density);
    }
}
