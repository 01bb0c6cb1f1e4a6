/*
 * Holds the RSA keys that SecurityUtils uses: the server public key encrypts the per-call AES key,
 * and the client key signs.
 */
package com.rensano.base.auth;

public final class SecurityConstants {
    /**
     * Passed to RSA.encrypt in getSecurity.
     */
    public static final String PUBLICKEY_SERVER = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC0WcydkWlrgcRhsBq8Li+ZohY3tZnE6JKuI88YWYwadNL0NWNZ4oDzZmm7kAg+3ZYkz8dx6uUU6elIWJw2C6Bp2pHYiRFOwCUtvuCGiW0pJDEsLcpNymvJw2vuA0FKJXcc4W9oMLsuzv8wh05N12Nljy+kDrABpUi6q9Otg/y+DwIDAQAB";

    public static class ClientKey {
        private final static String PRIVATEKEY_CLIENT = "YOUR_CLIENT_PRIVATE_KEY";

        public static String getKey() {
            return PRIVATEKEY_CLIENT;
        }
    }
}
