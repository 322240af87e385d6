package app.login.model;

/**
 * 占位类。
 */

public class LoginSuccessEvent {
}
