package stub.server;

/**
 * Test-only changes to the backend stand-in's state that no request can make: a payment that
 * succeeded (the stand-in's payment page always answers unpaid) and an account blocked.
 */
public final class ServerControl {

    private ServerControl() {
    }

    public static void markPaid(StubServer server, String referenceNum) {
        synchronized (server) {
            for (StubServer.Subscription s : server.subscriptions) {
                if (s.referenceNum.equals(referenceNum) && !s.paid) {
                    s.paid = true;
                    s.paidAt = System.currentTimeMillis();
                    server.paymentReceived(s);
                }
            }
        }
    }

    public static void block(StubServer server, String email) {
        synchronized (server) {
            for (StubServer.Account a : server.accounts) {
                if (a.email.equals(email)) a.blocked = true;
            }
        }
    }
}
