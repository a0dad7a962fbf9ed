package obvatia.dto.pal.request;

/**
 * Only the base IDs, with no fields of its own.
 */
public class PALLogoutRequestDTO extends PALBasicRequestDTO {
}
