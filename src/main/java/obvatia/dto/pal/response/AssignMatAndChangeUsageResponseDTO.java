package obvatia.dto.pal.response;

import obvatia.dto.CarryUnitDTO;

/**
 * An error code plus one carry unit, which stays null until set.
 */
public class AssignMatAndChangeUsageResponseDTO extends PALBasicResponseDTO {
    private CarryUnitDTO carryUnit;

    public CarryUnitDTO getCarryUnit() {
        return carryUnit;
    }

    public void setCarryUnit(CarryUnitDTO carryUnit) {
        this.carryUnit = carryUnit;
    }
}
