package obvatia.dto.msl.request;

/**
 * No fields beyond the base IDs sent with getPrintingInfo.
 */
public class MSLPrintingInfoRequestDTO extends MSLBasicRequestDTO {
}
