/*
 * Plain country record holding an id, a local name, an English name and a code, with no logic
 * beyond its accessors.
 */
package com.galrilio.modlogin.data.entity;

/**
 * Only the default constructor exists, so instances are filled field by field; until then the id
 * reads 0 and the strings read null.
 */
public class CountryEntity {
    private int id;
    private String name;
    private String nameEng;
    private String code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEng() {
        return nameEng;
    }

    public void setNameEng(String nameEng) {
        this.nameEng = nameEng;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
