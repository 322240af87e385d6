package app.login.api;

import c.a.g_2;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.modlogin.data.entity.BindEmailCodeJsonEntity;
import com.galrilio.modlogin.data.entity.BindEmailJsonEntity;
import com.galrilio.modlogin.data.entity.BindPhoneJsonEntity;
import com.galrilio.modlogin.data.entity.CodeLoginJsonEntity;
import com.galrilio.modlogin.data.entity.CountryEntity;
import com.galrilio.modlogin.data.entity.LoginJsonEntity;
import com.galrilio.modlogin.data.entity.PhoneLoginJsonEntity;
import com.galrilio.modlogin.data.entity.RegisterJsonEntity;
import com.galrilio.modlogin.data.entity.RetrievePasswordJsonEntity;
import com.galrilio.modlogin.data.entity.SendCodeJsonEntity;
import com.galrilio.modlogin.data.entity.SmsRegisterJsonEntity;
import com.galrilio.modlogin.data.entity.VerifyEmailJsonEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface ApiService {
    @POST("api/sys/rsakey")
    g_2<BaseData<String>> getRsaKey(@Body BaseData data);

    @POST("api/country/list")
    g_2<BaseData<List<CountryEntity>>> getCountryList(@Body BaseEntity emailCodeJsonEntity);

    @POST("api/user/register")
    g_2<BaseData<String>> register(@Body RegisterJsonEntity registerEntity);

    @POST("api/user/sms/register")
    g_2<BaseData<String>> registerBySms(@Body SmsRegisterJsonEntity emailRegisterJsonEntity);


    @POST("api/user/bind/email")
    g_2<BaseData<String>> bindEmail(@Body BindEmailJsonEntity emailRegisterJsonEntity);

    @POST("api/user/send/bind")
    g_2<BaseData<String>> sendBindCode(@Body BindEmailCodeJsonEntity emailCodeJsonEntity);

    @POST("api/sms/send")
    g_2<BaseData<String>> sendSmsCode(@Body SendCodeJsonEntity sendCodeJsonEntity);

    @POST("api/user/send/verify")
    g_2<BaseData> sendVerifyEmail(@Body VerifyEmailJsonEntity emailCodeJsonEntity);

    @POST("api/user/send/password")
    g_2<BaseData> sendPasswordEmail(@Body VerifyEmailJsonEntity emailCodeJsonEntity);

    @POST("api/user/login")
    g_2<BaseData<UserInfoEntity>> loginByPhone(@Body PhoneLoginJsonEntity phoneLoginJsonEntity);

    @POST("api/user/login")
    g_2<BaseData<UserInfoEntity>> loginByCode(@Body CodeLoginJsonEntity codeLoginJsonEntity);

    @POST("api/user/login")
    g_2<BaseData<UserInfoEntity>> login(@Body LoginJsonEntity loginJsonEntity);

    @POST("api/user/logoff")
    g_2<BaseData<String>> logOff();

    @POST("api/sms/update/password")
    g_2<BaseData<String>> resetPassword(@Body RetrievePasswordJsonEntity retrievePasswordJsonEntity);

    @POST("api/user/bind/phone")
    g_2<BaseData<String>> bindPhone(@Body BindPhoneJsonEntity bindPhoneJsonEntity);

}
