/*
 * Runnable that sends the invitation code held by an InviteCallback again, through its activity's
 * submitInvitationCode.
 */
package com.obbevan.en.ui.profile.doctor;

public class RetryRunnable implements Runnable {
    public final InviteCallback callback;

    public RetryRunnable(InviteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.submitInvitationCode(callback.invitationCode);
    }
}
