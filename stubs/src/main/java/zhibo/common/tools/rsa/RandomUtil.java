// Stand-in for the outside zhibo.common.tools library, which no registry serves: only what this project calls.
package zhibo.common.tools.rsa;

import java.security.SecureRandom;

public final class RandomUtil {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A random string of length letters and digits.
     */
    public static String getRandom(int length) {
        StringBuilder random = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            random.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return random.toString();
    }
}
