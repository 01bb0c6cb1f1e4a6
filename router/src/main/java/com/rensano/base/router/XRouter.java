/*
 * Builds and starts Android activity intents through a fluent chain: get() makes an instance, to()
 * and bundle() store a class name and extras, and a navigation call uses them. Explicit launches
 * use the stored class name, while action-based launches ignore it; each launch attaches the
 * bundle if one was set.
 */
package com.rensano.base.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class XRouter {

    private Bundle mBundle;


    private String mUrl;

    private XRouter() {

    }

    /**
     * Each call returns a new instance, so settings never carry over between navigations.
     */
    public static XRouter get() {
        return new XRouter();
    }

    public XRouter to(String url) {
        mUrl = url;
        return this;
    }


    public XRouter bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }


    public void navigation(Activity activity) {
        if (TextUtils.isEmpty(mUrl)) {
            throw new XRouterException("目标未找到");
        }

        Intent intent = new Intent();
        // mUrl is treated as a fully qualified class name in the base context's package. A null or
        // empty value throws before any intent is built.
        intent.setClassName(activity.getBaseContext(), mUrl);
        if (null != mBundle) {
            intent.putExtras(mBundle);
        }

        activity.startActivity(intent);
    }


    /**
     * requestCode is passed unchanged, so the result comes back to this activity's
     * onActivityResult.
     */
    public void navigationForResult(Activity activity, int requestCode) {
        if (TextUtils.isEmpty(mUrl)) {
            throw new XRouterException("目标未找到");
        }

        Intent intent = new Intent();
        intent.setClassName(activity.getBaseContext(), mUrl);
        if (null != mBundle) {
            intent.putExtras(mBundle);
        }

        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * mUrl is neither checked nor used here.
     */
    public void navigation(Activity activity, String action, Uri uri) {
        if (TextUtils.isEmpty(action)) {
            throw new XRouterException("action 为空");
        }

        Intent intent = new Intent(action, uri);
        if (null != mBundle) {
            intent.putExtras(mBundle);
        }

        activity.startActivity(intent);

    }

    public void navigation(Activity activity,String action) {
        if (TextUtils.isEmpty(action)) {
            throw new XRouterException("action 为空");
        }


        Intent intent = new Intent(action);
        if (null != mBundle) {
            intent.putExtras(mBundle);
        }

        activity.startActivity(intent);

    }


}
