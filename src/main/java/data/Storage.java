/*
 * Declares no methods, so it only marks types; any class may implement it.
 */
package data;

public interface Storage {
}
