package obvatia.dto.pal.response;

/**
 * ID of the carry unit the scanned code resolved to; it is 0 when never set.
 */
public class MergeCheckScannedCodeResponseDTO extends PALBasicResponseDTO {
    private long scannedCarryUnitID;

    public long getScannedCarryUnitID() {
        return scannedCarryUnitID;
    }

    public void setScannedCarryUnitID(long scannedCarryUnitID) {
        this.scannedCarryUnitID = scannedCarryUnitID;
    }
}
