package obvatia.dto.msl.request;

/**
 * Input to saveMatShipmentList: the list ID, a target stockroom and a description. Unlike
 * AddShipmentListMatRequestDTO, it has no source stockroom field.
 */
public class SaveMatShipmentListRequestDTO extends MSLBasicRequestDTO {
	private long matShipmentListID;

	private long toStockroomID;

	private String description;

	public long getMatShipmentListID() {
		return matShipmentListID;
	}

	public void setMatShipmentListID(long matShipmentListID) {
		this.matShipmentListID = matShipmentListID;
	}

	public long getToStockroomID() {
		return toStockroomID;
	}

	public void setToStockroomID(long toStockroomID) {
		this.toStockroomID = toStockroomID;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
