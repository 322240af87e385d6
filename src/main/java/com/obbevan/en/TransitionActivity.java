/*
 * Splash screen that waits one second, then opens MainActivity and closes itself. Separately,
 * initData reads the stored language code and switches the resource locale to match. The code does
 * this in two steps: getLanguageName turns a code from "0" to "4" into a localized name string,
 * and applyLanguage compares that name against the same string resources to pick a Locale.
 */
package com.obbevan.en;

import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;

import app.databinding.FrameBinding;
import app.profile.LanguageUtil;
import lib.base.core.util.ActivityNavigator;

import com.galrilio.baselibrary.ui.BaseActivity;

import java.util.HashMap;
import java.util.Locale;

public class TransitionActivity extends BaseActivity<FrameBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_transitions;
    }

    @Override
    public void initView() {
        startSplashTimer(); // Initialize and start the splash screen timer

    }

    @Override
    public void initData() {
        String languageCode = LanguageUtil.getLanguageCode();
        String languageName = getLanguageName( languageCode);

        // An unknown code gives the empty string, so the locale is left unchanged.
        if (languageName != null && !languageName.isEmpty())

            applyLanguage(languageName);

    }



    public final void startSplashTimer() {
        // Runs 1000 ms in total with 100 ms ticks, and onTick is empty, so only onFinish has an
        // effect.
        new CountDownTimer(1000L, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                ActivityNavigator.start(getContext(), MainActivity.class); // Navigate to MainActivity after timer finishes
                finish(); // Finish the current activity
            }
        }.start();
    }


    /**
     * Returns "" when the code is outside "0" to "4" or a resource lookup throws; for example, "2"
     * yields the english string.
     */
    public String getLanguageName(String languageCode) {
        String languageName = "";
        try {
            HashMap<String, String> languageMap = new HashMap<>();
            languageMap.put("0", getResources().getString(R.string.polish));
            languageMap.put("1", getResources().getString(R.string.spanish));
            languageMap.put("2", getResources().getString(R.string.english));
            languageMap.put("3", getResources().getString(R.string.italian));
            languageMap.put("4", getResources().getString(R.string.traditional_chinese));
            if (languageMap.containsKey(languageCode) && languageMap.get(languageCode) != null) {
                languageName = languageMap.get(languageCode);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return languageName;
    }

    public void applyLanguage(String languageName) {
        Configuration config = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Setting the default first means a name that matches no branch keeps the device locale.
        config.setLocale(Locale.getDefault());

        // Matching works only while both methods read identical resource strings.
        if (languageName.equals(getResources().getString(R.string.polish))) {
            config.setLocale(new Locale("PL"));
        } else if (languageName.equals(getResources().getString(R.string.spanish))) {
            config.setLocale(new Locale("ES"));
        } else if (languageName.equals(getResources().getString(R.string.english))) {
            config.setLocale(Locale.ENGLISH);
        } else if (languageName.equals(getResources().getString(R.string.italian))) {
            config.setLocale(Locale.ITALIAN);
        } else if (languageName.equals(getResources().getString(R.string.traditional_chinese))) {
            config.setLocale(Locale.TRADITIONAL_CHINESE);
        }

        // Applies the chosen locale so later resource lookups use it.
        getResources().updateConfiguration(config, dm);
    }
}
