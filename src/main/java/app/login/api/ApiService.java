/*
 * Declares the login module's HTTP endpoints as a Retrofit interface. Each method posts a JSON
 * body and returns an RxJava Observable that emits the server's BaseData wrapper. Callers build
 * the request entity, subscribe, and read the typed payload: a String for most account actions, a
 * country list, or a UserInfoEntity for the three login calls. Retrofit sends the request only
 * when the returned Observable is subscribed.
 */
package app.login.api;

import io.reactivex.Observable;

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
    /**
     * Returns the RSA key as a string payload, and takes a bare BaseData as its body.
     */
    @POST("api/sys/rsakey")
    Observable<BaseData<String>> getRsaKey(@Body BaseData data);

    @POST("api/country/list")
    Observable<BaseData<List<CountryEntity>>> getCountryList(@Body BaseEntity emailCodeJsonEntity);

    @POST("api/user/register")
    Observable<BaseData<String>> register(@Body RegisterJsonEntity registerEntity);

    @POST("api/user/sms/register")
    Observable<BaseData<String>> registerBySms(@Body SmsRegisterJsonEntity emailRegisterJsonEntity);


    @POST("api/user/bind/email")
    Observable<BaseData<String>> bindEmail(@Body BindEmailJsonEntity emailRegisterJsonEntity);

    @POST("api/user/send/bind")
    Observable<BaseData<String>> sendBindCode(@Body BindEmailCodeJsonEntity emailCodeJsonEntity);

    @POST("api/sms/send")
    Observable<BaseData<String>> sendSmsCode(@Body SendCodeJsonEntity sendCodeJsonEntity);

    /**
     * Unlike the other send calls, this and sendPasswordEmail return a raw BaseData with no typed
     * payload.
     */
    @POST("api/user/send/verify")
    Observable<BaseData> sendVerifyEmail(@Body VerifyEmailJsonEntity emailCodeJsonEntity);

    @POST("api/user/send/password")
    Observable<BaseData> sendPasswordEmail(@Body VerifyEmailJsonEntity emailCodeJsonEntity);

    /**
     * loginByPhone, loginByCode and login all post to the same path and differ only in the body
     * entity, so the server tells the login modes apart by the fields sent.
     */
    @POST("api/user/login")
    Observable<BaseData<UserInfoEntity>> loginByPhone(@Body PhoneLoginJsonEntity phoneLoginJsonEntity);

    @POST("api/user/login")
    Observable<BaseData<UserInfoEntity>> loginByCode(@Body CodeLoginJsonEntity codeLoginJsonEntity);

    @POST("api/user/login")
    Observable<BaseData<UserInfoEntity>> login(@Body LoginJsonEntity loginJsonEntity);

    /**
     * This is the only call here that sends no request body.
     */
    @POST("api/user/logoff")
    Observable<BaseData<String>> logOff();

    @POST("api/sys/token")
    Observable<BaseData<String>> refreshToken(@Body BaseData data);

    @POST("api/sms/update/password")
    Observable<BaseData<String>> resetPassword(@Body RetrievePasswordJsonEntity retrievePasswordJsonEntity);

    @POST("api/user/bind/phone")
    Observable<BaseData<String>> bindPhone(@Body BindPhoneJsonEntity bindPhoneJsonEntity);

}
