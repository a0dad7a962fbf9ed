/*
 * One shipment list loaded by getMatShipmentListByID. It stays null when the call fails before the
 * backend answers.
 */
package obvatia.dto.msl.reponse;

import obvatia.dto.MatShipmentListDTO;

public class ShipmentListMatResponseDTO extends MSLBasicResponseDTO {
	private MatShipmentListDTO matShipmentList;

	public MatShipmentListDTO getMatShipmentList() {
		return matShipmentList;
	}

	public void setMatShipmentList(MatShipmentListDTO matShipmentList) {
		this.matShipmentList = matShipmentList;
	}
}
