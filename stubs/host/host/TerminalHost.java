// Stand-in for the terminal's Android, the part Robolectric does not do: it creates MyApplication
// and MainActivity, launches what the app starts (SepidzService, ResultActivity), hands the
// payment app each request and MainActivity its result, answers bindService with the payment
// app's Proxy, parcels each intent as it is sent, and keeps the main looper turning.
// main() starts the app this way and serves until the process is stopped.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import androidx.test.runner.intent.IntentCallback;
import androidx.test.runner.intent.IntentMonitorRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import ir.dorrora.android.Service.Proxy;
import ir.dorrora.android.smartpos.ThirdPartyActivity;
import ir.dorrora.servicewebsocket.MainActivity;
import ir.dorrora.servicewebsocket.ResultActivity;
import ir.dorrora.servicewebsocket.SepidzService;

public class TerminalHost {
    /**
     * Each intent the app sent, parcelled when it was sent, as Android does. The monitor hands
     * on a copy of the intent and holds its callback weakly.
     */
    private static final List<Intent> sent = new ArrayList<>();
    private static final IntentCallback parceller = intent -> {
        synchronized (sent) {
            sent.add(parcelled(intent));
        }
    };
    private static MainActivity main;
    /** The activity the host launched last. */
    public static Activity launched;

    /** Starts the app with the devices as they are and returns its main screen. */
    public static MainActivity start() {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        application.setComponentNameAndServiceForBindService(
                new ComponentName("ir.dorrora.android.smartpos", "ir.dorrora.android.Service.Proxy"),
                Robolectric.buildService(Proxy.class).create().get().onBind(new Intent()));
        application.setUnbindServiceCallsOnServiceDisconnected(false);
        IntentMonitorRegistry.getInstance().addIntentCallback(parceller);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump();
        return main;
    }

    /** Runs the main thread's queue once and launches what the app started meanwhile. */
    public static void pump() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        Intent service;
        while ((service = application.getNextStartedService()) != null) {
            if (service.getComponent() != null && service.getComponent().getClassName().equals(SepidzService.class.getName()))
                Robolectric.buildService(SepidzService.class, service).create().startCommand(0, 1);
        }
        List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(main).getNextStartedActivityForResult()) != null)
            requests.add(0, next);
        for (ShadowActivity.IntentForResult request : requests) {
            Intent intent = takeSent(request.intent);
            String target = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (target.equals(ThirdPartyActivity.class.getName())) {
                Activity payment = launch(ThirdPartyActivity.class, intent);
                shadowOf(main).receiveResult(request.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
            } else if (target.equals(ResultActivity.class.getName())) {
                launch(ResultActivity.class, intent);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pumps until done holds, for at most 20 seconds; returns whether it held. */
    public static boolean pumpUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            pump();
            Thread.sleep(5);
        }
        return true;
    }

    /** The parcelled copy of the oldest intent sent like this one. */
    private static Intent takeSent(Intent intent) {
        synchronized (sent) {
            for (Iterator<Intent> copies = sent.iterator(); copies.hasNext(); ) {
                Intent copy = copies.next();
                if (copy.filterEquals(intent)) {
                    copies.remove();
                    return copy;
                }
            }
        }
        return intent;
    }

    /** An activity that finishes in onCreate goes no further, as on Android. */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (controller.get().isFinishing()) controller.destroy();
        else controller.start().postCreate(null).resume().visible();
        launched = controller.get();
        return controller.get();
    }

    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Serve {
        @Test
        public void serve() throws InterruptedException {
            start();
            System.out.println("Serving WebSocket clients on port 1372; stop with Ctrl-C.");
            while (true) {
                pump();
                Thread.sleep(5);
            }
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Serve.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(1);
    }
}
