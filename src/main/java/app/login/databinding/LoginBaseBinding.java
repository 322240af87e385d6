package app.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBaseBinding extends ViewDataBinding {

    public final Button signInButton;     // bt_sign_in
    public final EditText passwordEdit;   // et_password
    public final EditText phoneEdit;      // et_phone
    public final ImageView passwordToggle;
    public final LinearLayout phoneLayout; // ll_phone
    public final TextView forgetText;     // tv_forget
    public final AppCompatTextView regionText; // tv_region

    public ObservableBoolean showPassword;

    /**
     * 构造方法
     *
     * @param bindingComponent 绑定组件
     * @param root             根视图
     * @param localFieldCount  字段数量
     * @param signInButton     登录按钮
     * @param passwordEdit     密码输入框
     * @param phoneEdit        手机号输入框
     * @param passwordToggle   密码显示切换按钮
     * @param phoneLayout      手机号布局容器
     * @param forgetText       忘记密码文本
     * @param regionText       地区文本
     */
    public LoginBaseBinding(Object bindingComponent, View root, int localFieldCount,
                               Button signInButton, EditText passwordEdit, EditText phoneEdit,
                               ImageView passwordToggle, LinearLayout phoneLayout,
                               TextView forgetText, AppCompatTextView regionText) {
        super(bindingComponent, root, localFieldCount);

        this.signInButton = signInButton;
        this.passwordEdit = passwordEdit;
        this.phoneEdit = phoneEdit;
        this.passwordToggle = passwordToggle;
        this.phoneLayout = phoneLayout;
        this.forgetText = forgetText;
        this.regionText = regionText;
    }

    /**
     * 设置密码是否可见，数据绑定时使用
     *
     * @param showPassword 可观察的布尔值
     */
    public abstract void setShowPassword(ObservableBoolean showPassword);
}
