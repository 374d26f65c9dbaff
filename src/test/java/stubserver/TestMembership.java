/*
 * Test-only: grants or removes membership days for a user of the running stand-in server. The
 * server answers every user unpaid; only test code may make one a member, and only from here.
 */
package stubserver;

public final class TestMembership {

    private TestMembership() {
    }

    public static void setVipDays(String uid, int days) {
        synchronized (StubServer.running.lock) {
            StubServer.running.users.vipDays.put(uid, days);
        }
    }
}
