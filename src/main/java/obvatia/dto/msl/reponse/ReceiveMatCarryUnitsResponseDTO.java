package obvatia.dto.msl.reponse;

/**
 * Result of receiveAllMatCarryUnits: an error code plus a count, which is 0 if never set.
 */
public class ReceiveMatCarryUnitsResponseDTO extends MSLBasicResponseDTO {
	private int receivedCount;

	public int getReceivedCount() {
		return receivedCount;
	}

	public void setReceivedCount(int receivedCount) {
		this.receivedCount = receivedCount;
	}
}
