/*
 * Hosts the legacy notification settings screen. createIntent can carry a theme resource. onCreate
 * locks the orientation by a resource flag and installs a LegacyNotificationFragmentFactory built
 * from the located PushService. It then applies the theme, inflates the layout, sets up a
 * back-arrow toolbar, and adds the first fragment only on a fresh start.
 */
package uk.co.quarator.analytics.push_notifications.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import uk.co.quarator.analytics.push_notifications.PushService;
import uk.co.quarator.analytics.push_notifications.R;

import themes.ThemeContextWrapper;
import uk.co.quarator.chrysalis.core.util.ScreenOrientationKt;

public class LegacyNotificationSettingsActivity extends AppCompatActivity {

  public static String THEME_KEY = "theme";

  public static Intent createIntent(
      @NonNull Context context,
      @Nullable @StyleRes Integer themeResource) {

    Intent intent = new Intent(context, LegacyNotificationSettingsActivity.class);

    // With a null theme the extra is left out, so onCreate reads the default of -1 and keeps the
    // activity's current theme.
    if (themeResource != null) {
      intent.putExtra(THEME_KEY, themeResource);
    }
    return intent;
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(ThemeContextWrapper.wrap(newBase));
  }

  public final void setupToolbar(Toolbar toolbar) {
    toolbar.setTitle(getString(R.string.legacy_toolbar_back));
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(view -> LegacyNotificationSettingsActivity.this.finish());
    final DrawerArrowDrawable arrow = new DrawerArrowDrawable(this);
    // A progress of 1.0 draws the drawer icon fully turned into a back arrow.
    arrow.setProgress(1.0f);
    arrow.setColor(getResources().getColor(R.color.legacy_toolbar_back_arrow_colour));
    toolbar.setNavigationIcon(arrow);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    ScreenOrientationKt.lockScreenToPortraitBasedOnResourceFlag(this, R.bool.legacy_notification_portrait_locked);

    PushService pushService =
        DependencyLocator.locateDependency(PushService.class);

    LegacyNotificationFragmentFactory fragmentFactory =
        new LegacyNotificationFragmentFactory(pushService);

    // The factory has to be set before super.onCreate, because that call may restore saved
    // fragments and they are built through the factory.
    getSupportFragmentManager().setFragmentFactory(fragmentFactory);

    // The theme is set before super.onCreate and setContentView, so the window and the layout
    // are made in it.
    if (getIntent().getExtras() != null) {
      int theme = getIntent().getExtras().getInt(THEME_KEY, -1);
      if (theme != -1) {
        setTheme(theme);
      }
    }

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_legacy_settings);

    setupToolbar((Toolbar) findViewById(R.id.legacy_settings_toolbar));

    // On recreation the fragment manager restores the fragment itself, so adding one here again
    // would show two copies.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container,
              fragmentFactory.instantiate(getClassLoader(),
                  LegacyNotificationFragmentFactory.class.getName())
          ).commit();
    }
  }
}
