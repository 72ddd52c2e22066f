package com.calnetor.irr.gongyong.modules.relationmap.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnetor.common_cloud.Cloud;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The relation-map search hints request, sent by the app's own Retrofit service to the gateway
 * that Cloud gives, reaches the server stand-in through the setting and is answered from its data
 * folder. RetrofitClient, which builds this Retrofit in the app, does not compile yet (its client
 * helpers and call adapter are not written), so the Retrofit is built here as
 * RetrofitClient.createRetrofit builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationMapServiceTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/relation-map");

    @Test
    public void searchHintsGoToTheServerStandInWithTheKeyword() {
        RelationMapService service = new Retrofit.Builder()
                .client(new OkHttpClient())
                .addCallAdapterFactory(new ObservableCallAdapterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Cloud.INSTANCE.getGateWayBaseUrl())
                .build()
                .create(RelationMapService.class);

        // "rrp_adventure" is CommonConfig.getAdventureSubUrl() in production; RelationMapModel
        // passes the keyword, the search type and 20 (RelationshipSearchPresenter).
        String reply = service.requestRelationMapSearchHints("rrp_adventure", "新能源", "company", 20).blockingFirst();

        assertEquals("{\"code\": 1, \"message\": \"success\"}\n", reply);
        List<RecordedRequest> sent = server.requests("GET", "/rrp_adventure/mobile/whitelist/relationMap/searchHints");
        assertEquals(1, sent.size());
        assertEquals("新能源", sent.get(0).queryParameter("input"));
        assertEquals("company", sent.get(0).queryParameter("type"));
        assertEquals("20", sent.get(0).queryParameter("size"));
        assertTrue(server.outsideCalls().isEmpty());
    }

    /**
     * Observable replies as the app's RxJava2CallAdapterFactory (not written yet) gives them: the
     * body, or an HttpException for an error status.
     */
    private static final class ObservableCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Observable<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Observable<Object> adapt(Call<Object> call) {
                    return Observable.fromCallable(() -> {
                        Response<Object> response = call.clone().execute();
                        if (!response.isSuccessful()) {
                            throw new HttpException(response);
                        }
                        return response.body();
                    });
                }
            };
        }
    }
}
