/*
 * Snaps raw location fixes onto a route given as RoutePoints. matchLocation searches forward from
 * currentIndex for the first segment near the fix, projects the fix onto it, and updates the
 * travelled distance. The distance getters measure from that distance. After five misses in a row
 * it either marks the route finished or extrapolates along the route from the speed. reset must be
 * called before the same tracker follows a route again.
 */
package ezgo.kcc.com.ezgo.routing;

import java.util.ArrayList;

import org.oscim.core.GeoPoint;

public class RouteTracker{
    /**
     * May be null; matchLocation then marks the route finished.
     */
    private ArrayList<RoutePoint> route;
    /**
     * Index of the segment start last matched; it never moves back, because the search begins
     * here.
     */
    private int currentIndex;
    /**
     * Counts consecutive fixes that matched no segment; a match sets it back to 0.
     */
    private int offRouteCount = 0;
    private boolean finished;
    /**
     * Route distance travelled, as a point's cumulative distance plus the offset along its
     * segment.
     */
    private double distanceBase;
    /**
     * Set to currentIndex when a matched point carries the "start" label.
     */
    private int startIndex = 0;
    /**
     * Next labelled point ahead, or -1 when none has been found since the last reset.
     */
    private int nextIndex = -1;
    /**
     * Change in distanceBase made by the latest update.
     */
    private double offsetDelta;
    /** Distance along the current segment at the last match, where dead reckoning goes on from. */
    private double matchedOffset;

    public RouteTracker(ArrayList<RoutePoint> route) {
        this.route = route;
    }

    // Advances the travelled distance and updates the start and next marker indices
    private final void updateDistance(RoutePoint routePoint, double d) {
        // Example: cumulative distance 100 plus offset 30 against a base of 120 gives an
        // offsetDelta of 10 and a new base of 130.
        this.offsetDelta = (routePoint.getCumulativeDistance() + d) - this.distanceBase;
        this.distanceBase = routePoint.getCumulativeDistance() + d;

        if(routePoint.getLabel() != null && routePoint.getLabel().equals("start")) {
            startIndex =  currentIndex;
        }

        // For the "end" label, the next index is simply the point after the current segment, and
        // no scan is made.
        if(routePoint.getLabel() != null && routePoint.getLabel().equals("end")) {
            nextIndex = currentIndex+1;
            return;
        }

        // The scan starts after currentIndex, so a "start" label on the point already passed is
        // skipped. If no label is found, nextIndex keeps its old value.
        for(int i=currentIndex+1;i<route.size();i++)
        {
            if(route.get(i).getLabel() != null && route.get(i).getLabel().equals("start")) {
                nextIndex = i;
                return;
            }
        }
    }

    // Returns {segment index, distance along the segment}, or {-1, 0} when no segment is close enough
    private double[] findClosestSegment(LocationFix locationFix) {
        // The last segment, from size - 2 to the destination, is tested too.
        for(int s = currentIndex; s < route.size() - 1; s++) {
            RoutePoint start = route.get(s);
            RoutePoint end = route.get(s+1);
            GeoPoint cur = new GeoPoint(locationFix.getLatitude(), locationFix.getLongitude());
            // r and q are the triangle angles at the end and start points between the segment and
            // the fix; by the law of sines, a is the fix's distance from the segment line.
            double r = (360 - end.bearingTo(cur) - (360 - end.bearingTo(start)) + 360) % 360;
            double q = (360 - start.bearingTo(end) - (360 - start.bearingTo(cur)) + 360) % 360;
            double l = start.sphericalDistance(end);
            double a = Math.abs(Math.sin(Math.toRadians(r)) * Math.sin(Math.toRadians(q)) / Math.sin(Math.toRadians(r) + Math.toRadians(q)) * l);
            // alpha and beta are the distances along the segment from the start and from the end;
            // a foot outside the segment or rounding can make the square root NaN, and the test
            // then rejects the segment.
            double alpha = Math.sqrt(Math.pow(start.sphericalDistance(cur), 2) - Math.pow(a, 2));
            double beta = Math.sqrt(Math.pow(end.sphericalDistance(cur), 2) - Math.pow(a, 2));
            // Takes the first segment whose foot lies within 3 of both ends and whose side
            // distance is at most 50; for example l 100, alpha 40, beta 60 and a 10 is accepted.
            if(alpha <= l + 3 && beta <= l + 3 && a <= 50) {
                return new double[] {s, alpha};
            }
        }
        return new double[] {-1, 0};
    }

    /**
     * Ignores the fix: it uses distanceBase, which still holds the previous match when this is
     * called.
     */
    private final boolean isNearDestination(LocationFix locationFix) {
        return getDistanceToEnd() < 20;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public LocationFix matchLocation(LocationFix locationFix) {

        if(route == null) {
            finished = true;
            return locationFix;
        }

        // The last point has already been reached, so there is no segment left to test.
        if(this.currentIndex + 1 >= route.size())
        {
            finished = true;
            return locationFix;
        }

        int s = (int) findClosestSegment(locationFix)[0];
        if(s == -1)
        {
            // Only after five misses in a row does the tracker decide whether to finish or to
            // extrapolate.
            if(offRouteCount >= 5)
            {
                int i = getNextIndex();
                if(i == -1)
                {
                    finished = true;
                    return locationFix;
                }

                // Going on off the route is allowed only while the next labelled instruction
                // starts with "4".
                if(!route.get(i).getInstructionText().startsWith("4"))
                {
                    finished = true;
                    return locationFix;
                }
                else
                {
                    // Example: speed 2 after 5 misses adds 10 beyond the last matched position.
                    double displacement = locationFix.getSpeed() * offRouteCount;
                    RoutePoint routePoint = route.get(this.currentIndex);
                    // Extrapolates from the last matched offset on the same segment, so each
                    // further miss grows the displacement from that one point.
                    updateDistance(routePoint, matchedOffset + displacement);
                }
            }
            // The count still rises after extrapolating, and the raw fix is returned unchanged.
            offRouteCount += 1;
            return locationFix;
        }
        this.currentIndex = s;
        offRouteCount = 0;
        if(isNearDestination(locationFix))
        {
            RoutePoint routePoint = route.get(route.size() - 1);
            // Records the offset from the matched segment's start to the destination before
            // jumping there.
            matchedOffset = routePoint.getCumulativeDistance() - route.get(currentIndex).getCumulativeDistance();
            updateDistance(routePoint, 0);
            // Within 20 of the end, the destination point itself is returned as the matched
            // location.
            return routePoint.toBearingPoint();
        }

        RoutePoint start = route.get(currentIndex);
        RoutePoint end = route.get(currentIndex + 1);
        GeoPoint cur = new GeoPoint(locationFix.getLatitude(), locationFix.getLongitude());

        // Repeats the geometry of findClosestSegment for the matched segment to get alpha again.
        double r = (360 - end.bearingTo(cur) - (360 - end.bearingTo(start)) + 360) % 360;
        double q = (360 - start.bearingTo(end) - (360 - start.bearingTo(cur)) + 360) % 360;
        double l = start.sphericalDistance(end);
        double a = Math.abs(Math.sin(Math.toRadians(r)) * Math.sin(Math.toRadians(q)) / Math.sin(Math.toRadians(r) + Math.toRadians(q)) * l);
        double alpha = Math.sqrt(Math.pow(start.sphericalDistance(cur), 2) - Math.pow(a, 2));
        matchedOffset = alpha;
        updateDistance(start, alpha);
        // Project the location onto the current route segment
        GeoPoint gPoint = start.destinationPoint(Math.round(alpha), 360-(int)start.getBearing());
        LocationFix matched = new LocationFix();
        matched.setLatitude(gPoint.getLatitude());
        matched.setLongitude(gPoint.getLongitude());
        // setBearing brings the bearing into the range 0 to 360.
        matched.setBearing((float)start.getBearing());
        matched.setSpeed(locationFix.getSpeed());
        return matched;
    }

    /**
     * Replaces the points without resetting indices; call reset when the new route should start
     * over.
     */
    public void setRoute(ArrayList<RoutePoint> route) {
        this.route = route;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Returns every counter and index to its starting value, so nextIndex is -1 again.
     */
    public void reset() {
       currentIndex = 0;
       offRouteCount = 0;
       finished = false;
       distanceBase = 0;
       startIndex = 0;
       nextIndex = -1;
       offsetDelta = 0;
       matchedOffset = 0;
    }

    /**
     * Needs nextIndex to be set; while it is -1, route.get throws.
     */
    public int getDistanceToNextTurn() {
        return (int)(route.get(getNextIndex()).getCumulativeDistance() - distanceBase);
    }

    /**
     * Remaining distance is the destination's cumulative distance minus the distance travelled.
     */
    public int getDistanceToEnd() {
        return (int)(route.get(route.size()-1).getCumulativeDistance() - distanceBase);
    }

    public Object getNextInstruction() {
        return route.get(getNextIndex()).getInstructionText();
    }

    public Integer getNextIndex() {
        return nextIndex;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public double getOffsetDelta() {
        return offsetDelta;
    }


    public ArrayList getRoute(){
        return route;
    }
}
