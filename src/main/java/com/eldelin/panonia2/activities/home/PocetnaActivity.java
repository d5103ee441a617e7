/*
 * Runs the home screen. On creation it restores the saved app language into the default locale and
 * resource configuration, configures the data and API singletons with that language and the screen
 * density, then wires the category tiles and language flags. Each tile opens a category screen,
 * some with extras that carry a subcategory id and title. Tapping a flag for a different language
 * stores its number under "langApp" and relaunches this activity, so onCreate runs again and
 * applies it. The active number stays in the public static LANGUAGE.
 */
package com.eldelin.panonia2.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.activities.categories.AktivnostiActivity;
import com.eldelin.panonia2.activities.categories.AtrakcijeActivity;
import com.eldelin.panonia2.activities.categories.CategoriesCikloActivity;
import com.eldelin.panonia2.activities.categories.EventsCalendarActivity;
import com.eldelin.panonia2.activities.categories.GastroActivity;
import com.eldelin.panonia2.activities.location.Info.InfoActivity;
import com.eldelin.panonia2.activities.map.MapActivity;
import com.eldelin.panonia2.activities.recommendations.PreporukeActivity;
import com.eldelin.panonia2.activities.subcategory.PotkategorijaActivity;
import com.eldelin.panonia2.api.ApiSingleton;
import com.eldelin.panonia2.models.DataProvider;
import com.eldelin.panonia2.utils.ScreenUtils;
import com.eldelin.panonia2.utils.SharedPrefUtilsSingleton;

import java.util.Locale;

/**
 * Home screen activity.
 * <p>Shows the main category menu and the language selection.
 */
public class PocetnaActivity extends Activity implements OnClickListener {

    /**
     * Active language number, assigned by loadLanguage on every onCreate and null before the first
     * one runs.
     */
    public static Integer LANGUAGE;

    /**
     * Subcategory ids sent as the "potkategorija" extra by the winery and rooms tiles.
     */
    private static String VINARIJE = "16";
    private static String SMJESTAJ = "13";

    /**
     * Language numbers are both stored in preferences and used as flag tags; Italian is 3 and
     * German is 4.
     */
    public static Integer LANG_HR = 1;
    public static Integer LANG_EN = 2;
    public static Integer LANG_DE = 4;
    public static Integer LANG_IT = 3;

    private ImageView ivLanguageCroatian, ivLanguageEnglish, ivLanguageItaly, ivLanguageGerman, ivLogoRight;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataProvider.getInstance().config(getApplicationContext());

        // Runs before setContentView, so the layout inflates with the chosen locale's resources.
        // It also runs before ApiSingleton.config, which receives LANGUAGE.
        loadLanguage();

        //Hides the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Android requires requestWindowFeature to come before setContentView, which is why the
        // title bar request sits above this line.
        setContentView(R.layout.activity_pocetna);

        // Tablets are locked to landscape and all other devices to portrait.
        if (ScreenUtils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ApiSingleton.getInstance().config(getApplicationContext(), LANGUAGE);
        // The density is Android's display scale factor, for example 2.0 on a 320 dpi screen.
        ApiSingleton.getInstance().setDensity(getApplicationContext().getResources().getDisplayMetrics().density);

        // findAllViews also chooses the logo from Locale.getDefault(), which loadLanguage has just
        // set.
        findAllViews();

        setListeners();

        //Sets click listeners on the menu items.
        setMenuListeners();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pocetna, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    private void findAllViews() {
        ivLanguageCroatian = (ImageView) findViewById(R.id.imageViewLangHR);
        ivLanguageEnglish = (ImageView) findViewById(R.id.imageViewLangEN);
        ivLanguageGerman = (ImageView) findViewById(R.id.imageViewLangDE);
        ivLanguageItaly = (ImageView) findViewById(R.id.imageViewLangIT);
        ivLogoRight = (ImageView) findViewById(R.id.ivLogoRight);

        setLogoRight(ivLogoRight);
    }

    private void setListeners() {
        // The tags carry each flag's language number so the shared onClick can tell which flag was
        // tapped.
        ivLanguageCroatian.setTag(LANG_HR);
        ivLanguageEnglish.setTag(LANG_EN);
        ivLanguageGerman.setTag(LANG_DE);
        ivLanguageItaly.setTag(LANG_IT);

        ivLanguageCroatian.setOnClickListener(this);
        ivLanguageEnglish.setOnClickListener(this);
        ivLanguageGerman.setOnClickListener(this);
        ivLanguageItaly.setOnClickListener(this);
    }

    private void setMenuListeners() {
        //The menu items are linearLayouts, with picture and text, so when user clicks linear, text or picture, user hits the layout.
        LinearLayout atrakcijeLayout = (LinearLayout) findViewById(R.id.linearHomeAttractions);
        atrakcijeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PocetnaActivity.this, AtrakcijeActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout aktivnostiLayout = (LinearLayout) findViewById(R.id.linearHomeActivities);
        aktivnostiLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AktivnostiActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout enogastroLayout = (LinearLayout) findViewById(R.id.linearHomeEno);
        enogastroLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PocetnaActivity.this, GastroActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout roomsLayout = (LinearLayout) findViewById(R.id.linearHomeRooms);
        roomsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rooms and winery tiles open the same subcategory screen and differ only in
                // the id and title extras; isRec is sent as the string "0".
                Intent intent = new Intent(PocetnaActivity.this, PotkategorijaActivity.class);
                intent.putExtra("potkategorija", SMJESTAJ);
                intent.putExtra("title", getResources().getString(R.string.smjestaj));
                intent.putExtra("isRec", "0");
                startActivity(intent);
            }
        });

        LinearLayout kalendarLayout = (LinearLayout) findViewById(R.id.linearHomeCalendar);
        kalendarLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PocetnaActivity.this, EventsCalendarActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout wineryLayout = (LinearLayout) findViewById(R.id.linearHomeWinery);
        wineryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PocetnaActivity.this, PotkategorijaActivity.class);
                intent.putExtra("potkategorija", VINARIJE);
                intent.putExtra("title", getResources().getString(R.string.vinarije));
                intent.putExtra("isRec", "0");
                startActivity(intent);
            }
        });

        LinearLayout mapLayout = (LinearLayout) findViewById(R.id.linearHomeMap);
        mapLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PocetnaActivity.this, MapActivity.class);
                startActivity(intent);
            }
        });



        LinearLayout recommendationsLayout = (LinearLayout) findViewById(R.id.linearHomeSugesstions);
        recommendationsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PocetnaActivity.this, PreporukeActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout infoLayout = (LinearLayout) findViewById(R.id.linearHomeInfo);
        infoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Info opens with an empty "subtype" and "last" set to false, the same extras the
                // cycling tile sends.
                Intent intent = new Intent(PocetnaActivity.this, InfoActivity.class);
                intent.putExtra("subtype","");
                intent.putExtra("last",false);
                startActivity(intent);
            }
        });

        LinearLayout cikloLayout = (LinearLayout) findViewById(R.id.linearHomeCiklo);
        // findViewById returns null when the inflated layout has no view with this id, so this
        // tile is wired only in layouts that include it.
        if(cikloLayout != null) {
            cikloLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PocetnaActivity.this, CategoriesCikloActivity.class);
                    intent.putExtra("subtype", "");
                    intent.putExtra("last", false);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The Integer tag is read back through toString and parsed. Tapping the active language does
     * nothing. Any other flag stores its number as a string and restarts this activity. For
     * example, tapping German while Croatian is active saves "4", and the next onCreate maps 4 to
     * "de".
     */
    public void onClick(View v) {
        int newLanguage = Integer.parseInt(v.getTag().toString());

        if (newLanguage != LANGUAGE) {
            SharedPrefUtilsSingleton.saveToSharedPref("langApp", String.valueOf(newLanguage), PocetnaActivity.this);
            startActivity(new Intent(this, PocetnaActivity.class));
            finish();
        }
    }

    /**
     * Sets the JVM default locale, which setLogoRight reads, and updates the application context's
     * resource configuration to that locale using a fresh Configuration.
     */
    private void setLanguage(String newLanguage) {
        Locale myLocale = new Locale(newLanguage);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getApplicationContext().getResources().updateConfiguration(
                config, getResources().getDisplayMetrics());
    }

    private void setLogoRight(ImageView ivLogoRight) {
        // Only the language code is compared, and any code other than the four listed falls back
        // to the Croatian logo.
        String language = Locale.getDefault().getLanguage();
        switch (language) {
            case "en":
                ivLogoRight.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.home_logo_en));
                break;
            case "hr":
                ivLogoRight.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.home_logo_hr));
                break;
            case "de":
                ivLogoRight.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.home_logo_de));
                break;
            case "it":
                ivLogoRight.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.home_logo_it));
                break;
            default:
                ivLogoRight.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.home_logo_hr));
                break;
        }

    }

    /**
     * A stored value that parseInt rejects makes the catch fall back to Croatian. A number outside
     * the four known ones is kept in LANGUAGE while the locale falls back to "hr"; for example, a
     * stored "7" leaves LANGUAGE at 7 with Croatian resources.
     */
    private void loadLanguage() {
        try {
            LANGUAGE = Integer.parseInt(SharedPrefUtilsSingleton.getFromSharedPref("langApp", this));
        } catch (Exception e) {
            LANGUAGE = LANG_HR;
        }
        if (LANGUAGE.equals(LANG_EN)) {
            setLanguage("en");
        } else if (LANGUAGE.equals(LANG_HR)) {
            setLanguage("hr");
        } else if (LANGUAGE.equals(LANG_DE)) {
            setLanguage("de");
        } else if (LANGUAGE.equals(LANG_IT)) {
            setLanguage("it");
        } else {
            setLanguage("hr");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts analytics tracking for this screen; onStop ends it, so tracking covers the
        // activity's visible period.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

}
