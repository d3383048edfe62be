/*
 * A GeoPoint that carries per-point navigation data, filled in by RouteTask.toRoutePoints. It
 * holds a label marking instruction boundaries, the bearing and turn towards the next point, the
 * instruction text and index, and the distance travelled from the route start. Every field is a
 * plain mutable value with no checks. Unset numbers stay 0 and unset strings stay null, as on the
 * last point of a route, which never gets a bearing or a turn.
 */
package ezgo.kcc.com.ezgo.routing;

import org.oscim.core.GeoPoint;

public class RoutePoint extends GeoPoint {
    private String label;
    private double bearing;
    private double turn;
    private String instructionText;

    private double cumulativeDistance = 0; // start point distance is zero;
    private int instructionIndex; // index into the instruction list

    public RoutePoint(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public double getCumulativeDistance() {
        return cumulativeDistance;
    }

    public void setCumulativeDistance(double cumulativeDistance) {
        this.cumulativeDistance = cumulativeDistance;
    }

    public int getInstructionIndex() {
        return instructionIndex;
    }

    public void setInstructionIndex(int instructionIndex) {
        this.instructionIndex = instructionIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getBearing() {
        return bearing;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public void setInstructionText(String instructionText) {
        this.instructionText = instructionText;
    }

    public double getTurn() {
        return turn;
    }

    public void setTurn(double turn) {
        this.turn = turn;
    }

    public String getLabel() {
        return label;
    }

    public String getInstructionText() {
        return instructionText;
    }


    /**
     * Copies the position and bearing into a new LocationFix, so RouteTask can measure the turn
     * with LocationFix.bearingTo instead of GeoPoint.bearingTo.
     */
    public final LocationFix toBearingPoint() {
        LocationFix payload = new LocationFix();
        payload.setLatitude(this.getLatitude());
        payload.setLongitude(this.getLongitude());
        // The double bearing is narrowed to float here, so a little precision is lost.
        payload.setBearing((float) this.getBearing());
        return payload;
    }

}
