package server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The server's history rules: what splits trips, and how speed picks the mode. */
public class HistoryRulesTest {

    /** Yesterday 10:00, away from midnight. */
    private static final long T0 = HistoryEndpoints.midnight(System.currentTimeMillis() / 1000) - 14 * 3600;

    /** count reports a minute apart, each metresPerMinute north of the last, from minute start. */
    private static void move(List<Store.Fix> into, int start, int count, double lat, double metresPerMinute) {
        for (int i = 0; i < count; i++) {
            Store.Fix fix = new Store.Fix();
            fix.wd = lat + i * metresPerMinute / 111195.0;
            fix.jd = 116.4;
            fix.time = T0 + (start + i) * 60L;
            into.add(fix);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> trips(List<Store.Fix> fixes) {
        List<String> modes = new ArrayList<>();
        for (Map<String, Object> day : HistoryEndpoints.days("1", fixes, HistoryEndpoints.DAYS)) {
            for (Map<String, Object> item : (List<Map<String, Object>>) day.get("history")) {
                if ("trip".equals(item.get("type"))) {
                    modes.add((String) item.get("driveType"));
                }
            }
        }
        return modes;
    }

    @Test
    public void farApartReportsSplitTrips() {
        List<Store.Fix> fixes = new ArrayList<>();
        move(fixes, 0, 6, 39.9, 80);
        // 20 minutes later, a few hundred metres on
        move(fixes, 25, 6, 39.905, 80);
        assertEquals(2, trips(fixes).size());

        fixes.clear();
        move(fixes, 0, 6, 39.9, 80);
        // a minute later but 5 km away
        move(fixes, 6, 6, 39.95, 80);
        assertEquals(2, trips(fixes).size());

        fixes.clear();
        move(fixes, 0, 12, 39.9, 80);
        assertEquals(1, trips(fixes).size());
    }

    @Test
    public void speedPicksTheMode() {
        double[] metresPerMinute = {80, 250, 700};
        String[] modes = {"walk", "ride", "drive"};
        for (int i = 0; i < modes.length; i++) {
            List<Store.Fix> fixes = new ArrayList<>();
            move(fixes, 0, 8, 39.9, metresPerMinute[i]);
            assertEquals(modes[i], trips(fixes).get(0));
        }
    }
}
