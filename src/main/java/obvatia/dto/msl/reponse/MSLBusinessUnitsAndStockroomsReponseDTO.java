/*
 * Response of loadBusinessUnitsAndStockrooms. It carries the backend's BusinessUnit objects as
 * they are, and stockrooms as StockroomDTO. Unlike the list in CarryUnitDTO, both lists stay null
 * until they are set.
 */
package obvatia.dto.msl.reponse;

import java.util.List;
import obvatia.bl.applicationaccess.BusinessUnit;
import obvatia.dto.StockroomDTO;

public class MSLBusinessUnitsAndStockroomsReponseDTO extends MSLBasicResponseDTO {
	private List<BusinessUnit> businessUnits;

	private List<StockroomDTO> stockrooms;

	public List<BusinessUnit> getBusinessUnits() {
		return businessUnits;
	}

	public void setBusinessUnits(List<BusinessUnit> businessUnits) {
		this.businessUnits = businessUnits;
	}

	public List<StockroomDTO> getStockrooms() {
		return stockrooms;
	}

	public void setStockrooms(List<StockroomDTO> stockrooms) {
		this.stockrooms = stockrooms;
	}
}
