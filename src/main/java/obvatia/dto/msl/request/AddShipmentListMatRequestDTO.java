/*
 * Input for addMatShipmentList: the source and target stockroom IDs and a description. The
 * business unit and workstation IDs in the base open the session.
 */
package obvatia.dto.msl.request;

public class AddShipmentListMatRequestDTO extends MSLBasicRequestDTO {
	private long fromStockroomID;

	private long toStockroomID;

	private String description;

	public long getFromStockroomID() {
		return fromStockroomID;
	}

	public void setFromStockroomID(long fromStockroomID) {
		this.fromStockroomID = fromStockroomID;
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
