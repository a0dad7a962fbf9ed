package obvatia.dto.pal.request;

/**
 * Pairs a carry unit ID with a position ID. Both are primitives and read 0 when absent.
 */
public class LinkCarryUnitAndPositionRequestDTO extends PALBasicRequestDTO {
    private long carryUnitID;

    private long positionID;

    public long getCarryUnitID() {
        return carryUnitID;
    }

    public void setCarryUnitID(long carryUnitID) {
        this.carryUnitID = carryUnitID;
    }

    public long getPositionID() {
        return positionID;
    }

    public void setPositionID(long positionID) {
        this.positionID = positionID;
    }
}
