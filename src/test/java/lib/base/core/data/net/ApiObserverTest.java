package lib.base.core.data.net;

import static org.junit.Assert.assertEquals;

import com.galrilio.baselibrary.data.entity.BaseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import lib.base.core.data.local.PreferenceStore;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {

    interface Probe {
        @POST("api/probe")
        Observable<BaseData<String>> probe();
    }

    /**
     * Records each callback name in the order received and keeps the ApiException, so its code and
     * message can be asserted.
     */
    private static class Recorder extends ApiObserver<BaseData<String>> {
        final List<String> calls = new ArrayList<>();
        ApiException failure;

        @Override
        public void onSuccess(BaseData<String> data) {
            calls.add("success");
        }

        @Override
        public void onFailure(ApiException e) {
            failure = e;
            calls.add("failure");
        }

        @Override
        public void onRetry() {
            calls.add("retry");
        }

        @Override
        public void onTokenInvalid() {
            calls.add("tokenInvalid");
        }

        @Override
        public void onComplete() {
            calls.add("complete");
        }
    }

    private static Recorder call(int port) {
        // The trailing slash is kept because Retrofit rejects a base URL whose path does not end
        // in one.
        PreferenceStore.put(ApiClient.KEY_BASE_URL, "http://127.0.0.1:" + port + "/");
        Recorder recorder = new Recorder();
        ApiClient.create(Probe.class).probe().subscribe(recorder);
        return recorder;
    }

    @Test
    public void failuresReachOnFailureWithCodeAndMessageThenComplete() throws Exception {
        // Port 0 lets the operating system choose a free port, so the test does not clash with
        // other listeners.
        try (ServerSocket server = new ServerSocket(0)) {
            Thread answer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    // One read of up to 8192 bytes takes in the request before the reply is
                    // written. Its content is not checked.
                    socket.getInputStream().read(new byte[8192]);
                    byte[] body = "{\"errcode\":1002,\"errmsg\":\"system busy\"}".getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    // The reply is a 503 with a JSON error body. The assertions expect the code to
                    // come from the HTTP status (503) and the message from errmsg, not from
                    // errcode 1002.
                    out.write(("HTTP/1.1 503 Service Unavailable\r\nContent-Type: application/json\r\nContent-Length: "
                            + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                    out.flush();
                } catch (IOException ignored) {
                }
            });
            answer.start();
            Recorder server503 = call(server.getLocalPort());
            // join returns after five seconds even if the responder has not finished. It does not
            // throw, so a hang surfaces as the assertions below failing.
            answer.join(5000);
            assertEquals(503, server503.failure.getCode());
            assertEquals("system busy", server503.failure.getMessage());
            assertEquals(List.of("failure", "complete"), server503.calls);
        }

        int closedPort;
        // Opening and then closing a server socket gives a port that was just free and now has no
        // listener, so the connection is expected to be refused.
        try (ServerSocket probe = new ServerSocket(0)) {
            closedPort = probe.getLocalPort();
        }
        Recorder refused = call(closedPort);
        // A refused connection maps to NETWORK_ERROR with a fixed message instead of an HTTP
        // status.
        assertEquals(ApiException.NETWORK_ERROR, refused.failure.getCode());
        assertEquals("Network connection failed", refused.failure.getMessage());
        assertEquals(List.of("failure", "complete"), refused.calls);
    }
}
