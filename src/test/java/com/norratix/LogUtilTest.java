/*
 * Checks that LogUtil writes under Constants.TAG only while Constants.isDebug is true, plain
 * messages at INFO level and errors at ERROR level.
 */
package com.norratix;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.norratix.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    @Test
    public void writesOnlyWhileTheDebugSwitchIsOn() throws InterruptedException {
        // Fetch threads may still be logging under the same tag, so they are joined before the log
        // is reset and counted.
        Host.awaitFetch();
        ShadowLog.reset();
        try {
            Constants.isDebug = true;
            LogUtil.Log("info");
            LogUtil.LogError("error");
            Constants.isDebug = false;
            LogUtil.Log("off");
            LogUtil.LogError("off");
        } finally {
            // Puts the switch back on, the value the other tests in the run set and expect.
            Constants.isDebug = true;
        }

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Constants.TAG);
        assertEquals(2, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("info", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("error", logs.get(1).msg);
    }
}
