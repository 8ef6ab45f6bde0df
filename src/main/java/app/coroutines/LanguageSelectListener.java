/*
 * Applies the language chosen in a dialog. It maps the chosen index to a Locale and installs it as
 * the process default and in the activity's resource configuration. It then hands it to a
 * SetLocaleCoroutine launched on the activity's scope and recreates the activity so its screens
 * reload in the new language. The index comes from the selection object supplied when the dialog
 * was built, not from the tapped button's which argument.
 */
package app.coroutines;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.pelridex.stickerapp.activities.HomeActivity;

import java.util.Locale;

import locales.LocaleOptions;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;
    public final oh.w_2 selection;

    public LanguageSelectListener(oh.w_2 selection, HomeActivity homeActivity) {
        this.selection = selection;
        this.activity = homeActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Locale locale;
        // Indices 1 to 21 map to the LocaleOptions entry of the same number, except 11; 0, 11 and
        // any value outside 0 to 21 keep the activity's current locale.
        switch (this.selection.a) {
            case 0:
                locale = this.activity.locale;
                break;

            case 1:
                locale = (Locale) LocaleOptions.localeChoice1.getValue();
                break;

            case 2:
                locale = (Locale) LocaleOptions.localeChoice2.getValue();
                break;

            case 3:
                locale = (Locale) LocaleOptions.localeChoice3.getValue();
                break;

            case 4:
                locale = (Locale) LocaleOptions.localeChoice4.getValue();
                break;

            case 5:
                locale = (Locale) LocaleOptions.localeChoice5.getValue();
                break;

            case 6:
                locale = (Locale) LocaleOptions.localeChoice6.getValue();
                break;

            case 7:
                locale = (Locale) LocaleOptions.localeChoice7.getValue();
                break;

            case 8:
                locale = (Locale) LocaleOptions.localeChoice8.getValue();
                break;

            case 9:
                locale = (Locale) LocaleOptions.localeChoice9.getValue();
                break;

            case 10:
                locale = (Locale) LocaleOptions.localeChoice10.getValue();
                break;

            case 11:
            default:
                locale = this.activity.locale;
                break;

            case 12:
                locale = (Locale) LocaleOptions.localeChoice12.getValue();
                break;

            case 13:
                locale = (Locale) LocaleOptions.localeChoice13.getValue();
                break;

            case 14:
                locale = (Locale) LocaleOptions.localeChoice14.getValue();
                break;

            case 15:
                locale = (Locale) LocaleOptions.localeChoice15.getValue();
                break;

            case 16:
                locale = (Locale) LocaleOptions.localeChoice16.getValue();
                break;

            case 17:
                locale = (Locale) LocaleOptions.localeChoice17.getValue();
                break;

            case 18:
                locale = (Locale) LocaleOptions.localeChoice18.getValue();
                break;

            case 19:
                locale = (Locale) LocaleOptions.localeChoice19.getValue();
                break;

            case 20:
                locale = (Locale) LocaleOptions.localeChoice20.getValue();
                break;

            case 21:
                locale = (Locale) LocaleOptions.localeChoice21.getValue();
                break;
        }
        locale.getDisplayName();
        this.activity.locale.getLanguage();
        String language = locale.getLanguage();
        // Only the language code is kept, so if a chosen locale carried a country, for example
        // pt_BR, this would give plain pt.
        Locale locale2 = language != null ? new Locale(language) : null;
        if (locale2 != null) {
            Locale.setDefault(locale2);
        }
        Resources resources = this.activity.getResources();
        oh.i_2.e(resources, "resources");
        Configuration configuration = resources.getConfiguration();
        oh.i_2.e(configuration, "resources.configuration");
        configuration.setLocale(locale2);
        // Updating the activity's resources in place means strings looked up before recreate
        // already use the new language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        this.activity.getApplicationContext().createConfigurationContext(configuration);
        // The full chosen locale, not the language-only copy, is passed to SetLocaleCoroutine.
        androidx.activity.o_2.g(this.activity.scope, null, 0, new SetLocaleCoroutine(locale, this.activity, null), 3);
        // recreate comes last so the rebuilt activity starts after the default locale and
        // configuration have already changed.
        this.activity.recreate();
    }
}
