/*
 * Abstract checked exception with no members; callers must declare or catch it.
 */
package unnamed;

public abstract class GameException extends Exception {}
