/*
 * Empty generic marker interface; it declares no methods for implementers.
 */
package app.mediation;

public interface RequestBody<T> {
}
