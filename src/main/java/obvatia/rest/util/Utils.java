package obvatia.rest.util;

import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.exceptions.RestValidationException;
import obvatia.proxy.RestClientProxyAppServer;
import obvatia.rest.AppClient;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Gives the facades their app server proxy and builds the error answers of
 * GlobalControllerExceptionHandler.
 */
@Component
public class Utils {

    public RestClientProxyAppServer getProxy() throws Exception {
        // Every call builds a new proxy.
        return new RestClientProxyAppServer(AppClient.getInstance(), true);
    }

    public ResponseEntity<?> fromRestException(RestValidationException ex) {
        return fromRestResponse(ex.getStatusCode(), ex.getMessage());
    }

    /**
     * Answers with the code's HTTP status and the body {"status": code name, "message": text}.
     */
    public ResponseEntity<?> fromRestResponse(RestApiStatusCode code, String message) {
        // LinkedHashMap keeps status before message in the JSON body.
        Map<String, String> body = new LinkedHashMap<>();
        body.put("status", code.name());
        body.put("message", message);
        // The HTTP status comes from the code. The list tests expect 400 with status BAD_REQUEST
        // for an unknown list.
        return ResponseEntity.status(code.getHttpStatus()).body(body);
    }
}
