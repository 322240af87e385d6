/*
 * Keeps the country list in a static in-memory list backed by a JSON string in the preference
 * store. get loads and parses the stored JSON only while the list is empty. put saves the raw JSON
 * and replaces the list contents. Callers receive the shared list itself.
 */
package com.galrilio.modlogin.data.entity;

import lib.base.core.data.local.PreferenceStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CountryCache {
    public static final String COUNTRY = "country";
    public static List<CountryEntity> country = new ArrayList<>();

    public static List<CountryEntity> get() {
        // An empty list counts as not loaded, so a stored empty array is re-read on every call.
        if (country.isEmpty()) {
            String json = PreferenceStore.get(COUNTRY, "");
            List<CountryEntity> member = new Gson().fromJson(json, new TypeToken<List<CountryEntity>>() {
            }.getType());
            country.clear();
            // A null parse result is swapped for an empty list so addAll gets a non-null argument.
            country.addAll(member == null ? new ArrayList<CountryEntity>() : member);
        }
        return country;
    }

    public static void put(String json) {
        PreferenceStore.put(COUNTRY, json);
        List<CountryEntity> member = new Gson().fromJson(json, new TypeToken<List<CountryEntity>>() {
        }.getType());
        country.clear();
        country.addAll(member);
    }
}
