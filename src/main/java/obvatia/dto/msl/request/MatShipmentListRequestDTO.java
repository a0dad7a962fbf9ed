package obvatia.dto.msl.request;

/**
 * Status string passed to getMatShipmentList along with the base IDs.
 */
public class MatShipmentListRequestDTO extends MSLBasicRequestDTO {
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
