package obvatia.dto.msl.request;

/**
 * The carry unit whose mat codes loadMatCarryUnitContents returns.
 */
public class MSLMatForCarryUnitContentRequestDTO extends MSLBasicRequestDTO {
	private long carryUnitID;

	public long getCarryUnitID() {
		return carryUnitID;
	}

	public void setCarryUnitID(long carryUnitID) {
		this.carryUnitID = carryUnitID;
	}
}
