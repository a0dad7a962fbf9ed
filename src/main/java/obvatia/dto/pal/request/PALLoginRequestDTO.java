package obvatia.dto.pal.request;

/**
 * Username and password plus the base IDs, the same shape as MSLLoginRequestDTO.
 */
public class PALLoginRequestDTO extends PALBasicRequestDTO {
    private String username;

    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
