/*
 * Request body holding a single int country id; any value is accepted.
 */
package com.obbevan.en.data.entity;

public class PostCountryEntitiy {
    private int countryId;

    public PostCountryEntitiy(int countryId) {
        this.countryId = countryId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

}
