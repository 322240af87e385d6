/*
 * Retrofit interface for the user's profile and account. It reads the user info, the diabetes
 * archive and the doctor list, and updates single profile fields through one endpoint each. It
 * uploads an avatar and feedback as multipart requests, and binds, unbinds and switches devices.
 * The JSON-bodied calls post one entity each, while the two multipart calls build form parts
 * instead. Every call returns an Observable that sends nothing until it is subscribed.
 */
package app.api;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.galrilio.baselibrary.data.entity.UserInfoEntity;
import com.galrilio.modlogin.data.entity.MergeJsonEntity;
import com.obbevan.en.data.entity.DeviceBindedEntity;
import com.obbevan.en.data.entity.DiabetesEntity;
import com.obbevan.en.data.entity.DoctorEntity;
import com.obbevan.en.data.entity.PostBirthEntity;
import com.obbevan.en.data.entity.PostChangePassEntity;
import com.obbevan.en.data.entity.PostCodeEntity;
import com.obbevan.en.data.entity.PostCountryEntitiy;
import com.obbevan.en.data.entity.PostDeviceEntity;
import com.obbevan.en.data.entity.PostDiabetesEntity;
import com.obbevan.en.data.entity.PostGenderEntity;
import com.obbevan.en.data.entity.PostIdEntity;
import com.obbevan.en.data.entity.PostNameEntity;
import com.obbevan.en.data.entity.PostUnitEntity;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.List;

public interface ProfileApi {
    @POST("api/user/info")
    Observable<BaseData<UserInfoEntity>> getUserInfo(@Body BaseEntity baseEntity);

    @POST("api/user/update/gender")
    Observable<BaseData> updateGender(@Body PostGenderEntity postGenderEntity);

    @POST("api/user/update/birthday")
    Observable<BaseData> updateBirthday(@Body PostBirthEntity postBirthEntity);

    @POST("api/user/update/country")
    Observable<BaseData> updateCountry(@Body PostCountryEntitiy postCountryEntitiy);

    @POST("api/user/update/name")
    Observable<BaseData> updateName(@Body PostNameEntity postNameEntity);

    /**
     * The MultipartBody.Part has no name in the annotation, so Retrofit takes the form name and
     * content type from the part itself, set when the caller builds it.
     */
    @Multipart
    @POST("api/user/update/avatar")
    Observable<BaseData> uploadAvatar(@Part MultipartBody.Part file);

    @POST("api/user/update/password")
    Observable<BaseData> changePassword(@Body PostChangePassEntity postChangePassEntity);

    /**
     * The merge result carries a String payload inside BaseData, the only String-typed result in
     * this interface.
     */
    @POST("api/user/merge")
    Observable<BaseData<String>> mergeAccount(@Body MergeJsonEntity mergeJsonEntity);

    @POST("api/user/update/unit")
    Observable<BaseData> updateUnits(@Body PostUnitEntity postUnitEntity);

    /**
     * The text goes out as a form part named content, next to any number of file parts; an empty
     * list sends only the text part.
     */
    @Multipart
    @POST("api/feedback/add")
    Observable<BaseData> feedBack(@Part("content") String content, @Part List<MultipartBody.Part> files);

    @POST("api/archive/info")
    Observable<BaseData<DiabetesEntity>> getDiabetes(@Body BaseEntity baseEntity);

    @POST("api/archive/update")
    Observable<BaseData> updateDiabetes(@Body PostDiabetesEntity postDiabetesEntity);

    @POST("api/doctor/list")
    Observable<BaseData<List<DoctorEntity>>> getDoctors(@Body BaseEntity baseEntity);

    @POST("api/doctor/add")
    Observable<BaseData> addDoctor(@Body PostCodeEntity postCodeEntity);

    @POST("api/doctor/remove")
    Observable<BaseData> removeDoctor(@Body PostIdEntity postIdEntity);

    /**
     * Binding returns a DeviceBindedEntity, while unbind and switch below take only a PostIdEntity
     * and return an untyped BaseData.
     */
    @POST("api/device/bind")
    Observable<BaseData<DeviceBindedEntity>> bindDevice(@Body PostDeviceEntity postDeviceEntity);

    @POST("api/device/unbind")
    Observable<BaseData> unbindDevice(@Body PostIdEntity postIdEntity);

    @POST("api/device/switch")
    Observable<BaseData> postId(@Body PostIdEntity postIdEntity);
}
