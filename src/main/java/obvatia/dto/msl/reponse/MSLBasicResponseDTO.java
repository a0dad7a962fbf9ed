/*
 * Base of every MSL response. MatShipmentListFacade keeps the app-server session only when
 * errorCode equals "OK".
 */
package obvatia.dto.msl.reponse;

import java.io.Serializable;

public class MSLBasicResponseDTO implements Serializable {
	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
