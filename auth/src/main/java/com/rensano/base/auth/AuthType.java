/*
 * Bit flags that choose how a request is protected; getSecurityMap tests them with AND masks.
 */
package com.rensano.base.auth;

public interface AuthType {
    /**
     * 默认无数字签名无数据加密
     */
    int AUTH_NONE = 0x00;

    /**
     * 需要登录信息。
     */
    int AUTH_LOGIN = 0x02;

    /**
     * 加密
     */
    int AUTH_SECURITY = 0x04;

    /**
     * 数字签名
     */
    int AUTH_SIGN = 0x08;
}
