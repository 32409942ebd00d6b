/*
 * Besides the id and name it carries a Value string. toString returns Name, so an ArrayAdapter or
 * spinner built over these items shows each name.
 */
package com.velberio.supplementler.network.coreapi;

/** An id and a name, as the collection lists (cities, counties, districts) send them. */
public class GenericValue implements java.io.Serializable {
    private int Id;
    private String Name;
    private String Value;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }

    @Override
    public String toString() {
        return Name;
    }
}
