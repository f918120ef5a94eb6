// Stand-in for the B4A billing library over Google Play Billing: a local billing service that connects, knows
// every product asked for, owns no purchases (unless a test adds one), and answers every purchase with "cancelled".
package anywheresoftware.b4a.objects;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class BillingClientWrapper {
    private static final int OK = 0, USER_CANCELED = 1, ITEM_NOT_OWNED = 8;
    private static final java.util.List<Purchase> purchases = new ArrayList<Purchase>();
    private BA ba;
    private String prefix;

    /** Events are raised on ba as "<eventPrefix lower-cased>_<event>". */
    public void Initialize(BA ba, String eventPrefix) {
        this.ba = ba;
        prefix = eventPrefix.toLowerCase(BA.cul);
    }

    /** FOR TESTS ONLY: the purchases ("inapp") the stand-in reports from now on; no argument clears them. */
    public static void setPurchasesForTest(Purchase... owned) {
        purchases.clear();
        purchases.addAll(Arrays.asList(owned));
    }

    /** Returns the sender of the later billing_connected(result). */
    public Object ConnectIfNeeded(BA ba) {
        // Connected is raised with OK on every call, since there is no service to reach; Google
        // Play Billing connects to the Play Store and can report an error instead.
        return raiseLater("_connected", new BillingResultWrapper(OK));
    }

    /** Returns the sender of the later billing_purchasesquerycompleted(result, List of Purchase). */
    public Object QueryPurchases(BA ba, String type) {
        List list = newList();
        // Only "inapp" purchases are ever reported; any other type, such as "subs", gets an empty
        // list here, whereas Google Play Billing returns the user's subscriptions for it.
        if (type.equals("inapp")) {
            for (Purchase p : purchases)
                list.Add(p);
        }
        return raiseLater("_purchasesquerycompleted", new BillingResultWrapper(OK), list);
    }

    /** Returns the sender of the later billing_skuquerycompleted(result, List of ProductDetails, one per id). */
    public Object QuerySkuDetails(BA ba, String type, List productIds) {
        List list = newList();
        for (int i = 0; i < productIds.getSize(); i++)
            list.Add(new ProductDetails(String.valueOf(productIds.Get(i))));
        return raiseLater("_skuquerycompleted", new BillingResultWrapper(OK), list);
    }

    /** The flow starts; the user's answer arrives later as billing_purchasesupdated: cancelled, no purchases. */
    public BillingResultWrapper LaunchBillingFlow(BA ba, SkuDetailsWrapper details) {
        raiseLater("_purchasesupdated", new BillingResultWrapper(USER_CANCELED), newList());
        return new BillingResultWrapper(OK);
    }

    /** Returns the sender of the later billing_acknowledgecompleted(result). */
    public Object AcknowledgePurchase(BA ba, String purchaseToken, String developerPayload) {
        int code = ITEM_NOT_OWNED;
        for (int i = 0; i < purchases.size(); i++) {
            Purchase p = purchases.get(i);
            if (p.getPurchaseToken().equals(purchaseToken)) {
                purchases.set(i, new Purchase(p.getProducts().get(0), p.getPurchaseState(), purchaseToken, true));
                code = OK;
            }
        }
        return raiseLater("_acknowledgecompleted", new BillingResultWrapper(code));
    }

    /** No signing key exists for this stand-in, so no purchase ever verifies. */
    public boolean VerifyPurchase(PurchaseWrapper purchase, String base64PublicKey) {
        // base64PublicKey is ignored here, whereas the B4A method checks the purchase's signed
        // data against that key.
        return false;
    }

    private static List newList() {
        List list = new List();
        list.Initialize();
        return list;
    }

    /** Raises the event after the current message, so that the caller's WaitFor is registered first. */
    private Object raiseLater(String event, final Object... params) {
        final Object sender = new Object();
        final BA target = ba;
        final String name = prefix + event;
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                target.raiseEvent(sender, name, params);
            }
        });
        return sender;
    }

    public static class BillingResultWrapper {
        private final int responseCode;

        BillingResultWrapper(int responseCode) {
            this.responseCode = responseCode;
        }

        public boolean getIsSuccess() {
            return responseCode == OK;
        }
    }

    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        public String getSku() {
            return getObject().getProducts().get(0);
        }

        public int getPurchaseState() {
            return getObject().getPurchaseState();
        }

        public boolean getIsAcknowledged() {
            return getObject().isAcknowledged();
        }

        public String getPurchaseToken() {
            return getObject().getPurchaseToken();
        }
    }

    public static class SkuDetailsWrapper extends AbsObjectWrapper<ProductDetails> {
    }
}
