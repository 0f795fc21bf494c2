/*
 * Prints tagged messages to standard output, gated by one static flag that every Logger shares and
 * that stays off until setEnabled(true).
 */
package unnamed;

/**
 * A simple Logger class to handle debugging messages.
 */
public final class Logger {

  private static boolean enabled = false;

  private String name;

  /**
   * Create a Logger with a name based on a Class's "simple" name.
   */
  private Logger(final Class clazz) {
    // Keeps only the text after the last dot, so a class named a.b.Logger becomes Logger.
    name = clazz.getName();
    int pos;
    if ((pos = name.lastIndexOf('.')) > 0) {
      name = name.substring(pos + 1);
    }
  }

  private Logger(final String name) {
    this.name = name;
  }

  public static Logger forClass(final Class clazz) {
    if (clazz == null) {
      throw new IllegalArgumentException("Input parameter [clazz] was null.");
    }
    return new Logger(clazz);
  }

  public static Logger forName(final String className) {
    if (className == null) {
      throw new IllegalArgumentException("Input parameter [className] was null.");
    }
    return new Logger(className);
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static void setEnabled(final boolean value) {
    enabled = value;
  }

  /**
   * The message becomes a string before the enabled check, so a null message throws even when
   * logging is off.
   */
  public final void debug(final Object message) {
    log("DEBUG", message.toString());
  }

  public final void info(final Object message) {
    log("INFO", message.toString());
  }

  public final void warn(final Object message) {
    log("WARN", message.toString());
  }

  private void log(final String level, final String message) {
    if (enabled) {
      StringBuffer sb = new StringBuffer();
      sb.append("<");
      sb.append(level);
      sb.append(">");
      // pad out log level length to seven characters
      while (sb.length() < 7) {
        sb.append(" ");
      }
      sb.append(" ");
      sb.append("<");
      sb.append(name);
      sb.append(">");
      sb.append(" ");
      sb.append("<");
      sb.append(message);
      sb.append(">");
      System.out.println(sb.toString());
    }
  }

}
