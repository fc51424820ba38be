/*
 * Reports whether either of two market app packages is installed. buildInstallMap maps each listed
 * name to an object holding an isInstalled flag, by matching it against lowercased names from
 * DeviceEnvironment.getInstalledApplications. isMarketAppInstalled then returns true on the first
 * true flag.
 */
package com.ironsource.environment;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class MarketInstallChecker {
    private static final ArrayList<String> marketPackages = new ArrayList<String>() {{
        add("com.google.market");
        add("com.android.vending");
    }};

    private static JSONObject buildInstallMap(Context context, ArrayList<String> packages) {
        JSONObject packagesInstalled = new JSONObject();
        // Any exception leaves the map partial or empty; an empty map makes isMarketAppInstalled
        // return false.
        try {
            ArrayList<String> installedPackages = listInstalledPackages(context);
            for (String packageName : packages) {
                // Installed names are lowercased, so matching ignores case and padding, e.g. "
                // Com.Android.Vending" matches.
                boolean isInstalled = installedPackages.contains(packageName.trim().toLowerCase());
                packagesInstalled.put(packageName, new JSONObject() {{
                    put("isInstalled", isInstalled);
                }});
            }
        } catch (Exception e) {
        }
        return packagesInstalled;
    }

    public static boolean isMarketAppInstalled(Context context) {
        JSONObject packagesInstalled = buildInstallMap(context, marketPackages);
        @SuppressWarnings("unchecked")
        Iterator<String> keys = packagesInstalled.keys();

        // run on packages and return true if one of them is installed
        JSONObject status;
        String key;
        while (keys.hasNext()) {
            key = keys.next();
            status = packagesInstalled.optJSONObject(key);
            // optBoolean yields false when the flag is missing.
            if (status != null && status.optBoolean("isInstalled")) {
                return true;
            }
        }

        return false;
    }

    private static ArrayList<String> listInstalledPackages(Context context) {
        // get a list of installed apps.
        List<ApplicationInfo> applications = DeviceEnvironment.getInstalledApplications(context);

        ArrayList<String> packagesList = new ArrayList<>();
        for (ApplicationInfo info : applications) {
            // Null entries are skipped; a null packageName would throw inside buildInstallMap's
            // try block.
            if (info != null) {
                packagesList.add(info.packageName.toLowerCase());
            }
        }
        return packagesList;
    }

}
