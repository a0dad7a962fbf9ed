package obvatia.dto.pal.request;

/**
 * A scanned code together with a carry unit ID and a position ID. ScanPositionResponseDTO answers
 * with a scan type and one ID, like ScanInfoResponseDTO but without a carry unit.
 */
public class ScanPositionRequestDTO extends PALBasicRequestDTO {
    private String scannedCode;

    private long carryUnitID;

    private long positionID;

    public String getScannedCode() {
        return scannedCode;
    }

    public void setScannedCode(String scannedCode) {
        this.scannedCode = scannedCode;
    }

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
