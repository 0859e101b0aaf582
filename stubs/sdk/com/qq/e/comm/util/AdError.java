// Stand-in for the GDT ad SDK (not served): an ad error. The stand-in ads always load, so none is made.
package com.qq.e.comm.util;

public class AdError {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
