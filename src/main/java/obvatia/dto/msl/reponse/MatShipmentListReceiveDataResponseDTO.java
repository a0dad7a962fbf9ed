package obvatia.dto.msl.reponse;

import java.util.List;
import obvatia.dto.CarryUnitDTO;

/**
 * The carry units that getMatShipmentListReceiveData returns for one list; the list is null until
 * set.
 */
public class MatShipmentListReceiveDataResponseDTO extends MSLBasicResponseDTO {
	private List<CarryUnitDTO> carryUnits;

	public List<CarryUnitDTO> getCarryUnits() {
		return carryUnits;
	}

	public void setCarryUnits(List<CarryUnitDTO> carryUnits) {
		this.carryUnits = carryUnits;
	}
}
