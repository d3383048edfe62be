/*
 * Holds one computed route for display. It keeps the RoutePoint list, the total distance in
 * metres, the time in milliseconds, the GraphHopper instructions, and the start and end names. An
 * extra distance can be set afterwards through its setter. Static helpers turn metres into
 * kilometres rounded to two decimals and milliseconds into an HH:MM:SS string.
 */
package ezgo.kcc.com.ezgo.routing;

import com.graphhopper.util.InstructionList;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RouteResult implements Serializable {
    private ArrayList<RoutePoint> points;
    private double distance;
    private double extraDistance;
    private long time;
    private InstructionList instructions;
    private String endName;
    private String startName;

    /**
     * Leaves every field at its default: null lists and names, zero numbers.
     */
    public RouteResult() {

    }

    /**
     * Stores the given list and InstructionList references as they are. extraDistance starts at 0
     * until setExtraDistance is called.
     */
    public RouteResult(ArrayList<RoutePoint> routePoints, double distance, long time,
                       InstructionList instructions, String startName, String endName) {
        this.points = routePoints;
        this.distance = distance;
        this.time = time;
        this.instructions = instructions;
        this.startName = startName;
        this.endName = endName;
    }

    /**
     * Rounds to two decimals through a string formatted with a point, whatever the device's locale.
     * For example, 1234.5 m gives "1.23" and then 1.23f.
     */
    public static float metersToKm(double meters){
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.parseFloat(df.format(meters / 1000.0));// round to 1/100 of km
    }

    /**
     * Splits milliseconds into whole hours, the remaining minutes and the remaining seconds,
     * dropping the leftover milliseconds. For example, 3725000 ms gives 1 hour, 62 − 60 = 2
     * minutes and 3725 − 3720 = 5 seconds, so "01:02:05". %02d pads but never truncates, so 100
     * hours prints as "100".
     */
    public static String formatDuration(long milliSeconds) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }

    public ArrayList<RoutePoint> getPoints() {
        return points;
    }

    public double getDistance() {
        return distance;
    }

    public void setExtraDistance(double extraDistance) {
        this.extraDistance = extraDistance;
    }

    public long getTime() {
        return time;
    }

    /**
     * Gives the same result as metersToKm(getDistance()). The Locale.US symbols make parseFloat
     * always see a decimal point, even on devices whose locale uses a comma.
     */
    public float getDistanceKm(){
        // distance in km, format x.xx
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.parseFloat(df.format(this.getDistance()/1000));// round to 1/100 of km
    }

    public String getStartName() {
        return startName;
    }

    public String getEndName() {
        return endName;
    }

    /**
     * Stays 0 unless setExtraDistance was called.
     */
    public double getExtraDistance() {
        return extraDistance;
    }

    /**
     * Uses the same two-decimal rounding as getDistanceKm, applied to extraDistance. For example,
     * 2345.6 m gives 2.35.
     */
    public float getExtraDistanceKm(){
        // extra distance in km, format x.xx
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.parseFloat(df.format(this.getExtraDistance()/1000));// round to 1/100 of km
    }

}
