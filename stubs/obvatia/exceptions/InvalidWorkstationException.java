package obvatia.exceptions;

/**
 * Stand-in for the maker's exception of an unknown workstation.
 */
public class InvalidWorkstationException extends Exception {
}
