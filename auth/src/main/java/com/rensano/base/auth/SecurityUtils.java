/*
 * Builds the map that a request sends, following the AuthType flags given to getSecurityMap. The
 * map takes the public and caller parameters, then loginId, then token and ts when login is asked
 * for, then a signature. With AUTH_SECURITY the whole map is then replaced by an AES-encrypted
 * payload whose per-call key is RSA-encrypted. init must run first, since every call reads the
 * callback.
 */
package com.rensano.base.auth;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zhibo.common.tools.base.MapHandler;
import zhibo.common.tools.rsa.AES;
import zhibo.common.tools.rsa.RSA;
import zhibo.common.tools.rsa.RandomUtil;

public final class SecurityUtils {


    /**
     * Null until init, so calling getSecurityMap before then throws NullPointerException.
     */
    private static ISecurity mCallBack;


    public static void init(ISecurity callBack) {
        mCallBack = callBack;
    }


    /**
     * Signs MapHandler's string form of the map with the client key; on any failure the map's
     * toString() becomes the sign value instead of an exception.
     */
    private static String getSign(Map<String, String> maps) {
        try {
            return RSA.sign(MapHandler.map2String(maps, "sign"), SecurityConstants.ClientKey.getKey());
        } catch (Exception e) {
            e.printStackTrace();
            return maps.toString();
        }
    }

    // 用RSA加密AES密钥，AES加密业务数据
    private static Map<String, String> getSecurity(Map<String, String> maps) {
        try {
            Map<String, String> map = new HashMap<>();
            String json = "";
            try {
                json = new JSONObject(maps).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 获取AES的key
            String key = RandomUtil.getRandom(16);
            // 利用AES的key加密json数据
            String data = AES.encryptToBase64(json, key);
            // 用RSA的公钥加密AES的key
            String dataKey = RSA.encrypt(key, SecurityConstants.PUBLICKEY_SERVER);
            // Only dataKey, data and appId are sent in clear; the signed map, sign included, sits
            // inside data.
            map.put("dataKey", dataKey);
            map.put("data", data);
            map.put("appId", mCallBack.getAppId());
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            // If encryption throws, the caller is told and nothing is sent unencrypted.
            throw new IllegalStateException("Encryption failed", e);
        }
    }


    public static Map<String, String> getSecurityMap(Map<String, String> maps, int... authType) {
        int _auth = AuthType.AUTH_NONE;
        // Only the first varargs value counts, and none means AUTH_NONE; for example AUTH_LOGIN |
        // AUTH_SIGN gives 0x0A, which adds token and ts and signs without encrypting.
        if (authType.length > 0) {
            _auth = authType[0];
        }
        Map<String, String> map = new HashMap<>();
        // Caller entries override public parameters with the same key, and loginId, token, ts and
        // sign then override both.
        map.putAll(mCallBack.getPublicParams());
        if (maps != null && !maps.isEmpty()) {
            map.putAll(maps);
        }

        String loginId = mCallBack.getLoginId();
        map.put("loginId", TextUtils.isEmpty(loginId) ? "" : loginId);

        // 添加授权参数
        if ((_auth & AuthType.AUTH_LOGIN) == AuthType.AUTH_LOGIN) {
            // 添加token标签
            map.put("token", mCallBack.getToken());
            // 添加token的时间戳
            map.put("ts", String.valueOf(mCallBack.getServerCurrentTime()));
        }

        // Any positive value signs, not only AUTH_SIGN, and this runs after token and ts so the
        // signature covers them.
        if (_auth > AuthType.AUTH_NONE) {
            // 数字签名
            map.put("sign", getSign(map));
        }
        // 需要加密
        if ((_auth & AuthType.AUTH_SECURITY) == AuthType.AUTH_SECURITY) {
            // 进行加密
            map = getSecurity(map);
        }
        return map;
    }
}
