package obvatia.dto.msl.reponse;

/**
 * Adds nothing to the base; saveConfiguration reads only its error code.
 */
public class MSLConfigurationResponseDTO extends MSLBasicResponseDTO {
}
