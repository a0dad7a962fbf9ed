package obvatia.exceptions;

/**
 * Stand-in for the maker's exception of a locked system user.
 */
public class SysUserLockedOutException extends Exception {
}
