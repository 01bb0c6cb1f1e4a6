/*
 * Checks the maps SecurityUtils.getSecurityMap builds from a request under each AuthType flag,
 * using an ISecurity that setUp installs before every test. The plain case merges public params,
 * request entries and loginId. The login flag adds token, ts and sign. The security flag replaces
 * everything with dataKey, data and appId.
 */
package com.rensano.base.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityUtilsTest {

    /**
     * Not final, and getLoginId reads it on every call, so a test can set it to null part way
     * through. JUnit makes a new instance for each test, so that change stays inside the one test.
     */
    private String loginId = "u1";

    @Before
    public void setUp() {
        SecurityUtils.init(new ISecurity() {
            public String getToken() {
                return "tok";
            }

            public long getServerCurrentTime() {
                return 1700000000L;
            }

            public String getLoginId() {
                return loginId;
            }

            public String getAppId() {
                return "app";
            }

            public Map<String, String> getPublicParams() {
                Map<String, String> params = new HashMap<>();
                params.put("ver", "1");
                params.put("os", "android");
                return params;
            }
        });
    }

    /**
     * Builds a new map on each call, so every getSecurityMap call starts from the same two entries
     * whatever an earlier call did with its argument.
     */
    private static Map<String, String> request() {
        Map<String, String> request = new HashMap<>();
        request.put("ver", "2");
        request.put("q", "x");
        return request;
    }

    @Test
    public void plainRequestMergesParamsWithoutAuth() {
        // Public params give ver=1 and os=android, and the request gives ver=2 and q=x. The
        // expected map keeps ver=2, so request values win over public ones.
        Map<String, String> expected = new HashMap<>();
        expected.put("ver", "2");
        expected.put("os", "android");
        expected.put("q", "x");
        expected.put("loginId", "u1");
        assertEquals(expected, SecurityUtils.getSecurityMap(request()));
        assertEquals(expected, SecurityUtils.getSecurityMap(request(), AuthType.AUTH_NONE));

        loginId = null;
        // A null request is accepted, and a null login id comes back as an empty string.
        assertEquals("", SecurityUtils.getSecurityMap(null).get("loginId"));
    }

    @Test
    public void loginRequestAddsTokenTimeAndSign() {
        Map<String, String> map = SecurityUtils.getSecurityMap(request(), AuthType.AUTH_LOGIN);
        assertEquals("tok", map.get("token"));
        // The server time 1700000000L is expected here as its decimal string.
        assertEquals("1700000000", map.get("ts"));

        // The shipped placeholder client key cannot sign, so sign carries the map's text.
        Map<String, String> unsigned = new HashMap<>(map);
        unsigned.remove("sign");
        assertEquals(unsigned.toString(), map.get("sign"));
    }

    @Test
    public void securityFlagEncryptsWholeRequest() {
        Map<String, String> alone = SecurityUtils.getSecurityMap(request(), AuthType.AUTH_SECURITY);
        Map<String, String> map = SecurityUtils.getSecurityMap(request(), AuthType.AUTH_LOGIN | AuthType.AUTH_SECURITY);
        assertEquals(new HashSet<>(Arrays.asList("dataKey", "data", "appId")), alone.keySet());
        assertEquals(alone.keySet(), map.keySet());
        assertEquals("app", map.get("appId"));
        // dataKey must decode to 128 bytes and data to a whole number of 16-byte blocks. Two calls
        // giving different dataKey values shows the key is not fixed across calls.
        assertEquals(128, Base64.getDecoder().decode(map.get("dataKey")).length);
        assertEquals(0, Base64.getDecoder().decode(map.get("data")).length % 16);
        assertNotEquals(alone.get("dataKey"), map.get("dataKey"));
    }
}
