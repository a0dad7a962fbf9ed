/*
 * Turns exceptions thrown from any controller into HTTP responses through the Utils bean.
 * Validation failures are converted by Utils from the exception itself. Server, app-server and
 * database connection failures all become an internal server error that carries the exception's
 * message text.
 */
package obvatia.rest;

import obvatia.bl.session.AppServerStoppedException;
import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.exceptions.NoDatabaseConnectionException;
import obvatia.exceptions.RestValidationException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.AppServerNotFoundException;
import obvatia.rest.util.Utils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;

@ControllerAdvice
public class GlobalControllerExceptionHandler {

	@Autowired
	private Utils utils;
	
    /**
     * Keeps the status and body that belong to the validation failure, rather than collapsing it
     * into the fixed error code used by the handler below.
     */
    @ExceptionHandler(RestValidationException.class)
    protected ResponseEntity<?> handleConflict(
    		RestValidationException ex, WebRequest request) {
        return utils.fromRestException(ex); 
    }
    
    /**
     * Four exception types share this one handler, so any of them gives the client the same
     * status, with only the message telling them apart.
     */
    @ExceptionHandler(value = {ServerArchipelException.class, AppServerNotFoundException.class, AppServerStoppedException.class, NoDatabaseConnectionException.class})
    protected ResponseEntity<?> handleConflict(
    		ServerArchipelException ex, WebRequest request) {
        return utils.fromRestResponse(RestApiStatusCode.INTERNAL_SERVER_ERROR, ex.getMessage());
    }
}
