/*
 * Callback given to SecurityUtils.init, which reads its values while building each request map.
 */
package com.rensano.base.auth;

import java.util.Map;

public interface ISecurity {
    /**
     * 获取token
     */
    String getToken();

    /**
     * 获取服务器当前时间
     */
    long getServerCurrentTime();

    /**
     * 获取当前登录用户id
     */
    String getLoginId();

    /**
     * 当前应用ID
     */
    String getAppId();

    /**
     * 获取所有接口共同参数
     */
    Map<String, String> getPublicParams();


}
