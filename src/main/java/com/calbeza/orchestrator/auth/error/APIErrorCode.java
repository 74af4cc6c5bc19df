package com.calbeza.orchestrator.auth.error;

/**
 * Error codes that come back from the members and gaming services.
 */
public enum APIErrorCode {
    UnauthenticatedError(401, "session_not_found");

    private final int errorCode;
    private final String apiCode;

    APIErrorCode(int errorCode, String apiCode) {
        this.errorCode = errorCode;
        this.apiCode = apiCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getApiCode() {
        return apiCode;
    }
}
