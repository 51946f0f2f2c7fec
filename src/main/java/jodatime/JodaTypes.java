package jodatime;

/**
 * The Joda types that Gson converters are registered for, under the name some callers use.
 */
public class JodaTypes extends s2.a_2 {
    public static final java.lang.reflect.Type DATE_TIME = a;
}
