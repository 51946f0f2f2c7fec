// Stands in for the maker's generated REST client's model ApplicationMessage (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A message the store shows in the app. Its type values are not known from the callers.
 */
public class ApplicationMessage {
    private String a;
    private String id;
    private String text;
    private TypeEnum type;

    public String a() {
        return a;
    }

    public String b() {
        return id;
    }

    public String c() {
        return text;
    }

    public TypeEnum d() {
        return type;
    }

    public enum TypeEnum {
        ;

        public String getValue() {
            return name();
        }
    }
}
