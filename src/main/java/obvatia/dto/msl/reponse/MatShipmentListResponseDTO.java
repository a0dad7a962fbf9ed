package obvatia.dto.msl.reponse;

import java.util.List;
import obvatia.dto.MatShipmentListDTO;

/**
 * Response of getMatShipmentList: the matching lists, each with its carry units. The list stays
 * null unless the backend sets it.
 */
public class MatShipmentListResponseDTO extends MSLBasicResponseDTO {
	private List<MatShipmentListDTO> matShipmentLists;

	public List<MatShipmentListDTO> getMatShipmentLists() {
		return matShipmentLists;
	}

	public void setMatShipmentLists(List<MatShipmentListDTO> matShipmentLists) {
		this.matShipmentLists = matShipmentLists;
	}
}
