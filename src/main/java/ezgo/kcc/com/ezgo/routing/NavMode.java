/*
 * Enumerates four navigation modes: two bearing views, routing, and none.
 */
package ezgo.kcc.com.ezgo.routing;

public enum NavMode {
    BEARING_ARROW,
    BEARING_MAP,
    ROUTING,
    NONE
}
