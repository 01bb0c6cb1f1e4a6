/*
 * Runs the library once and prints each result. It builds security maps for a plain, a login and a
 * login-plus-security request, and reads a router navigation back from the Robolectric activity
 * shadow. An empty router target throws, and the exception feeds an IErrorProcess lambda. Two
 * Scheduler tasks then run, one on the IO thread and one on the UI thread. SecurityUtils.init has
 * to come first, because every getSecurityMap call reads the ISecurity given to it.
 */
package com.rensano.base.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.rensano.base.auth.AuthType;
import com.rensano.base.auth.ISecurity;
import com.rensano.base.auth.SecurityUtils;
import com.rensano.base.errorprocess.IErrorProcess;
import com.rensano.base.router.XRouter;
import com.rensano.base.router.XRouterException;
import com.rensano.base.scheduler.IScheduler.ThreadType;
import com.rensano.base.scheduler.Scheduler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The library in use, run on Robolectric by the README's example command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityExample {

    @Test
    public void run() throws InterruptedException {
        SecurityUtils.init(new ISecurity() {
            public String getToken() {
                return "token-123";
            }

            public long getServerCurrentTime() {
                // Here the server time is the local clock in milliseconds.
                return System.currentTimeMillis();
            }

            public String getLoginId() {
                return "10086";
            }

            public String getAppId() {
                return "demo-app";
            }

            public Map<String, String> getPublicParams() {
                Map<String, String> params = new HashMap<>();
                params.put("version", "1.0");
                return params;
            }
        });
        Map<String, String> request = new HashMap<>();
        request.put("page", "1");
        System.out.println("plain:  " + SecurityUtils.getSecurityMap(request));
        System.out.println("login:  " + SecurityUtils.getSecurityMap(request, AuthType.AUTH_LOGIN));
        System.out.println("secure: " + SecurityUtils.getSecurityMap(request, AuthType.AUTH_LOGIN | AuthType.AUTH_SECURITY));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("id", "42");
        // Robolectric does not open the target activity. The shadow only records the started
        // intent, which the next line reads back along with its id extra.
        XRouter.get().to("com.rensano.demo.DetailActivity").bundle(bundle).navigation(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("started: " + started + " id=" + started.getStringExtra("id"));

        IErrorProcess errorProcess = (code, message) -> System.out.println("error " + code + ": " + message);
        try {
            // An empty target makes navigation throw XRouterException. The catch turns it into a
            // call on the error handler, with 404 as the example's own code.
            XRouter.get().to("").navigation(activity);
        } catch (XRouterException e) {
            errorProcess.error(404, e.getMessage());
        }

        Scheduler scheduler = new Scheduler();
        CountDownLatch ioDone = new CountDownLatch(1);
        scheduler.schedule(() -> {
            System.out.println("IO task on " + Thread.currentThread().getName());
            ioDone.countDown();
        }, ThreadType.IO);
        scheduler.schedule(() -> System.out.println("UI task on " + Thread.currentThread().getName()), ThreadType.UI);
        // The IO task runs on another thread, so the latch waits up to five seconds for it, and a
        // timeout is ignored. The UI task is only posted to the main looper and runs when the
        // looper is idled on the next line.
        ioDone.await(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
