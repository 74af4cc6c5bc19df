/*
 * Immutable error value whose instances come only from the factory methods, with the code taken
 * from the authentication library's AuthErrorCode.
 */
package networkerrors;

import com.calbeza.orchestrator.auth.error.AuthErrorCode;

/**
 * A failed network call of the authentication library, as code and description.
 */
public final class NetworkErrorType {
    private final int errorCode;
    private final String errorDescription;

    private NetworkErrorType(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public static NetworkErrorType networkConnectionError() {
        // Pairs NetworkConnectionError's numeric code with a fixed English description.
        return new NetworkErrorType(AuthErrorCode.NetworkConnectionError.getErrorCode(), "Network connection error");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
