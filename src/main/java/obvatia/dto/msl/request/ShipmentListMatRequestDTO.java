package obvatia.dto.msl.request;

/**
 * ID of the list that getMatShipmentListByID loads.
 */
public class ShipmentListMatRequestDTO extends MSLBasicRequestDTO {
	private long matShipmentListID;

	public long getMatShipmentListID() {
		return matShipmentListID;
	}

	public void setMatShipmentListID(long matShipmentListID) {
		this.matShipmentListID = matShipmentListID;
	}
}
