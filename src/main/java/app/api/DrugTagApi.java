/*
 * Retrofit interface for record keeping. It loads the main record data, and adds, updates and
 * deletes glucose, medicine, food, weight and sport records, plus the medicine and sport tag
 * lists. Each method posts its argument as the request body to a path relative to the Retrofit
 * instance's base URL. No request is made until the returned Observable is subscribed. Every
 * delete call posts a PostIdEntity naming the record to remove.
 */
package app.api;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.galrilio.baselibrary.data.entity.BaseEntity;
import com.obbevan.en.data.entity.DrugTagEntity;
import com.obbevan.en.data.entity.MainDataEntity;
import com.obbevan.en.data.entity.POSTBatchEntity;
import com.obbevan.en.data.entity.PostAddMedEntity;
import com.obbevan.en.data.entity.PostEditFoodEntity;
import com.obbevan.en.data.entity.PostEditMedEntity;
import com.obbevan.en.data.entity.PostEditSportsBean;
import com.obbevan.en.data.entity.PostEditWeightEntity;
import com.obbevan.en.data.entity.PostFoodEntity;
import com.obbevan.en.data.entity.PostGlucoEntity;
import com.obbevan.en.data.entity.PostIdEntity;
import com.obbevan.en.data.entity.PostSportsEntity;
import com.obbevan.en.data.entity.PostWeightEntity;
import com.obbevan.en.data.entity.RealTimeEntity;
import com.obbevan.en.data.entity.SportsTagEntity;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface DrugTagApi {
    @POST("api/record/main")
    Observable<BaseData<MainDataEntity>> getMainData(@Body BaseEntity baseEntity);

    /**
     * Raw BaseData with no type argument: only the wrapper is typed and the payload is not bound
     * to any class, as with the other write calls here.
     */
    @POST("api/glucose/add")
    Observable<BaseData> postGluco(@Body PostGlucoEntity postGlucoEntity);

    /**
     * Posts back the same GlucoseBean type that getMainData returns, so a record taken from that
     * response can be edited and sent in the same shape.
     */
    @POST("api/glucose/update")
    Observable<BaseData> updateRecord(@Body MainDataEntity.GlucoseBean glucoseBean);

    @POST("api/glucose/delete")
    Observable<BaseData> deleteRecord(@Body PostIdEntity postIdEntity);

    @POST("api/glucose/realtime")
    Observable<BaseData> saveRecord(@Body RealTimeEntity realTimeEntity);

    /**
     * The whole list is serialized as one array body, one element per record; an empty list still
     * sends a request.
     */
    @POST("api/glucose/batch")
    Observable<BaseData> uploadBatch(@Body List<POSTBatchEntity> list);

    /**
     * Tag lists come back as a List inside BaseData; getSportsTags further down has the same
     * shape.
     */
    @POST("api/med/tag/list")
    Observable<BaseData<List<DrugTagEntity>>> getDrugTags(@Body BaseEntity baseEntity);

    @POST("api/med/tag/delete")
    Observable<BaseData> deleteDrugTag(@Body PostIdEntity postIdEntity);

    @POST("api/med/add")
    Observable<BaseData> addMedicine(@Body PostAddMedEntity postAddMedEntity);

    @POST("api/med/update")
    Observable<BaseData> editMedicine(@Body PostEditMedEntity postEditMedEntity);

    @POST("api/med/delete")
    Observable<BaseData> deleteMedicine(@Body PostIdEntity postIdEntity);

    @POST("api/food/add")
    Observable<BaseData> addFood(@Body PostFoodEntity postFoodEntity);

    @POST("api/food/update")
    Observable<BaseData> editFood(@Body PostEditFoodEntity postEditFoodEntity);

    /**
     * Despite its plain name, this call removes a food record, as its path shows.
     */
    @POST("api/food/delete")
    Observable<BaseData> delete(@Body PostIdEntity postIdEntity);

    @POST("api/weight/add")
    Observable<BaseData> postWeight(@Body PostWeightEntity postWeightEntity);

    @POST("api/weight/update")
    Observable<BaseData> editWeightRecord(@Body PostEditWeightEntity postEditWeightEntity);

    @POST("api/weight/delete")
    Observable<BaseData> deleteWeightRecord(@Body PostIdEntity postIdEntity);

    @POST("api/sport/tag/list")
    Observable<BaseData<List<SportsTagEntity>>> getSportsTags(@Body BaseEntity baseEntity);

    @POST("api/sport/add")
    Observable<BaseData> addSports(@Body PostSportsEntity postSportsEntity);

    @POST("api/sport/update")
    Observable<BaseData> editSports(@Body PostEditSportsBean postEditSportsBean);

    @POST("api/sport/delete")
    Observable<BaseData> deleteSports(@Body PostIdEntity postIdEntity);
}
