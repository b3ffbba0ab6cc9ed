/*
 * Declares no methods, so it only marks types; any class may implement it.
 */
package net;

public interface NetClient {
}
