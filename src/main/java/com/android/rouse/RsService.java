/*
 * Runs a bindable IntentService that gives other packages an IRouse binder and records in static
 * volatile flags whether it has been started and whether it has been roused. onStartCommand and
 * onBind set started, and onBind sets roused from the earlier value of started. Only the first
 * rouse call since roused was last false returns true and logs a "beCalled" event with the
 * caller's package; later calls return false. onHandleIntent does nothing, so a start only changes
 * the flags.
 */
package com.android.rouse;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.rouse.IRouse;
import com.calteria.app.BundleBuilder;
import com.calteria.app.ClassAlias;
import com.calteria.app.DeviceInfo;
import com.calteria.app.Logger2;

@ClassAlias("RsService")
public class RsService extends IntentService {
    /**
     * Volatile because the binder calls and the service callbacks can run on different threads.
     */
    public static volatile boolean roused;
    public static volatile boolean started;

    public static boolean setRoused(boolean isRoused) {
        roused = isRoused;
        return isRoused;
    }

    public static boolean isRoused() {
        return roused;
    }

    public RsService() {
        super("rouser");
    }

    @Override // android.app.IntentService, android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.log("onStartCommand()");
        started = true;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override // android.app.IntentService, android.app.Service
    public IBinder onBind(Intent intent) {
        IRouseStub iRouseStub;
        Logger2.log("onBind()");
        // A bind on an already started service counts as already roused
        roused = started;
        started = true;
        // Taken from the binding intent's "package_name" extra and null when that extra is absent;
        // it is used only in the log and the event.
        String stringExtra = intent.getStringExtra("package_name");
        iRouseStub = new IRouseStub(stringExtra);
        return iRouseStub;
    }

    @Override // android.app.IntentService, android.app.Service
    public void onCreate() {
        super.onCreate();
    }

    @Override // android.app.IntentService
    public void onHandleIntent(Intent intent) {
    }

    public class IRouseStub extends IRouse.Stub {
        public String callerPackage = null;

        public IRouseStub(String val) {
            this.callerPackage = val;
        }

        @Override // com.google.android.gms.rouse.IRouse
        public boolean rouse(String str) {
            // True only when roused was false before this call, which makes this the first rouse;
            // roused is then set to true, so repeated calls return false.
            boolean isRoused = !RsService.isRoused();
            RsService.setRoused(true);
            RsService.this.getApplicationContext();
            StringBuilder append = new StringBuilder().append("IRouseStub.rouse(): before call, roused = ").append(isRoused).append(", caller = ");
            String str2 = this.callerPackage;
            Logger2.log(append.append(str2).toString());
            if (isRoused) {
                DeviceInfo.getInstance().logEvent("beCalled", "rouser", "true", new BundleBuilder().put("callerPkgName", str2).build());
                return true;
            }
            return false;
        }
    }
}
