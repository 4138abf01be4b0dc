package unnamed;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the binder side of the store's billing interface: a service in this process hands
 * itself to the app through it.
 */
public abstract class BillingServiceStub extends Binder implements BillingService {

    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    public BillingServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static BillingService asInterface(IBinder binder) {
        // A remote binder gives null here, whereas AIDL stubs wrap it in a proxy.
        return binder == null ? null : (BillingService) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
