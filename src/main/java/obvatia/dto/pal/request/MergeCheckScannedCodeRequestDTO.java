package obvatia.dto.pal.request;

/**
 * A carry unit ID plus a raw scanned code. The matching response returns a scannedCarryUnitID, a
 * field name that MergeMatCarryUnitRequestDTO also uses.
 */
public class MergeCheckScannedCodeRequestDTO extends PALBasicRequestDTO {
    private long carryUnitID;

    private String scannedCode;

    public long getCarryUnitID() {
        return carryUnitID;
    }

    public void setCarryUnitID(long carryUnitID) {
        this.carryUnitID = carryUnitID;
    }

    public String getScannedCode() {
        return scannedCode;
    }

    public void setScannedCode(String scannedCode) {
        this.scannedCode = scannedCode;
    }
}
