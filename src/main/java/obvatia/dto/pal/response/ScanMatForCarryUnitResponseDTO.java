package obvatia.dto.pal.response;

/**
 * Only the code of another carry unit, which stays null until set.
 */
public class ScanMatForCarryUnitResponseDTO extends PALBasicResponseDTO {
    private String otherCarryUnitCode;

    public String getOtherCarryUnitCode() {
        return otherCarryUnitCode;
    }

    public void setOtherCarryUnitCode(String otherCarryUnitCode) {
        this.otherCarryUnitCode = otherCarryUnitCode;
    }
}
