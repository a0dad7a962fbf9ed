package obvatia.dto.pal.response;

import java.io.Serializable;

/**
 * Base of every PAL response, holding only the error code string.
 */
public class PALBasicResponseDTO implements Serializable {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
