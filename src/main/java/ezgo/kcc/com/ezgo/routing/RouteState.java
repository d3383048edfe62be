/*
 * Names three route states: preparing, ongoing, and none.
 */
package ezgo.kcc.com.ezgo.routing;

public enum RouteState {
    PREPARE, ON_GOING, NONE
}
