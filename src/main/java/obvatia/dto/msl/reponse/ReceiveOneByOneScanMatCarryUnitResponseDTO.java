/*
 * The single carry unit that receiveScanMatCarryUnit returns for one scanned code.
 */
package obvatia.dto.msl.reponse;

import obvatia.dto.CarryUnitDTO;

public class ReceiveOneByOneScanMatCarryUnitResponseDTO extends MSLBasicResponseDTO {
	private CarryUnitDTO carryUnit;

	public CarryUnitDTO getCarryUnit() {
		return carryUnit;
	}

	public void setCarryUnit(CarryUnitDTO carryUnit) {
		this.carryUnit = carryUnit;
	}
}
