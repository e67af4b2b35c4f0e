/*
 * Base activity that applies the locale chosen through LocaleManager and right-to-left layout, and
 * lazily builds its view binding from the subclass's createBinding. The base context and any
 * configuration context are wrapped by LocaleManager, and AppCompat's delegate is wrapped once in
 * a LocaleHelperAppCompatDelegate kept in the LocaleHolder. onCreate sets the theme, flips the
 * decor view to right-to-left when the default locale's language is listed in RtlLanguages, and
 * then sets the binding root as content. onPause records the default locale, and onResume
 * recreates the activity when it has changed, so a language switched elsewhere is applied on
 * return.
 */
package app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.LocaleHelperAppCompatDelegate;
import androidx.viewbinding.ViewBinding;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import localehelper.LocaleHolder;
import localehelper.LocaleManager;
import localehelper.RtlLanguages;

import java.util.Locale;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Per-activity locale state: the delegate wrapper cached by getDelegate and the locale
     * captured in onPause.
     */
    public final LocaleHolder localeHelper = new LocaleHolder();
    /**
     * Built on the first getBinding call, which onCreate makes through setContentView, and reused
     * after that.
     */
    public final Lazy binding = LazyKt.lazy(new BindingInitializer(this));


    @Override
    public void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "newBase");
        this.localeHelper.getClass();
        Intrinsics.checkNotNullParameter(context, "newBase");
        LocaleManager localeManager = LocaleManager.INSTANCE;
        // The incoming base context goes through LocaleManager before the activity uses it for
        // resources.
        super.attachBaseContext(LocaleManager.wrap(context));
    }

    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        Intrinsics.checkNotNullParameter(overrideConfiguration, "overrideConfiguration");
        LocaleManager localeManager = LocaleManager.INSTANCE;
        Context createConfigurationContext = super.createConfigurationContext(overrideConfiguration);
        Intrinsics.checkNotNullExpressionValue(createConfigurationContext,
                "super.createConfiguratio…xt(overrideConfiguration)");
        // Configuration contexts get the same LocaleManager wrapping as the base context.
        return LocaleManager.wrap(createConfigurationContext);
    }

    @Override
    public Context getApplicationContext() {
        LocaleHolder localeHolder = this.localeHelper;
        Context applicationContext = super.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "super.getApplicationContext()");
        localeHolder.getClass();
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        // The application context is returned as is, without LocaleManager wrapping.
        return applicationContext;
    }

    @Override
    public AppCompatDelegate getDelegate() {
        LocaleHolder localeHolder = this.localeHelper;
        AppCompatDelegate delegate = super.getDelegate();
        Intrinsics.checkNotNullExpressionValue(delegate, "super.getDelegate()");
        localeHolder.getClass();
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        AppCompatDelegate localeDelegate = localeHolder.delegate;
        // Created once and cached in the holder, so every later call returns the same wrapper
        // around the first delegate seen.
        if (localeDelegate == null) {
            localeDelegate = new LocaleHelperAppCompatDelegate(delegate);
            localeHolder.delegate = localeDelegate;
        }
        return localeDelegate;
    }


    public final T getBinding() {
        return (T) this.binding.getValue();
    }

    /**
     * Runs lazily, once per activity, on the first getBinding call, which comes after
     * super.onCreate and the theme are set.
     */
    public abstract T createBinding();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting the theme
        setTheme(R.style.AppTheme_Main);
        this.localeHelper.getClass();
        Intrinsics.checkNotNullParameter(this, "activity");
        // setLayoutDirection needs API 17. Direction 1 is right-to-left and 0 is left-to-right,
        // chosen by the language code of the default locale.
        if (Build.VERSION.SDK_INT >= 17) {
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "activity.window");
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
            LocaleManager localeManager = LocaleManager.INSTANCE;
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            Intrinsics.checkNotNullParameter(locale, "locale");
            RtlLanguages rtlLanguages = RtlLanguages.INSTANCE;
            decorView.setLayoutDirection(RtlLanguages.getRtlLanguages().contains(locale.getLanguage()) ? 1 : 0);
        }

        // Setting the content view
        setContentView(getBinding().getRoot());
    }

    @Override
    public void onPause() {
        super.onPause();
        LocaleHolder localeHelper = this.localeHelper;
        localeHelper.getClass();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        // Keeps the locale in effect when the activity leaves the foreground, the value onResume
        // compares against.
        localeHelper.locale = locale;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocaleHolder localeHelper = this.localeHelper;
        localeHelper.getClass();
        Intrinsics.checkNotNullParameter(this, "activity");
        // An equal locale leaves the activity alone; a different one triggers recreate, which runs
        // attachBaseContext and onCreate again with the new locale and layout direction.
        if (Intrinsics.areEqual(localeHelper.locale, Locale.getDefault())) {
            return;
        }
        recreate();
    }
}
