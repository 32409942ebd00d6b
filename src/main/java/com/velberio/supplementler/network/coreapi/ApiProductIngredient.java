/*
 * One label row with its indent level, type, name, value, unit, daily value and note, all
 * read-only. It is Serializable, so it travels in a Bundle with the label that holds it.
 */
package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;

/** A row of the nutrition label; RowType is a separator, "KeyValue" or "FooterText". */
public class ApiProductIngredient implements Serializable {
    int Indent;
    /**
     * A raw string, so a row type matches only by exact text.
     */
    String RowType;
    String DetailNote;
    String Name;
    String DailyValue;
    String Value;
    String Unit;

    public int getIndent() {
        return Indent;
    }

    public String getRowType() {
        return RowType;
    }

    public String getDetailNote() {
        return DetailNote;
    }

    public String getName() {
        return Name;
    }

    public String getDailyValue() {
        return DailyValue;
    }

    public String getValue() {
        return Value;
    }

    public String getUnit() {
        return Unit;
    }
}
