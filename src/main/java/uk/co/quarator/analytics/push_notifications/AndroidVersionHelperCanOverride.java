package uk.co.quarator.analytics.push_notifications;

import android.os.Build;

import androidx.annotation.Nullable;

import osversion.OsVersionCheck;

/**
 * Reports whether the device runs Android O or later, unless a test configurator asks to
 * impersonate Android N or lower.
 */
public class AndroidVersionHelperCanOverride implements OsVersionCheck {

  @Nullable public PushService.TestConfigurator testConfigurator;

  @Override
  public boolean isOAndUp() {
    PushService.TestConfigurator configurator = this.testConfigurator;
    // The impersonation flag wins over the real level, so this returns false even on API 26 or
    // later. A null configurator means no override.
    return !(configurator != null && configurator.impersonateAndroidNAndLower())
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }

  public void setTestConfigurator(PushService.TestConfigurator testConfigurator) {
    this.testConfigurator = testConfigurator;
  }
}
