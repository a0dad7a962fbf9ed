package obvatia.dto.pal.response;

/**
 * Adds nothing to the base error code.
 */
public class PALConfigurationResponseDTO extends PALBasicResponseDTO {
}
