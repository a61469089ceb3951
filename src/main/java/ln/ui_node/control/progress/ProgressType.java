/*
 * Pairs each progress type with a start value and a determinate flag: DETERMINATE starts at 0,
 * INDETERMINATE at -1.
 */
package ln.ui_node.control.progress;

public enum ProgressType {
  DETERMINATE(0, true),
  INDETERMINATE(-1, false);

  private final double start;
  private final boolean determinate;

  ProgressType(double start, boolean flag) {
    this.start = start;
    this.determinate = flag;
  }

  public double getStart() {
    return start;
  }

  public boolean isDeterminate() {
    return determinate;
  }
}
