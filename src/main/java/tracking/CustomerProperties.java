package tracking;

/**
 * {@link eventlog.CustomerProperties} under the name some callers use.
 */
public class CustomerProperties extends eventlog.CustomerProperties {
    public CustomerProperties() {
    }
}
