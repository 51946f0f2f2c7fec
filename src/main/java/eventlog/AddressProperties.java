/*
 * Copies each field of a storefront order address once, at construction, into plain public fields
 * for the event log; changes made to the address afterwards do not reach this object.
 */
package eventlog;

import shop.Order;

/**
 * A delivery address: the name, street lines, city, province, zip and country.
 */
public class AddressProperties {
    public String firstName;
    public String lastName;
    public String address1;
    public String address2;
    public String city;
    public String province;
    public String zip;
    public String country;

    public AddressProperties(Order.Address address) {
        firstName = address.getFirstName();
        lastName = address.getLastName();
        address1 = address.getAddress1();
        address2 = address.getAddress2();
        city = address.getCity();
        province = address.getProvince();
        zip = address.getZip();
        country = address.getCountry();
    }
}
