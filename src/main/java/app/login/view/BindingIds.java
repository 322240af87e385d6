/*
 * Integer ids that the bindings compare against for field changes and variable ids.
 */
package app.login.view;

public class BindingIds {
    /**
     * 0 表示所有字段
     */
    public static final int ALL = 0;

    public static final int TITLE = 4;

    public static final int ENABLED = 11;

}
