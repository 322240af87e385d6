/*
 * Callback through which the country popup hands back the chosen country.
 */
package app.login.view;

import com.galrilio.modlogin.data.entity.CountryEntity;

/**
 * 国家选择监听器
 */
public interface CountrySelectListener {
    void onCountrySelected(CountryEntity country);
}
