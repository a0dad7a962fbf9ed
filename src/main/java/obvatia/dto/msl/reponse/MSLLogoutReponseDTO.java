/*
 * Empty answer; logout returns a new one every time.
 */
package obvatia.dto.msl.reponse;

public class MSLLogoutReponseDTO extends MSLBasicResponseDTO {
}
