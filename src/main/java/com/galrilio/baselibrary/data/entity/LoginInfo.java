/*
 * Immutable, serializable set of login name, password and openid, fixed at construction. Only the
 * login name has a getter.
 */
package com.galrilio.baselibrary.data.entity;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private final String login;
    private final String password;
    private final String openid;

    public LoginInfo(String login, String password, String openid) {
        this.login = login;
        this.password = password;
        this.openid = openid;
    }

    public String getLogin() {
        return login;
    }
}
