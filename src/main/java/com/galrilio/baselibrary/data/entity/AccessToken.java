/*
 * Serializable holder of one access token string, filled in and stored after a phone login.
 */
package com.galrilio.baselibrary.data.entity;

import java.io.Serializable;

public class AccessToken implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
