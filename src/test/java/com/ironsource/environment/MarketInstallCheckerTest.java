/*
 * Robolectric tests for the market-app check, which looks for the package "com.android.vending".
 * Each test registers fake packages with the shadow of the test application's package manager and
 * then asserts the answer. The tests cover a missing package, a name that differs only in case,
 * and a package manager that throws.
 */
package com.ironsource.environment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketInstallCheckerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers a package that has only its name set, which is all these tests need.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void answersWhetherMarketAppIsInstalled() {
        // Checked before anything is installed, so the false answer comes from an untouched
        // package manager.
        assertFalse(MarketInstallChecker.isMarketAppInstalled(context));
        install("com.android.vending");
        assertTrue(MarketInstallChecker.isMarketAppInstalled(context));
    }

    @Test
    public void installedNamesAreMatchedIgnoringCase() {
        install("COM.ANDROID.VENDING");
        assertTrue(MarketInstallChecker.isMarketAppInstalled(context));
    }

    @Test
    public void failureWhileListingGivesFalse() {
        // This wrapper throws when asked for its package manager, so the checker must catch the
        // failure and answer false rather than propagate it.
        Context broken = new ContextWrapper(context) {
            @Override
            public PackageManager getPackageManager() {
                throw new IllegalStateException("no package manager");
            }
        };
        assertFalse(MarketInstallChecker.isMarketAppInstalled(broken));
    }
}
