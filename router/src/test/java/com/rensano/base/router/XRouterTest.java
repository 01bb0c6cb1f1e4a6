/*
 * Drives XRouter against a Robolectric activity and reads the started intents back from its
 * shadow. It covers navigation by class name with a bundle, for a result with a request code, and
 * by action with and without a data Uri. It also covers the cases expected to throw
 * XRouterException.
 */
package com.rensano.base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class XRouterTest {

    private static final String TARGET = "com.rensano.app.DetailActivity";

    /**
     * A new activity for each test instance, so each test reads only the intents it started
     * itself.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void navigationStartsTargetWithBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("id", "42");
        XRouter.get().to(TARGET).bundle(bundle).navigation(activity);

        // getNextStartedActivity takes the intent from the shadow's queue, so each call sees the
        // next start in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TARGET, intent.getComponent().getClassName());
        assertEquals("42", intent.getStringExtra("id"));
    }

    @Test
    public void navigationForResultCarriesRequestCode() {
        XRouter.get().to(TARGET).navigationForResult(activity, 7);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(TARGET, started.intent.getComponent().getClassName());
    }

    @Test
    public void navigationByActionStartsActionIntent() {
        Uri uri = Uri.parse("tel:123");
        XRouter.get().navigation(activity, Intent.ACTION_DIAL, uri);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(uri, intent.getData());

        // The overload without a Uri still sets the action.
        XRouter.get().navigation(activity, Intent.ACTION_MAIN);
        assertEquals(Intent.ACTION_MAIN, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void missingTargetOrActionThrows() {
        assertThrows(XRouterException.class, () -> XRouter.get().to("").navigation(activity));
        // Calling navigationForResult straight after get(), with no to() target, must throw. So
        // must navigation with an empty action, with or without a Uri.
        assertThrows(XRouterException.class, () -> XRouter.get().navigationForResult(activity, 1));
        assertThrows(XRouterException.class, () -> XRouter.get().navigation(activity, "", null));
        assertThrows(XRouterException.class, () -> XRouter.get().navigation(activity, ""));
    }
}
