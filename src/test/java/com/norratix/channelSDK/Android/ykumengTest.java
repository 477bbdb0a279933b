/*
 * Runs ten ykumeng analytics calls under Robolectric and checks the lines logged under tag UMeng
 * for call order, event names and values.
 */
package com.norratix.channelSDK.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ykumengTest {

    /**
     * Regex for the time values, which change on every run: year, month and day with their 年月日
     * marks, three spaces, then hh:mm:ss.
     */
    private static final String TIME = "\\d{4}年\\d{2}月\\d{2}日   \\d{2}:\\d{2}:\\d{2}";

    @Test
    public void eachEventReachesTheAnalyticsWithItsValues() {
        // Drops earlier log lines so that this test's first event is at index 0.
        ShadowLog.reset();
        ykumeng.UmStartAPP();
        ykumeng.UmonEvent("share", new HashMap<>(Map.of("to", "friend")));
        ykumeng.UmonEvent("stage", "level", "3");
        ykumeng.UmLevel("3");
        ykumeng.UmWinLevel("3");
        ykumeng.UmFailLevel("4");
        ykumeng.UmPurchase("001", "ad", "o1");
        ykumeng.UmPurchase("001", "6", "ad", "o2");
        ykumeng.callPay("gold", "6", "001");
        ykumeng.paySuccess("gold", "6", "001");

        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMeng")) {
            events.add(item.msg);
        }
        assertEquals(List.of("onEvent StartSuccess {PDD=com.sysadex.vivochannel}", "onEvent share {to=friend}",
                "onEvent stage {level=3}", "startLevel 3", "finishLevel 3", "failLevel 4"), events.subList(0, 6));
        // Purchase maps with several entries print in no fixed order, so each entry is checked on
        // its own.
        assertEvent(events.get(6), "ItemID=001", "StateAd=ad", "orderId=o1");
        assertEvent(events.get(7), "ItemID=001", "currencyValue=6", "StateAd=ad", "orderId=o2");
        assertEvent(events.get(8), "ProductName=gold", "ProductPrice=6", "ProductId=001", "CallPayTime=" + TIME);
        assertEvent(events.get(9), "ProductName=gold", "ProductPrice=6", "ProductId=001", "PaySuccessTime=" + TIME);
        // Exactly ten, so any extra UMeng line from these calls fails the test.
        assertEquals(10, events.size());
    }

    private static void assertEvent(String event, String... values) {
        assertTrue(event, event.startsWith("onEvent purchase {"));
        for (String value : values) {
            // Each value must sit between "{" or a space and "," or "}", so it cannot match part
            // of a longer entry.
            assertTrue(event + " lacks " + value, event.matches(".*[{ ]" + value + "[,}].*"));
        }
    }
}
