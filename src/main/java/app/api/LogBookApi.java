/*
 * Retrofit interface for the log book. Two calls return typed lists inside BaseData, and three
 * post a time range and return the response body raw, for the caller to read as file content. Each
 * request body is serialized by the converter of the Retrofit instance that creates the interface.
 */
package app.api;

import com.galrilio.baselibrary.data.entity.BaseData;
import com.obbevan.en.data.entity.CellChartEntity;
import com.obbevan.en.data.entity.LogBookEntity;
import com.obbevan.en.data.entity.PostLogBookEntity;
import com.obbevan.en.data.entity.PostTimeRangeEntity;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface LogBookApi {
    @POST("api/logbook/list")
    Observable<BaseData<List<LogBookEntity>>> getLogBook(@Body PostLogBookEntity postLogBookEntity);

    @POST("api/logbook/cell")
    Observable<BaseData<List<CellChartEntity>>> getCellChart(@Body PostTimeRangeEntity postTimeRangeEntity);

    @POST("api/pdf/logbook")
    Observable<ResponseBody> fetchLogbook(@Body PostTimeRangeEntity postTimeRangeEntity);

    @POST("api/pdf/table")
    Observable<ResponseBody> fetchTable(@Body PostTimeRangeEntity postTimeRangeEntity);

    @POST("api/pdf/csv")
    Observable<ResponseBody> fetchKet(@Body PostTimeRangeEntity postTimeRangeEntity);
}
