/*
 * Request body for a password change that carries the new and the old password.
 */
package com.obbevan.en.data.entity;

public class PostChangePassEntity {
    private String newPassword;
    private String oldPassword;

    /**
     * Both parameters are Strings with the new one first, so swapped arguments still compile and
     * silently send the passwords reversed.
     */
    public PostChangePassEntity(String newPassword, String oldPassword) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

}
