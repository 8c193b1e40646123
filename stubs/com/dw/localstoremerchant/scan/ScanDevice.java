// Stand-in for the camera + QR decoder behind WeChatCaptureActivity (no camera here): it holds
// the code the next scan "reads"; a test or the start command sets it.
package com.dw.localstoremerchant.scan;

public final class ScanDevice {

    private static String pendingCode;

    private ScanDevice() {
    }

    /** The code the next scan returns; null means nothing in front of the camera. */
    public static void setPendingCode(String code) {
        pendingCode = code;
    }

    /** Returns the pending code (or null) and clears it, so each code is read once. */
    public static String takePendingCode() {
        String code = pendingCode;
        pendingCode = null;
        return code;
    }
}
