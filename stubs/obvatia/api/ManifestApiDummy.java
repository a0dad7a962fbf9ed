package obvatia.api;

/**
 * Stand-in for the maker's manifest API placeholder class.
 */
public class ManifestApiDummy {
}
