package obvatia.dto.msl.request;

/**
 * Only the base IDs; saveConfiguration opens the session with them and refreshBuWs set to true.
 */
public class MSLConfigurationRequestDTO extends MSLBasicRequestDTO {
}
