package obvatia.dto.pal.request;

/**
 * Only a carry unit ID beyond the base IDs; CarryUnitDTO exposes a readyForShipment flag.
 */
public class MarkReadyForShipmentRequestDTO extends PALBasicRequestDTO {
    private long carryUnitID;

    public long getCarryUnitID() {
        return carryUnitID;
    }

    public void setCarryUnitID(long carryUnitID) {
        this.carryUnitID = carryUnitID;
    }
}
