/*
 * Times steps in wall-clock milliseconds through one lazily created shared instance, printing each
 * label with the time since the noted start.
 */
package jvm.ui_node.uinode.fx.control.grid.speedtest;

import org.jetbrains.annotations.NotNull;

public class SpeedTester {


    private static SpeedTester instance = null;
    private long startTime = -1;


    @NotNull
    public static SpeedTester get() {
        if (instance == null) {
            instance = new SpeedTester();
        }
        return instance;
    }


    private SpeedTester() {
    }


    public void printDifference(String text) {
        // -1 means no start was noted; the warning goes to standard error, yet the difference is
        // still printed.
        if (startTime == -1) {
            System.err.println("no time before was set");
        }
        long time2 = System.currentTimeMillis();
        System.out.println(text + " : " + (time2 - startTime));
    }


    public void noteTime() {
        startTime = System.currentTimeMillis();
    }


    public void printDifferenceAndNoteTime(String updateHorizontalLayoutData) {
        if (startTime == -1) {
            System.err.println("no time before was set");
        }
        long time2 = System.currentTimeMillis();
        System.out.println(updateHorizontalLayoutData + " : " + (time2 - startTime));
        // Restarting lets consecutive calls time successive steps: noted at 1000, calls at 1250
        // and 1400 print 250 and 150.
        startTime = System.currentTimeMillis();
    }


}
