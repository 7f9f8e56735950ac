package stubs;

import java.util.Map;

/**
 * Test-only: makes the pay gateway stand-in answer one order as paid with the given gateway trade number,
 * then puts the billing stand-in (always unpaid) back. Lives among the tests alone.
 */
public final class PaidGateway {
    private PaidGateway() {
    }

    public static void whilePaid(String orderNo, String tradeNo, Runnable run) {
        StubServer.HOSTS.put("pay.example", x -> StubServer.json(x, 200, Map.of("code", 1, "status", 1,
                "out_trade_no", orderNo, "trade_no", tradeNo, "type", "alipay")));
        try {
            run.run();
        } finally {
            StubServer.HOSTS.put("pay.example", new Pay());
        }
    }
}
