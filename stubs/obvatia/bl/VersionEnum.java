package obvatia.bl;

/**
 * Stand-in for the maker's list of web modules whose version is checked.
 */
public enum VersionEnum {
    RESTSERVICES
}
