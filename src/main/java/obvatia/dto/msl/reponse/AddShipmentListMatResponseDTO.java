/*
 * Result of addMatShipmentList: the base error code plus a shipment list ID, which is 0 if never
 * set.
 */
package obvatia.dto.msl.reponse;

public class AddShipmentListMatResponseDTO extends MSLBasicResponseDTO {
	private long matShipmentListID;

	public long getMatShipmentListID() {
		return matShipmentListID;
	}

	public void setMatShipmentListID(long matShipmentListID) {
		this.matShipmentListID = matShipmentListID;
	}
}
