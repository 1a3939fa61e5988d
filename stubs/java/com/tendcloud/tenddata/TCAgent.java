// Stand-in for the TalkingData analytics SDK's TCAgent: no analytics service here, nothing is reported.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channelId) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }
}
