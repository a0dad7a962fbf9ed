package obvatia.dto.pal.request;

/**
 * A carry unit code alone; unlike the MSL type of the same name, it has no shipment list ID.
 */
public class ScanMatCarryUnitRequestDTO extends PALBasicRequestDTO {
    private String carryUnitCode;

    public String getCarryUnitCode() {
        return carryUnitCode;
    }

    public void setCarryUnitCode(String carryUnitCode) {
        this.carryUnitCode = carryUnitCode;
    }
}
