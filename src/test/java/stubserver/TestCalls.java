/*
 * Test-only: how many test calls the running stand-in server has recorded for a user. No phone
 * service exists, and the app's test-call request reports no reply, so tests read the record here.
 */
package stubserver;

import com.google.gson.JsonObject;

public final class TestCalls {

    private TestCalls() {
    }

    public static int count(String uid) {
        synchronized (StubServer.running.lock) {
            int n = 0;
            for (JsonObject call : StubServer.running.users.calls) {
                n += uid.equals(Json.str(call, "uid")) ? 1 : 0;
            }
            return n;
        }
    }
}
