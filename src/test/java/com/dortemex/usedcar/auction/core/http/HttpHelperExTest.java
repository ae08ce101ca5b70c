/*
 * Posts through HttpHelperEx to the stub ApiServer and to failing addresses, then passes each
 * failure through a BaseViewModel's handleException to get the message a screen would show. A
 * successful SMS send returns SUCCESS with an sms- token and leaves a code on the server. A
 * refused number becomes a ServerBizException whose message is shown as is, and a 401 leaves
 * nothing for the screen. A 404, a body that cannot be parsed and an unreachable host each map to
 * a fixed message.
 */
package com.dortemex.usedcar.auction.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.dortemex.framework.http.CustomHttpException;
import com.dortemex.framework.http.Gson2ModelCallback;
import com.dortemex.stub.server.ApiServer;
import com.dortemex.usedcar.auction.ApiServerRule;
import com.dortemex.usedcar.auction.Await;
import com.dortemex.usedcar.auction.core.base.BaseViewModel;
import com.dortemex.usedcar.auction.core.data.UrlConfig;
import com.dortemex.usedcar.auction.core.exception.AppException;
import com.dortemex.usedcar.auction.core.exception.ServerBizException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperExTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    /** A view model's failure path, as the screens' view models take it. */
    static class Model extends BaseViewModel {
        AppException fail(Throwable e) {
            // Clearing first means a null read back shows that handleException set nothing for
            // this failure, rather than a value left from an earlier call.
            exceptionLiveData.setValue(null);
            handleException(e);
            // Idling puts in place any value posted to the main thread before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            return exceptionLiveData.getValue();
        }
    }

    /** POSTs through HttpHelperEx; the outcome is the parsed NetResult or the failure. */
    private static Object post(String path, JSONObject body) {
        // Filled from the callback; Await polls until it is set.
        AtomicReference<Object> outcome = new AtomicReference<>();
        HttpHelperEx.post(path, body, new Gson2ModelCallback<NetResult<Map<String, String>>>() {
            @Override
            public void onSuccess(NetResult<Map<String, String>> result) {
                outcome.set(result);
            }

            @Override
            public void onFail(Throwable e) {
                outcome.set(e);
            }
        });
        Await.until(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void callsTheApiHostAndMapsEachFailureToWhatTheScreenShows() throws Exception {
        // SEND_SMS is a relative path, so the request goes to the API host; the stub answers with
        // a tokenId.
        NetResult<Map<String, String>> sent = (NetResult<Map<String, String>>) post(UrlConfig.SEND_SMS, new JSONObject().put("phone", ApiServer.TEST_PHONE));
        assertEquals("SUCCESS", sent.getCode());
        assertTrue(sent.getData().get("tokenId").startsWith("sms-"));
        assertTrue(api.server().smsCode(ApiServer.TEST_PHONE) != null);

        // The stub refuses "123" as a phone number; its code and message become the
        // ServerBizException, and the screen shows that message.
        NetResult<Map<String, String>> refused = (NetResult<Map<String, String>>) post(UrlConfig.SEND_SMS, new JSONObject().put("phone", "123"));
        Model model = new Model();
        AppException biz = model.fail(new ServerBizException(refused.getCode(), refused.getMessage()));
        assertEquals("手机号格式错误", biz.getBizMsg());

        // a view model's own AppException keeps its message
        assertEquals("未找到该版本信息", model.fail(new AppException(0, "未找到该版本信息")).getBizMsg());
        // 401 is the interceptor's: nothing reaches the screen
        assertNull(model.fail(new CustomHttpException(401, "")));
        // A path the stub does not serve, giving an HTTP 404.
        Throwable missing = (Throwable) post("/no/such/path", new JSONObject());
        assertEquals(404, ((CustomHttpException) missing).getHttpCode());
        assertEquals("服务器请求出错", model.fail(missing).getBizMsg());

        // The newest version's download body is set to bytes that are not JSON, so posting to the
        // apk path returns a body the parser fails on.
        api.server().setNewestVersion("9.0.0", "1.0.0", "not json".getBytes(StandardCharsets.UTF_8));
        Throwable garbled = (Throwable) post(api.server().baseUrl() + ApiServer.PREFIX + "/static/usedcar-9.0.0.apk", new JSONObject());
        assertEquals("解析错误", model.fail(garbled).getBizMsg());

        // Nothing is expected to listen on port 1 of the loopback address, so the connect fails
        // and maps to the network error message.
        Throwable offline = (Throwable) post("http://127.0.0.1:1/", new JSONObject());
        assertEquals("网络连接出错", model.fail(offline).getBizMsg());
    }
}
