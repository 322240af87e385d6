/*
 * Retrofit declarations for two POST endpoints: chart data parsed into a typed BaseData wrapper,
 * and a summary returned as a raw ResponseBody.
 */
package app.api;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.obbevan.en.data.entity.ChartsEntity;
import com.obbevan.en.data.entity.PostChartsEntity;
import com.obbevan.en.data.entity.PostTimeRangeEntity;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("api/chart/data")
    Observable<BaseData<ChartsEntity>> getChartData(@Body PostChartsEntity postChartsEntity);

    /**
     * Returned raw, so the bytes reach the caller unparsed; OkHttp expects the caller to close the
     * body after reading it.
     */
    @POST("api/pdf/summary")
    Observable<ResponseBody> fetchSummary(@Body PostTimeRangeEntity postTimeRangeEntity);
}
