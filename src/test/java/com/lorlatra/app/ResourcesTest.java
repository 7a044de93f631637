/*
 * Robolectric tests check that the app's generated resource ids, resource values, themes and
 * manifest entries resolve as expected. All four tests read from one application Context and its
 * Resources, and none depends on another running first.
 */
package com.lorlatra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    // Each nested class of R is one resource type and each of its fields is an id, so new
    // resources are covered without editing the test.
    for (Class<?> kind : R.class.getDeclaredClasses()) {
      for (Field field : kind.getDeclaredFields()) {
        String name = field.getName();
        // Dots in style names become underscores in the generated field names, so the dots are
        // restored before comparing; for example, Theme_App_SplashScreen becomes
        // Theme.App.SplashScreen.
        if (kind == R.style.class) {
          name = name.replace('_', '.');
        }
        assertEquals("com.lorlatra.app:" + kind.getSimpleName() + "/" + name,
            res.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void eachKindLoads() throws Exception {
    assertEquals("Lorlatra", res.getString(R.string.app_name));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // The literal is an opaque ARGB int, with alpha ff.
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
    assertNotNull(res.getDrawable(R.mipmap.ic_launcher, null));
    // Try-with-resources closes the stream even if the assertion fails.
    try (InputStream keep = res.openRawResource(R.raw.keep)) {
      assertTrue(new String(keep.readAllBytes()).contains("tools:keep"));
    }
  }

  @Test
  public void themesSetTheirColours() {
    int[] attrs = {android.R.attr.colorPrimary, android.R.attr.windowSplashScreenBackground};
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.AppTheme, true);
    TypedArray app = theme.obtainStyledAttributes(attrs);
    // Index 0 matches attrs[0]. An unset attribute yields the default 0, which fails the
    // comparison.
    assertEquals(res.getColor(R.color.colorPrimary, null), app.getColor(0, 0));
    // A fresh theme keeps AppTheme's attributes from leaking into the splash check.
    theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray splash = theme.obtainStyledAttributes(attrs);
    assertEquals(res.getColor(R.color.colorPrimary, null), splash.getColor(0, 0));
    assertEquals(res.getColor(R.color.splashscreen_background, null), splash.getColor(1, 0));
  }

  @Test
  public void applicationComesFromTheManifest() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals("Lorlatra", info.loadLabel(context.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }
}
