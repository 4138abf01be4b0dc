/*
 * Common base of the response classes, holding the top-level status and errorCode of a reply. The
 * JSONObject constructor fills both, while the no-argument constructor and setters leave them to
 * Jackson binding or to the caller. Subclasses call super(json) before they read their own "data"
 * object.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

import unnamed.ErrorCode;
import unnamed.JsonUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse {

    protected String status;
    protected ErrorCode errorCode;

    public BaseResponse() {
    }

    public BaseResponse(JSONObject json) {

        this.status = json.optString("status");
        // A missing or null "errorCode" leaves errorCode null; Enum.valueOf on an unknown name
        // throws IllegalArgumentException.
        String errorCodeString = JsonUtils.optStringOrNull(json, "errorCode");
        errorCode = errorCodeString == null ? null : ErrorCode.valueOf(errorCodeString);
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The comparison ignores case, so a status of "OK" or "ok" both count as valid and any other
     * value does not.
     */
    public boolean isValidResponse() {
        return status.equalsIgnoreCase("ok");

    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
