// Stand-in for Bugly (served only as a closed blob): the report settings; nothing is reported.
package com.tencent.bugly;

public class BuglyStrategy {

    public BuglyStrategy setAppChannel(String appChannel) {
        return this;
    }
}
