/*
 * Immutable holder of five strings, set once in the constructor and read through getters.
 */
package app.profile.csv;

/** One line of an exported CSV file: Name, Date, Time, Result, Units. */
public class CsvRecord {

    private String name;
    private String date;
    private String time;
    private String result;
    private String units;

    public CsvRecord(String name, String date, String time, String result, String units) {
        this.name = name;
        this.date = date;
        this.time = time;
        this.result = result;
        this.units = units;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the time column.
     */
    public String getAverage() {
        return time;
    }

    /**
     * Returns the result column.
     */
    public String getDinner() {
        return result;
    }

    /**
     * Returns the units column.
     */
    public String getTotal() {
        return units;
    }
}
