/*
 * Checks MyApplication's ExitApp and its language setting under Robolectric, reading the fake PAX
 * system service to see the effects on the bars and keys.
 */
package ir.dorrora.servicewebsocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pax.dal.entity.ENavigationKey;
import com.pax.neptunelite.api.NeptuneLiteUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.dorrora.android.SDK.A920.Helper.getObject;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void exitAppRestoresTheBarsAndKeysAndFinishes() {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        NeptuneLiteUser.Sys sys = (NeptuneLiteUser.Sys) getObject.getIDals().getSys();
        // Application startup has already disabled the BACK key and no other.
        assertEquals(Collections.singleton(ENavigationKey.BACK), sys.disabledKeys);
        // Hides both bars and marks the POS busy, so that ExitApp's reset can be observed.
        sys.showNavigationBar(false);
        sys.showStatusBar(false);
        application.posIsBusy = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // ExitApp shows both bars, re-enables all keys, clears posIsBusy and finishes the
        // activity.
        application.ExitApp(activity);
        assertTrue(sys.navigationBarShown);
        assertTrue(sys.statusBarShown);
        assertTrue(sys.disabledKeys.isEmpty());
        assertTrue(!application.posIsBusy);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageZeroIsEnglishAndAnyOtherPersian() {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        // 0 sets English in both the resources configuration and the default locale.
        application.setCurrent_lang_items(0);
        assertEquals("en", application.getResources().getConfiguration().locale.getLanguage());
        assertEquals("en", java.util.Locale.getDefault().getLanguage());
        // Any other value, 7 here, sets Persian and is stored as given.
        application.setCurrent_lang_items(7);
        assertEquals("fa", application.getResources().getConfiguration().locale.getLanguage());
        assertEquals(7, application.getCurrent_lang_items());
    }
}
