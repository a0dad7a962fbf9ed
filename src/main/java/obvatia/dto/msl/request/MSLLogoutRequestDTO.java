package obvatia.dto.msl.request;

/**
 * Base IDs only; logout uses them to open the session it then ends.
 */
public class MSLLogoutRequestDTO extends MSLBasicRequestDTO {
}
