package obvatia.dto.msl.request;

/**
 * One scanned carry unit code plus the ID of its shipment list, for receiveScanMatCarryUnit, which
 * answers with a single CarryUnitDTO.
 */
public class ReceiveOneByOneScanMatCarryUnitRequestDTO extends MSLBasicRequestDTO {
	private long matShipmentListID;

	private String carryUnitCode;

	public long getMatShipmentListID() {
		return matShipmentListID;
	}

	public void setMatShipmentListID(long matShipmentListID) {
		this.matShipmentListID = matShipmentListID;
	}

	public String getCarryUnitCode() {
		return carryUnitCode;
	}

	public void setCarryUnitCode(String carryUnitCode) {
		this.carryUnitCode = carryUnitCode;
	}
}
