package obvatia.dto.msl.reponse;

/**
 * No fields beyond the error code from saveMatShipmentList.
 */
public class SaveMatShipmentListResponseDTO extends MSLBasicResponseDTO {
}
