/*
 * Returns the installed applications reported by the context's package manager.
 */
package com.ironsource.environment;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.List;

public class DeviceEnvironment {
    public static List<ApplicationInfo> getInstalledApplications(Context context) {
        // Passing flags 0 asks for no optional per-application data.
        return context.getPackageManager().getInstalledApplications(0);
    }
}
