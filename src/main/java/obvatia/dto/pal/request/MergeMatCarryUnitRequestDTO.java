package obvatia.dto.pal.request;

/**
 * Two carry unit IDs, carryUnitID and scannedCarryUnitID. The second matches the field that
 * MergeCheckScannedCodeResponseDTO returns.
 */
public class MergeMatCarryUnitRequestDTO extends PALBasicRequestDTO {
    private long carryUnitID;

    private long scannedCarryUnitID;

    public long getCarryUnitID() {
        return carryUnitID;
    }

    public void setCarryUnitID(long carryUnitID) {
        this.carryUnitID = carryUnitID;
    }

    public long getScannedCarryUnitID() {
        return scannedCarryUnitID;
    }

    public void setScannedCarryUnitID(long scannedCarryUnitID) {
        this.scannedCarryUnitID = scannedCarryUnitID;
    }
}
