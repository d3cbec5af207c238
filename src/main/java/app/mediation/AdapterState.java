/*
 * Three lifecycle states an adapter moves through during initialization.
 */
package app.mediation;

public enum AdapterState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZED,
}
