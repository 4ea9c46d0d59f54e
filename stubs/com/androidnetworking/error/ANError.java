/*
 * Stand-in for Fast Android Networking's ANError (com.androidnetworking, not served): a failed
 * request, with the HTTP status (0 when no answer came) and the kind of failure.
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    private final int errorCode;
    private final String errorDetail;

    public ANError(int errorCode, String errorDetail, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
