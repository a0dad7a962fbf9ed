package obvatia.dto.pal.response;

import obvatia.dto.CarryUnitDTO;

/**
 * A scan type string, an ID and a carry unit for one scanned code. The carry unit is null and the
 * ID 0 until set, so readers should check both.
 */
public class ScanInfoResponseDTO extends PALBasicResponseDTO {
    private String scanType;

    private long id;

    private CarryUnitDTO carryUnit;

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public CarryUnitDTO getCarryUnit() {
        return carryUnit;
    }

    public void setCarryUnit(CarryUnitDTO carryUnit) {
        this.carryUnit = carryUnit;
    }
}
